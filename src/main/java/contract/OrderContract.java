/*
 * Operations of the my-orders screen: choosing one of the four order tabs, paging with refresh and
 * loadMore, and pay, confirm-receipt and delete actions on one order.
 */
package contract;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderBean;

/**
 * 我的订单：1 全部，2 待付款，3 待收货，4 待评价
 */
public interface OrderContract {

    void init(Intent intent);

    /**
     * type takes one of the four tab values listed above.
     */
    void switchOrderType(int type);

    void refresh();

    void loadMore();

    /**
     * 一页订单到达；null 表示没有数据
     */
    void setOrderData(List<ShopOrderBean> list);

    void continuePay(ShopOrderBean bean);

    void confirmGoods(ShopOrderBean bean);

    void delOrder(ShopOrderBean bean, int corpId);
}
