/*
 * Contract for the coupon screen's two tabs. Each tab has its own background and text-color
 * setters and fetches its own pages for a user. Available coupons arrive as a CouponBean list;
 * usage records arrive as an EmployBean list, which alone can be appended through getAddUserList.
 */
package views;

import java.util.List;

import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;

/**
 * 优惠券页：可用（有余额的券）和已使用（使用记录）两个标签
 */
public interface CouponView {

    /**
     * 标签背景，drawable 资源ID
     */
    void setDrawBackgrund(int drawableRes);

    void setUseBackgrund(int drawableRes);

    /**
     * 标签文字颜色，颜色资源ID
     */
    void setDrawtvColor(int colorRes);

    void setUsertvColor(int colorRes);

    void initView();

    /**
     * 结束下拉刷新
     */
    void onRefresh();

    void getDrawAsk(String userId, int page);

    void getUseAsk(String userId, int page);

    /**
     * Receives the loaded available coupons; this tab has no append form.
     */
    void getCouponList(List<CouponBean> list);

    void getUserList(List<EmployBean> list);

    void getAddUserList(List<EmployBean> list);

    void setSumCoupon(double sum);

    /**
     * 结束刷新和加载更多
     */
    void amout();

    void showMsg(String msg);
}
