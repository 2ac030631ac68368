/*
 * Contract for the order evaluation screen: lay out one row per ordered item, send the collected
 * evaluations as a single string, and exit.
 */
package views;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderItemBean;

/**
 * 评价页
 */
public interface EvalView {

    void exit();

    /**
     * 每件商品一行：图片、评分、评价内容
     */
    void initItemView(List<ShopOrderItemBean> lists);

    void sendEval(String orderCommodityEvaluations);

    void showMsg(String msg);
}
