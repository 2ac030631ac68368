/*
 * Collects one rating per ordered item and passes them to the view as a single JSON array string.
 * init must run first: it reads the order from the intent and builds one row per item, and
 * submitEval later reads that stored order for the OrderId of every entry. submitEval walks the
 * rows container and gives up on the whole submission if no one is logged in or any row is
 * unrated. onEvalSent shows the success message and closes the screen.
 */
package presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import presentercontract.EvalPresenter;
import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import views.EvalView;
import zdyl.cust.android.R;

/**
 * 评价Presenter：每件商品一条评价（订单、商品、用户、1-5 分、内容），以 JSON 数组一次提交
 */
public class EvalPresenterImpl implements EvalPresenter {

    private EvalView view;
    private UserModel userModel;
    private ShopOrderBean order;

    public EvalPresenterImpl(EvalView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // Without the extra, or without item details, the screen shows an error and closes instead
        // of building rows.
        order = (ShopOrderBean) intent.getSerializableExtra("ShopOrderBean");
        if (order == null || order.getDetails() == null) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }
        view.initItemView(order.getDetails());
    }

    @Override
    public void submitEval(LinearLayoutCompat rows) {
        UserBean user = userModel.getUser();
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        JsonArray evaluations = new JsonArray();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The rating is rounded to whole stars: 2.5 becomes 3, and 0.4 becomes 0, which the
            // check below rejects.
            int score = Math.round(((RatingBar) row.findViewById(R.id.ratingbar)).getRating());
            // One unrated row stops everything, and nothing has been sent yet because the array is
            // only handed over after the loop.
            if (score < 1) {
                view.showMsg("请为每件商品评分");
                return;
            }
            EditText content = (EditText) row.findViewById(R.id.et_content);
            // The item comes from the content box's tag, so whoever builds the rows must tag each
            // box with its ShopOrderItemBean.
            ShopOrderItemBean item = (ShopOrderItemBean) content.getTag();
            JsonObject o = new JsonObject();
            o.addProperty("OrderId", order.getOrderId());
            o.addProperty("ResourcesID", item.getResourcesID());
            o.addProperty("UserId", user.getId());
            o.addProperty("Score", score);
            o.addProperty("Content", content.getText().toString().trim());
            evaluations.add(o);
        }
        view.sendEval(evaluations.toString());
    }

    @Override
    public void onEvalSent() {
        view.showMsg("评价成功");
        view.exit();
    }
}
