package presentercontract;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;

/**
 * 评价订单商品
 */
public interface EvalPresenter {

    /**
     * 读 Serializable 的 ShopOrderBean
     */
    void init(Intent intent);

    /**
     * 从每一行读评分和内容（内容框的 tag 是它的商品）并提交
     */
    void submitEval(LinearLayoutCompat rows);

    void onEvalSent();
}
