/*
 * Turns the extras of the intent that opens the payment result screen into calls on PayResultView.
 * The constructor builds the community and user models. handleIntent then reads the result code
 * and order details into fields, runs the display steps shared by every code, and switches on the
 * code to set the result text and color. For codes 2, 3, 5 and 6 it also asks the view to return
 * points. The delayed points dialog reads the presentedPoints field when it runs, not when it is
 * posted.
 */
package app.fees;

import android.content.Intent;

import org.xutils.x;

import pay.view.IntentHandler;
import paycontract.PayResultView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class PayResultPresenter implements IntentHandler {
    private CommunityModel model;
    private UserModel userModel;
    private PayResultView view;

    //支付状态 0 默认 1 成功  2支付待确认 3 支付失败 4 账单锁定 5 支付错误 6 支付取消。
    private int resultType;
    /**
     * Read from the "presented_points" extra, defaulting to 0, and only a value above 0 schedules
     * the points dialog; the runnable reads this field after the delay, so another handleIntent
     * call within those 2 seconds changes the number shown.
     */
    private int presentedPoints;
    /**
     * Read from the intent each time; payOrderNum and scoreId must both be non-empty before points
     * are returned, and payWay is passed through as the payType argument.
     */
    private String payOrderNum;
    private String scoreId;
    private String payWay;

    public PayResultPresenter(PayResultView view) {
        this.view = view;
        model = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void handleIntent(Intent intent) {
        CommunityBean community = model.getCommunity();
        if (community != null) view.setTvTelText(community.getTel());
        UserBean userBean = userModel.getUser();
        // Both default to an empty string, so when the user or community is missing
        // pointReturnWithPropertyFees receives "" for that id, never null.
        String customerId = "",commId = "";
        if (userBean!= null) customerId = userBean.getId();
        if (community != null) commId = community.getId();
        // A missing "type" extra gives 0, which falls to the default branch, so only the tel text
        // and the three common display calls run.
        resultType = intent.getIntExtra("type", 0);
        payOrderNum = intent.getStringExtra("payOrderNum");
        scoreId = intent.getStringExtra("scoreId");
        payWay = intent.getStringExtra("payWay");
        presentedPoints = intent.getIntExtra("presented_points",0);

        // These three calls run for every result code, before the switch picks the code-specific
        // text and color.
        view.showResultView(resultType);
        view.showResultTime(DateUtils.getTime("yyyy-MM-dd HH:mm:ss"));
        view.setTvTipsText(resultType);
        switch (resultType) {
            case 1://支付成功
                view.setTvResultTextColor(true);
                view.setTvResultText("支付成功");
                // With presented_points = 0 nothing is posted; with 50, the dialog for 50 points
                // is shown 2000 ms later through the xUtils task controller.
                if (presentedPoints > 0){
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.showPresenterPointsDialog(presentedPoints);
                        }
                    },2000);

                }
                break;
            // Codes 2, 3, 5 and 6 share the same point-return step, and each runs it only when
            // both payOrderNum and scoreId are non-empty; codes 1, 4 and 7 never call it.
            case 2://支付待确认
                view.setTvResultTextColor(false);
                view.setTvResultText("支付待确认");
                //支付待确认是可退换积分的
                if (!BaseUtils.isEmpty(payOrderNum) && !BaseUtils.isEmpty(scoreId)) {
                    view.pointReturnWithPropertyFees(customerId, commId, payWay, payOrderNum, scoreId);
                }
                break;
            case 3://支付失败
                view.setTvResultTextColor(false);
                view.setTvResultText("支付失败");
                if (!BaseUtils.isEmpty(payOrderNum) && !BaseUtils.isEmpty(scoreId)) {
                    view.pointReturnWithPropertyFees(customerId, commId, payWay, payOrderNum, scoreId);
                }
                break;
            case 4://账单锁定
                view.setTvResultTextColor(false);
                view.setTvResultText("账单锁定");
                break;
            case 5://支付错误
                view.setTvResultTextColor(false);
                view.setTvResultText("支付错误");
                if (!BaseUtils.isEmpty(payOrderNum) && !BaseUtils.isEmpty(scoreId)) {
                    view.pointReturnWithPropertyFees(customerId, commId, payWay, payOrderNum, scoreId);
                }
                break;
            case 6://支付取消
                view.setTvResultTextColor(false);
                view.setTvResultText("支付取消");
                if (!BaseUtils.isEmpty(payOrderNum) && !BaseUtils.isEmpty(scoreId)) {
                    view.pointReturnWithPropertyFees(customerId, commId, payWay, payOrderNum, scoreId);
                }
                break;
            // Code 7 shows the same text and color as code 3 but makes no point-return request.
            case 7:
                view.setTvResultTextColor(false);
                view.setTvResultText("支付失败");
                break;
            default:
        }
    }
}
