/*
 * The calls made on the order list screen. They cover text and underline colours for four tabs,
 * list and pull-refresh setup, the order request with its filters, paging through setOrderList,
 * addOrderList and enableLoadMore, and the pay, confirm and delete actions on one order.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderBean;

/**
 * 我的订单页；颜色参数都是颜色资源ID
 */
public interface OrderView {

    void setTvAllTextColor(int color);

    void setLineAllBackground(int color);

    void setTvWaitPayTextColor(int color);

    void setLineWaitPayBackground(int color);

    void setTvWaitGoodsTextColor(int color);

    void setLineWaitGoodsBackground(int color);

    void setTvWaitEvaluationTextColor(int color);

    void setLineWaitEvaluationBackground(int color);

    void initLvShop();

    void initMaterialRefresh();

    /**
     * Carries the user, the tab flag, the page number, a date range, the order number and the
     * goods name in one call.
     */
    void getOrderData(String userId, int flag, int page, String startDate, String endDate, String orderNo, String goodsName);

    void setOrderList(List<ShopOrderBean> list);

    void addOrderList(List<ShopOrderBean> list);

    /**
     * The paging switch is separate from the list setters.
     */
    void enableLoadMore(boolean enabled);

    /**
     * 继续支付：订单ID、商户、标题、金额、优惠券抵扣、是否用了优惠券、是否平台商城、CorpId
     */
    void onContinuePayOrder(String orderId, String bussId, String subject, double amount, double balance, boolean isVisible,
                            boolean isBussNature, int corpId);

    void confirmGoods(String orderNo);

    /**
     * Deleting needs a corpId as well as the order number; confirmGoods takes only the number.
     */
    void delOrder(String orderNo, int corpId);

    void showMsg(String msg);
}
