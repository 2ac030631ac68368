/*
 * Drives the arrears payment page: it loads unpaid fee groups for the bound house, keeps running
 * totals as the user ticks items, can apply a points deduction, and hands the final amount and fee
 * IDs to the view for payment. loadData stores custId and roomId and asks the view for the arrears
 * and the points rules, and the view reports back through setArrearsList, setScoreExchange and
 * onFeesSelectChanged. onFeesSelectChanged caches the fee list and totals that toPay, useScore and
 * onActivityResult read later, and it clears any deduction. onActivityResult and onPageResume
 * share backFrom so that coming back from the points page does not reload the list.
 */
package app.fees;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pay.view.PayActivityView;
import payment.ui.PaymentFeesView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;
import tw.solvetro.android.bean.myScore.ScoreExchangeBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class PayFeesPresenterImpl implements PayActivityView{
    private PaymentFeesView view;
    private CommunityModel communityModel;// 小区model
    private UserModel userModel;// 业主model
    private String custId;// 客户ID
    private String roomId;

    /**
     * Totals of the selected items from the last onFeesSelectChanged; onActivityResult subtracts
     * the points deduction from totalDue for display.
     */
    private double totalDue;
    private double totalWaived;
    /**
     * The whole group list last passed to onFeesSelectChanged, ticked or not; it is null before
     * that first call, a case toPay and useScore reject.
     */
    private List<PayMentFeesBean> fees;
    private boolean allSelected;// 是否全选
    /**
     * inputScore and queryMoney come back from the points page and are reset to 0 on every
     * selection change, so a deduction never outlives the selection it was worked out for.
     */
    private int inputScore;// 输入的抵扣积分数
    private double queryMoney;// 查询的金额。
    private ScoreExchangeBean scoreExchange;// 积分抵扣实体类
    /**
     * Prints two decimals: 5 shows as 5.00 and 0.5 as 0.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("######0.00");

    /**
     * Filled from the points page result; the value Score makes the next onPageResume skip one
     * reload and then clears it.
     */
    private String backFrom = "";
    private boolean directReturn = false; // 是否点击积分抵扣页面完成并直接回到缴费页面

    public PayFeesPresenterImpl(PaymentFeesView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {

        view.showAmounts(0,0);
        view.initFeesAdapter();
        view.initRefresh();
        view.initFeesList();
        view.initPayButton();
        view.setArrearsVisible(View.GONE);
    }

    @Override
    public void onFeesSelectChanged(List<PayMentFeesBean> fees) {
        this.fees = fees;
        // 金额
        totalDue = 0;
        // 折扣
        totalWaived = 0;
        allSelected = true;
        double lateFee = 0;
        // allSelected starts true and any unticked item in any group clears it, so the select-all
        // box is checked only when every item is ticked; late fees are summed here but shown on
        // their own.
        for (PayMentFeesBean payMentFeesBean : fees) {
            List<PayMentFeesBean.Content> beanContents = payMentFeesBean.getContent();
            for (PayMentFeesBean.Content beanContent : beanContents) {
                boolean select = beanContent.isSelect();

                if (select) {
                    totalDue += beanContent.getDueAmount();
                    totalWaived += beanContent.getWaivAmount();
                    lateFee += beanContent.getLateFeeAmount();
                } else {
                    allSelected = false;
                }
            }
        }
        view.setSelectAllChecked(allSelected);
        view.showAmounts(totalDue,totalWaived);
        if (lateFee > 0){
            view.setLateFeeVisible(View.VISIBLE);
            view.setLateFeeText(lateFee);
        }
        else{
            view.setLateFeeVisible(View.GONE);
        }
        // The old deduction no longer fits the new selection, so its label is hidden and toPay
        // will charge the full sum.
        inputScore = 0;
        queryMoney = 0;
        view.setScoreMoneyVisible(View.GONE);
    }

    @Override
    public void setArrearsList(List<PayMentFeesBean> feesBeanList) {
        if (feesBeanList == null || feesBeanList.size() == 0){
            view.showMsg("暂无未缴项目！");
            view.setArrearsVisible(View.GONE);
        }else {
            view.setArrearsVisible(View.VISIBLE);
        }
        // The list still goes to the view when it is null or empty, after the message.
        view.showArrearsList(feesBeanList);
    }

    @Override
    public void toPay() {
        // 选择缴费项列表
        if (fees == null || fees.size() == 0) {
            view.showMsg("没有选择缴费的项目哦！");
            return;
        }

        // The last group in the list must itself be selected, or payment stops here.
        if (fees.get(fees.size() - 1) == null || !fees.get(fees.size() - 1).isSelect()) {
            view.showMsg("必须从最早一笔欠费开始缴费");
            return;
        }

        // Finds the index of the first group that holds any ticked item; if no group does, the
        // index stays 0.
        int pointSelectIndex = 0;//遍历每月份，找到第一个有选中费项的月份
        boolean pointSelect;
        for (int i = 0; i <fees.size(); i++) {
            List<PayMentFeesBean.Content> beanContents = fees.get(i).getContent();
            boolean isAlterList = false;
            for (PayMentFeesBean.Content content: beanContents) {
                if (content.isSelect()){
                    Log.d("条目查看SSSS","toPay: "+i);
                    isAlterList = true;
                    pointSelectIndex = i;
                    break;
                }
            }
            if(isAlterList){
                break;
            }
        }
        Log.d("条目查看","toPay: "+pointSelectIndex);
        pointSelect = false;

        // From that group to the end, every group must report itself selected, so the selection is
        // one unbroken run reaching the last group. With four groups and items ticked in groups 1
        // to 3 the check passes; with groups 1 and 3 ticked but not 2 it fails at group 2. At the
        // last index the expression reduces to that group's own flag, already checked above.
        for (int i = pointSelectIndex; i < fees.size(); i++) {
            boolean isSelect = fees.get(i).isSelect();
            if(isSelect) {
                pointSelect = i != fees.size() - 1 || fees.get(fees.size() - 1).isSelect();
            }else {
                pointSelect = false;
                break;
            }
        }
        Log.d("条目查看A","toPay: "+pointSelect);
        if(!pointSelect){
            view.showMsg("必须从最早一笔欠费开始缴费");
            return;
        }
        double feesSum = 0;
        double waved = 0;
        // Each ticked fee ID is followed by a comma, giving A,B, for two items; the substring
        // passed to goToPay drops the final comma, giving A,B.
        StringBuffer ids = new StringBuffer("");
        double lateFee = 0;// 滞纳金
        for (PayMentFeesBean payMentFeesBean : fees) {
            List<PayMentFeesBean.Content> beanContents = payMentFeesBean.getContent();
            for (PayMentFeesBean.Content beanContent : beanContents) {
                if (beanContent.isSelect()) {
                    feesSum += beanContent.getDueAmount();
                    waved += beanContent.getWaivAmount();
                    lateFee += beanContent.getLateFeeAmount();
                    ids.append(beanContent.getFeesID()).append(",");
                }
            }
        }
        // 金额为0 缴费项没有选中
        String feesIds = ids.toString().trim();
        if (BaseUtils.isEmpty(feesIds)) {
            view.showMsg("没有选择缴费的项目哦！");
            return;
        }
        // Only the due amounts are checked here; late fees go to goToPay as a separate argument.
        if (feesSum <= 0) {
            view.showMsg("缴费金额不正确！");
            return;
        }

        double use;// 实际缴费金额
        // A deduction of 20 on a sum of 300 sends 280; with no deduction the full sum goes.
        if (queryMoney != 0.0){// 验证有积分抵扣的缴费金额
            use = feesSum - queryMoney;
        }else {
            use = feesSum;
        }

        view.goToPay(use,roomId,feesIds.substring(0, feesIds.length() - 1),custId,lateFee,inputScore);
    }

    @Override
    public void loadData() {
        UserBean user = userModel.getUser();
        if (user == null){
            view.showMsg("异常操作!");
            view.finishRefresh();
        } else {
            CommunityBean business = communityModel.getCommunity();
            if (business == null) {
                view.showMsg("请先选择小区!");
                view.finishRefresh();
            } else {
                // 业主房间
                HousesBean housesBean = user.getCurrBindCommunityBean();
                // Without a bound house no arrears query is made, so the refresh is ended here;
                // the points rules are still requested below for the user and community.
                if (housesBean != null) {
                    custId = housesBean.getCustID();
                    roomId = housesBean.getRoomID();

                    String commId = business.getId();
                    view.loadArrears(commId,custId,roomId);

                }else {
                    view.finishRefresh();
                }
                // 可积分抵扣的费项
                String ownerId = user.getId();
                String communityId = business.getId();
                view.loadScoreExchange(ownerId,communityId);
            }
        }
    }

    @Override
    public void finishRefresh() {
        view.finishRefresh();
    }

    @Override
    public void onPageResume() {
        // A return from the points page skips the reload once, keeping the current selection and
        // deduction; any other resume refreshes the list.
        if (!backFrom.equals("Score")){
            reload();
        }else {
            backFrom = "";
        }

    }

    @Override
    public void reload() {
        view.autoRefresh();
    }

    @Override
    public void setScoreExchange(ScoreExchangeBean scoreExchange) {
        // A null result leaves any earlier scoreExchange in place.
        if (scoreExchange == null){
            view.showMsg("所选费项暂不能使用积分抵扣");
        }else {
            this.scoreExchange = scoreExchange;
        }
    }

    @Override
    public void useScore() {
        if (fees == null || fees.size() == 0) {
            view.showMsg("没有选择缴费的项目哦！");
            return;
        }
        if (scoreExchange == null){
            view.showMsg("所选费项暂不能使用积分抵扣");
            return;
        }
        // The cost signs that accept points; without any there is nothing to deduct against.
        List<String> sysCosts = scoreExchange.getSysCostSign();
        if (sysCosts == null || sysCosts.size() <= 0){
            view.showMsg("所选费项暂不能使用积分抵扣");
            return;
        }
        /**
         * 首先过滤出选中的费项数据，然后按照积分抵扣允许的科目Id进行分类，最后显示在界面
         */
        List<PayMentFeesBean.Content> selectFees = new ArrayList<>();
        for (PayMentFeesBean payMentFeesBean : fees) {
            List<PayMentFeesBean.Content> beanContents = payMentFeesBean.getContent();
            for (PayMentFeesBean.Content beanContent : beanContents) {
                if (beanContent.isSelect()) {
                    selectFees.add(beanContent);
                }
            }
        }

        // One entry per allowed sign, holding the due total of the ticked items with that sign.
        // Signs A and B with ticked items A 100 and C 50 give A 100 and B 0, a total of 100, so
        // the points page opens; if no ticked item matches any sign the total is 0 and it does
        // not.
        List<CanUseScoreFeesSum> score = new ArrayList<>();
        for (int i = 0; i < sysCosts.size(); i++) {
            CanUseScoreFeesSum sum = new CanUseScoreFeesSum();
            sum.setSysCostSign(sysCosts.get(i));
            double money = 0;
            for (int j = 0; j < selectFees.size(); j++) {
                if (sysCosts.get(i).equals(selectFees.get(j).getSysCostSign())){
                    money += selectFees.get(j).getDueAmount();
                }
            }
            sum.setMoney(money);
            score.add(sum);
        }

        if (score.size() <= 0){
            view.showMsg("所选费项暂不能使用积分抵扣");
            return;
        }

        double totalSum = 0;
        for (int i = 0; i < score.size(); i++) {
            totalSum += score.get(i).getMoney();
        }
        if (totalSum == 0){
            view.showMsg("所选费项暂不能使用积分抵扣");
            return;
        }

        view.toScoreExchange(score);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:// 积分使用界面
                // -1 is Activity.RESULT_OK. The points, money and backFrom are stored even when
                // DirectReturn is set; only the on-screen update is skipped then.
                if (resultCode == -1) {
                    if (data != null){
                        inputScore = data.getIntExtra("inputScore", 0);
                        queryMoney = data.getDoubleExtra("queryMoney", 0);
                        backFrom = data.getStringExtra("backFrom");// 标记来自哪里
                        directReturn = data.getBooleanExtra("DirectReturn", false);

                        if (!directReturn){
                            if (inputScore == 0) {
                                view.setScoreMoneyVisible(View.GONE);
                            } else {
                                view.setScoreMoneyVisible(View.VISIBLE);

                                view.setScoreMoneyText("(积分抵扣：" + moneyFormat.format(queryMoney) + "元)");
                                // The shown total becomes totalDue minus the deduction, so 300
                                // with 20 off shows 280.
                                view.showAmounts(totalDue - queryMoney,totalWaived);
                            }
                        }
                    }
                }
                break;
        }
    }

}
