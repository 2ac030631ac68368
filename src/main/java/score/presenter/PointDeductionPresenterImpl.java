/*
 * Works out how many points a user may spend against either a goods amount or a set of property
 * fees, and checks the points the user types. init reads the mode, the goods amount and the
 * payable fees from the Intent, then loadRules asks the view for the matching rule set.
 * calculateDiscount picks a tiered discount for the goods amount or for each fee, and stores the
 * balance, the ratio and the cap in fields. onPointsInput and onConfirm then check input against
 * that state, and onConfirm passes on the values that onPointsInput last accepted.
 */
package score.presenter;

import android.content.Intent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;
import tw.solvetro.android.bean.myScore.DeductionRuleForFees;
import tw.solvetro.android.bean.myScore.DiscountAmountBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import score.contract.PointDeductionContract;

public class PointDeductionPresenterImpl implements PointDeductionContract.PointDeductionPresenter {

    private PointDeductionContract.PointDeductionView view;
    /**
     * 用户积分余额
     */
    private int userPointBalance;
    /**
     * 积分抵现比例
     */
    private double pointExchangeRatio;
    /**
     * 用户当前积分输入
     */
    private int pointsToUse;
    /**
     * 积分抵扣金额
     */
    private double deductionAmount;
    /**
     * 最大抵扣额度
     */
    private double maxDeduction;
    /**
     * true 兑换卷走此判断
     * false默认
     */
    private boolean isShop = false;
    /**
     * 商品金额
     */
    private double shopAmount;
    /**
     * 可用积分抵扣的费用
     */
    private List<CanUseScoreFeesSum> canUseScoreFees;
    /**
     * 小数点格式
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    private UserModel userModel;
    private CommunityModel communityModel;

    public PointDeductionPresenterImpl(PointDeductionContract.PointDeductionView view) {
        this.view = view;

        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init(Intent intentFromActivity) {
        view.initListener();

        // These extras set the mode; canUseScoreFees is only read in the fee branch of
        // calculateDiscount, so a goods caller need not send it.
        isShop = intentFromActivity.getBooleanExtra("IsShop", false);
        shopAmount = intentFromActivity.getDoubleExtra("ShopAmount", 0);
        canUseScoreFees = (List<CanUseScoreFeesSum>) intentFromActivity.getSerializableExtra("canUserScoreFees");
        // Rules are requested only after isShop is read, because isShop chooses which request is
        // made.
        loadRules();
    }

    @Override
    public void loadRules() {
        // Here the user is checked before the community, the reverse of the order on the score
        // screen.
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();

        if(null == user){
            view.showMsg("请登录账号");
            return;
        }
        if(null == community){
            view.showMsg("请选择小区");
            return;
        }

        // Goods rules are looked up by the community's corp id, fee rules by the community id.
        if(isShop){
            view.getPointDeductionRuleAboutGoods(user.getId(), community.getCorpID());
        }else{
            view.getPointDeductionRuleAboutPropertyFees(user.getId(), community.getId());
        }
    }

    @Override
    public void calculateDiscount(DeductionRuleForFees data) {
        // A null rule set closes the screen through exit, so no limits are ever shown.
        if(null == data){
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        // Goods mode applies every rule group to the one shop amount and reuses one bean; each
        // group with rules sets that bean, so the last such group decides the discount.
        if(isShop){
            DiscountAmountBean discountAmountBean = new DiscountAmountBean();
            for(int j = 0; j < data.getDeductionRules().size(); j++){
                // Orders each group's tiers by condition amount, in place inside data; the tier
                // search below depends on that order.
                Collections.sort(data.getDeductionRules().get(j).getRules(), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        DeductionRuleForFees.DeductionRulesBean.RulesBean o1 = (DeductionRuleForFees.DeductionRulesBean.RulesBean) lhs;
                        DeductionRuleForFees.DeductionRulesBean.RulesBean o2 = (DeductionRuleForFees.DeductionRulesBean.RulesBean) rhs;
                        if(null == o1){
                            return -1;
                        }else if(null == o2){
                            return 1;
                        }else{
                            return (int) (o1.getConditionAmount() - o2.getConditionAmount());
                        }
                    }
                });

                // Tier search, e.g. conditions 100, 200, 500 with discounts 5, 15, 50: an amount
                // of 250 matches m=1 and gets 15, 50 is below the first tier and gets 0, and 600
                // reaches the last tier and gets 50.
                for(int m = 0; m < data.getDeductionRules().get(j).getRules().size(); m++){
                    if( (m + 1 < data.getDeductionRules().get(j).getRules().size())
                            && (shopAmount >= data.getDeductionRules().get(j).getRules().get(m).getConditionAmount())
                            && (shopAmount < data.getDeductionRules().get(j).getRules().get(m + 1).getConditionAmount()) ){
                        discountAmountBean.setDiscountsAmount(data.getDeductionRules().get(j).getRules().get(m).getDiscountsAmount());//抵扣金额
                    }

                    if(shopAmount < data.getDeductionRules().get(j).getRules().get(0).getConditionAmount()){
                        discountAmountBean.setDiscountsAmount(0);//抵扣金额
                    }

                    if(shopAmount >= data.getDeductionRules().get(j).getRules().get(data.getDeductionRules().get(j).getRules().size() - 1).getConditionAmount()){
                        discountAmountBean.setDiscountsAmount(data.getDeductionRules().get(j).getRules().get(data.getDeductionRules().get(j).getRules().size() - 1).getDiscountsAmount());//抵扣金额
                    }
                }
            }

            userPointBalance = data.getUserPointBalance();
            pointExchangeRatio = data.getPointExchangeRatio();
            maxDeduction = 0;

            maxDeduction = discountAmountBean.getDiscountsAmount();

            // The int balance divided by the double ratio gives money, e.g. 1000 points at ratio
            // 100 is 10.00; that figure is then capped at maxDeduction.
            double deductible = userPointBalance / pointExchangeRatio;

            if(deductible > maxDeduction){
                deductible = maxDeduction;
            }

            view.setScoreText("您的当前积分：" + userPointBalance + "，可抵扣￥" + decimalFormat.format(deductible) + "元");
            view.setScoreRateText(data.getPointExchangeRatio() + "积分 = ￥1.00元");
        }else{
            // Fee mode works out one discount for each payable fee and adds them together into
            // maxDeduction.
            List<DiscountAmountBean> discountAmountBeanList = new ArrayList<>();
            for(int i = 0; i < canUseScoreFees.size(); i++){
                DiscountAmountBean discountAmountBean = new DiscountAmountBean();
                discountAmountBean.setSysCostSign(canUseScoreFees.get(i).getSysCostSign());
                for(int j = 0; j < data.getDeductionRules().size(); j++){
                    // A fee uses only the rule group whose SysCostSign equals its own; a fee with
                    // no such group still adds a bean, with no tier applied.
                    if(canUseScoreFees.get(i).getSysCostSign().equals(data.getDeductionRules().get(j).getSysCostSign())){
                        //排序
                        Collections.sort(data.getDeductionRules().get(j).getRules(), new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                DeductionRuleForFees.DeductionRulesBean.RulesBean o1 = (DeductionRuleForFees.DeductionRulesBean.RulesBean) lhs;
                                DeductionRuleForFees.DeductionRulesBean.RulesBean o2 = (DeductionRuleForFees.DeductionRulesBean.RulesBean) rhs;
                                if(null == o1){
                                    return -1;
                                }else if(null == o2){
                                    return 1;
                                }else{
                                    return (int) (o1.getConditionAmount() - o2.getConditionAmount());
                                }
                            }
                        });

                        // Same tier search as in goods mode, applied to this fee's money.
                        for(int m = 0; m < data.getDeductionRules().get(j).getRules().size(); m++){
                            if( (m + 1 < data.getDeductionRules().get(j).getRules().size())
                                    && (canUseScoreFees.get(i).getMoney() >= data.getDeductionRules().get(j).getRules().get(m).getConditionAmount())
                                    && (canUseScoreFees.get(i).getMoney() < data.getDeductionRules().get(j).getRules().get(m + 1).getConditionAmount()) ){
                                discountAmountBean.setDiscountsAmount(data.getDeductionRules().get(j).getRules().get(m).getDiscountsAmount());//抵扣金额
                            }

                            if(canUseScoreFees.get(i).getMoney() < data.getDeductionRules().get(j).getRules().get(0).getConditionAmount()){
                                discountAmountBean.setDiscountsAmount(0);//抵扣金额
                            }

                            if(canUseScoreFees.get(i).getMoney() >= data.getDeductionRules().get(j).getRules().get(data.getDeductionRules().get(j).getRules().size() - 1).getConditionAmount()){
                                discountAmountBean.setDiscountsAmount(data.getDeductionRules().get(j).getRules().get(data.getDeductionRules().get(j).getRules().size() - 1).getDiscountsAmount());//抵扣金额
                            }
                        }
                    }
                }
                discountAmountBeanList.add(discountAmountBean);
            }

            userPointBalance = data.getUserPointBalance();
            pointExchangeRatio = data.getPointExchangeRatio();
            maxDeduction = 0;

            // For example, fees earning 5 and 15 give a cap of 20, so 3000 points at ratio 100
            // (30.00) shows 20.00 as spendable.
            for(int i = 0; i < discountAmountBeanList.size(); i++){
                maxDeduction += discountAmountBeanList.get(i).getDiscountsAmount();
            }

            double deductible = userPointBalance / pointExchangeRatio;

            if(deductible > maxDeduction){
                deductible = maxDeduction;
            }

            view.setScoreText("您的当前积分：" + userPointBalance + "，可抵扣￥" + decimalFormat.format(deductible) + "元");
            view.setScoreRateText(data.getPointExchangeRatio() + "积分 = ￥1.00元");
        }
    }

    @Override
    public void onPointsInput(String s) {
        // Both values are cleared first, so an empty or rejected input leaves nothing for
        // onConfirm to pass on.
        pointsToUse = 0;
        deductionAmount = 0;
        if(BaseUtils.isEmpty(s)){
            view.setQueryMoney("");
            return;
        }
        // Text outside the int range is more points than any balance.
        int points;
        try {
            points = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            view.showMsg("您的积分不足，请重新输入");
            view.setQueryMoney("");
            return;
        }
        // Checked against the balance set by calculateDiscount; before the rules arrive the
        // balance is 0, so any positive input is rejected.
        if(points > userPointBalance){
            view.showMsg("您的积分不足，请重新输入");
            view.setQueryMoney("");
            return;
        }
        // For example, 300 points at ratio 100 is 3.00; if the cap from calculateDiscount is 2.00,
        // this input is refused.
        double inputAmount = Integer.parseInt(s) / pointExchangeRatio;
        if(maxDeduction < inputAmount){
            view.showMsg("积分超过兑换额度，请重新输入");
            view.setQueryMoney("");
            return;
        }
        // pointsToUse and deductionAmount are set only here, and they are the values onConfirm
        // forwards.
        pointsToUse  = Integer.parseInt(s);
        deductionAmount  = inputAmount;
        view.setQueryMoney("您将抵扣 " + decimalFormat.format(inputAmount) + " 元"  );
    }

    @Override
    public void onConfirm(String s) {
        // The submitted text is checked again against the cap and the balance, separately from the
        // preview.
        if(BaseUtils.isEmpty(s)){
            view.showMsg("请输入积分");
            return;
        }
        double inputAmount;
        try {
            // A parse failure, including values beyond the int range, gets the same rule message
            // as an amount outside the limits.
            inputAmount = Integer.parseInt(s) / pointExchangeRatio;
        } catch (NumberFormatException e) {
            view.showMsg("输入积分不符合兑换规则，请重新输入");
            return;
        }
        if(inputAmount > maxDeduction || Integer.parseInt(s) > userPointBalance){
            view.showMsg("输入积分不符合兑换规则，请重新输入");
            return;
        }

        // The values forwarded are those stored by the last accepted onPointsInput, not values
        // parsed from s.
        view.toCurrentFeesFragment(pointsToUse,deductionAmount);
    }
}
