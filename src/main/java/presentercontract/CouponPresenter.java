/*
 * Contract for the coupon screen: switching tabs, refreshing and paging, and receiving available
 * coupons or usage records.
 */
package presentercontract;

import java.util.List;

import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;

/**
 * 优惠券：标签 1 可用，3 已使用
 */
public interface CouponPresenter {

    void init();

    void switchTab(int tab);

    boolean isRefreshEnabled();

    void refresh();

    void loadMore();

    /**
     * 可用券到达；null 表示没有数据
     */
    void setCouponList(List<CouponBean> list);

    /**
     * 一页使用记录到达；null 表示没有数据
     */
    void setUsedList(List<EmployBean> list);
}
