/*
 * Drives a fee payment list for the user's bound house: it loads arrears for the current community
 * and house, totals whatever fees the user selects, and hands that total to a pay page. init
 * prepares the view and calls loadFees, which stores custId and roomId. The view then reports each
 * selection change to onFeesSelectChanged, which rebuilds feeIds, costNames, totalAmount and
 * lateFeeTotal from scratch. pay reads those fields, so it reflects only the latest selection and
 * the last successful loadFees.
 */
package payment.presenter;

import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

import app.payment.contract.PaymentContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class PaymentFeesPresenter implements PaymentContract.FeesView {


    private double lateFeeTotal;//滞纳金的金额

    private List<PaymentFeesNewBean.FeesBean> feesList;
    /**
     * Comma-joined fee detail ids of the current selection, such as "12,15"; empty when nothing is
     * selected.
     */
    private String feeIds;//获得的专项的id集合
    private double totalAmount;
    private String costNames;//选中费项的费用类型名

    private PaymentContract.PrepaymentView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    private String custId;
    private String roomId;

    public PaymentFeesPresenter(PaymentContract.PrepaymentView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initFeesList();
        view.initPayButton();
        view.initRefresh();
        loadFees();
    }

    /**
     * custId and roomId are only filled when both a community and a bound house exist.
     * pay passes them on as they stand.
     */
    @Override
    public void loadFees() {
        CommunityBean currMyCommunity = communityModel.getCommunity();
        UserBean bean = userModel.getUser();
        if (currMyCommunity != null) {
            HousesBean currBindCommunityBean = bean.getCurrBindCommunityBean();
            if (currBindCommunityBean != null) {
                custId = currBindCommunityBean.getCustID();
                roomId = currBindCommunityBean.getRoomID();
                //加载支付信息
                view.loadFees(currMyCommunity.getId(), custId, roomId, bean.getId());
            }
        } else {
            view.showMsg("请先选择小区!");
        }
    }

    /**
     * The empty view is hidden while arrears exist, and shown when the list is empty or
     * no bean came back.
     */
    @Override
    public void showPaymentInfo(PaymentFeesNewBean bean) {
        if (bean != null) {
            view.setEmptyVisible(bean.getArrearsFees().size() > 0 ? View.GONE : View.VISIBLE);
            view.showFeesBeans(bean.getArrearsFees());

        } else {
            view.setEmptyVisible(View.VISIBLE);
        }
    }

    @Override
    public void onFeesSelectChanged(List<PaymentFeesNewBean.FeesBean> feesList) {
        this.feesList = feesList;
        totalAmount = 0.0;
        feeIds = "";
        lateFeeTotal = 0.0;
        costNames = "";
        // A detail counts when its whole group is selected or when it is selected itself; mycheck
        // makes each group's cost name appear once, however many of its details count.
        for (PaymentFeesNewBean.FeesBean feesBean : feesList) {
            boolean mycheck = false;
            List<PaymentFeesNewBean.FeesBean.FeesDetailBean> fees = feesBean.getFees();
            for (PaymentFeesNewBean.FeesBean.FeesDetailBean detailBean : fees) {
                if (feesBean.isSelect() || detailBean.isSelect()) {
                    totalAmount += detailBean.getDebtsAmount();
                    feeIds += detailBean.getFeesID() + ",";
                    // Late fees are summed only for groups whose late fee control is 1; other
                    // groups add their debts only.
                    if (1 == feesBean.getLateFeeControl()) {
                        lateFeeTotal += detailBean.getLateFeeAmount();
                    }
                    mycheck = true;
                }
            }
            if (mycheck) costNames += feesBean.getCostName() + ",";
        }
        // Example: group A is selected with late fee control 1 and has details owing 100.5 and 20,
        // with late fees 3 and 0. Group B is unselected with control 0 and has one selected detail
        // owing 50. totalAmount is 170.5, shown as "170.50元"; lateFeeTotal is 3, shown as
        // "违约金：3.00元"; costNames names both groups.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // The contains check guards the trim: with no selection the string is empty, and
        // substring(0, -1) would throw.
        if (feeIds.contains(",")) {
            feeIds = feeIds.substring(0, feeIds.length() - 1);
        }
        if (costNames.contains(",")) {
            costNames = costNames.substring(0, costNames.length() - 1);
        }
        view.setCost(decimalFormat.format(totalAmount) + "元");
        // When there is no late fee only the visibility changes; the previously set late fee text
        // stays in place.
        view.setLateFeeVisible(lateFeeTotal > 0 ? View.VISIBLE : View.GONE);
        if (lateFeeTotal > 0) {
            view.setLateFeeText("违约金：" + decimalFormat.format(lateFeeTotal) + "元");

        }
    }

    @Override
    public void pay() {
        // feeIds is empty when onFeesSelectChanged found nothing selected, so payment is refused.
        if (BaseUtils.isEmpty(feeIds)) {
            view.showMsg("请选择费项");
        } else {
            UserBean user = userModel.getUser();
            HousesBean bean = user.getCurrBindCommunityBean();
            // The house is read from the user again here, while roomId and custId are the values
            // stored by the last loadFees.
            String payNames = bean.getCommName() + bean.getRoomSign() + "( " + bean.getCustName() + " ) " + "(" + costNames + ")";
            view.goToPayPage(totalAmount, roomId, feeIds, custId, lateFeeTotal, 0, payNames);
        }
    }
}
