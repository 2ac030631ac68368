/*
 * Runs the prepayment page: it loads prepayment subjects and existing prestore records for the
 * bound house, works out a date range from a month count, and passes payment or submission
 * requests to the view. setSubjects puts a placeholder at the head of the subject list and caches
 * the first real subject's fees end date. setMonths then uses that date as its start, so subjects
 * should arrive before a month count is entered. payPrestore and submitPrestore each reject that
 * placeholder, by its zero value or by its key text. setPrestoreList totals the records into the
 * balance before handing them to the view.
 */
package app.fees;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import pay.view.PreStoreView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PreSubjectKeyValueBean;
import tw.solvetro.android.bean.Prestore;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

import zdyl.cust.android.R;

/**
 * Presenter for the prepayment page. It forwards work to the paycontract view. feesEndDate,
 * months, handId and stanId are cached by setSubjects and setMonths, and payPrestore reads months
 * later.
 */
public class PrePayPresenterImpl implements PreStoreView{

    private CommunityModel communityModel;
    private UserModel userModel;
    private paycontract.PreStoreView view;

    /**
     * End date of the first real subject from setSubjects; when it is empty, setMonths starts from
     * DateUtils.getCurrFirstDay() instead.
     */
    private String feesEndDate;
    private int months;
    private long handId;
    private long stanId;

    public PrePayPresenterImpl(paycontract.PreStoreView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initPayButtons();
        view.initRefresh();
        view.initSubjectAdapter();
        view.initDateInputs();
        view.initPrestoreList();
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")){
            view.setMonthCountMode(true);
        }else {
            view.setMonthCountMode(true);
        }
    }

    @Override
    public void loadPrestore() {
        // The checks run in order: community, then user, then house. The first one missing shows a
        // message and ends the refresh, and nothing is queried.
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            view.showMsg("请先选择小区!");
            view.finishRefresh();
            return;
        }
        String commId = communityBean.getId();
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            view.showMsg("异常操作!");
            view.finishRefresh();
            return;
        }
        HousesBean housesBean = userBean.getCurrBindCommunityBean();
        if (housesBean == null) {
            view.showMsg("请先选择房屋!");
            view.finishRefresh();
            return;
        }
        String roomId = housesBean.getRoomID();
        String custId = housesBean.getCustID();
        view.queryPreStore(commId, custId, roomId);
    }

    @Override
    public void payPrestore(Object selectSubjects, String prestoreSum, String Arrearage) {
        // A null Arrearage does nothing at all, not even a message; the value 1 blocks prepayment
        // until arrears are cleared, and any other value goes on.
        if(null!=Arrearage){
            if (Arrearage.equals("1")){
                view.showMsg("缴清欠费后才能进行预缴");
            } else {
                if(selectSubjects == null){
                    view.showMsg("请先选择费项!");
                    return;
                }
                // selectSubjects is expected to be a PreSubjectKeyValueBean; any other type fails
                // this cast.
                PreSubjectKeyValueBean bean = (PreSubjectKeyValueBean) selectSubjects;
                if (bean != null) {
                    // A value of 0 marks the placeholder that setSubjects puts first, so it counts
                    // as no subject chosen.
                    if (bean.getValue() != 0) {
                        if(BaseUtils.isEmpty(prestoreSum)){
                            view.showMsg("输入金额有误!");
                        } else {
                            // The amount is the text before 元, so 150元 gives 150. A bare 元 splits
                            // to an empty array, so sum becomes empty and parseDouble fails into
                            // the message below.
                            String str[] = prestoreSum.split("元");
                            String sum = str.length > 0 ? str[0] : ""; // 截取金额数字
                            double amount;
                            try {
                                amount = Double.parseDouble(sum);
                            } catch (NumberFormatException e) {
                                view.showMsg("输入金额有误!");
                                return;
                            }
                            UserBean userBean = userModel.getUser();
                            if (userBean == null) {
                                view.showMsg("数据异常!");
                            }
                            else{
                                // The house is read again at pay time rather than taken from
                                // loadPrestore.
                                HousesBean housesBean = userBean.getCurrBindCommunityBean();
                                String custId;
                                String roomId;
                                if (housesBean != null) {
                                    custId = housesBean.getCustID();
                                    roomId = housesBean.getRoomID();
                                    // months is whatever setMonths last stored. months is 0
                                    // until a non-zero month count is set.
                                    view.payPreStore(custId, roomId, bean.getValue(), bean.getKey(), amount, months,bean.getHandID(),bean.getStanID() );
                                } else {
                                    view.showMsg("请先选择房屋!");
                                }
                            }
                        }
                    } else {
                        view.showMsg("请先选择费项!");
                    }
                }else {
                    view.showMsg("请先选择费项!");
                }
            }
        }
    }

    @Override
    public void setSubjects(List<PreSubjectKeyValueBean> subjects) {
        if (subjects == null) {
            subjects = new ArrayList<PreSubjectKeyValueBean>();
        }
        // The placeholder is inserted at index 0 of the list passed in, so the caller's list
        // changes and real subjects start at index 1.
        PreSubjectKeyValueBean bean1 = new PreSubjectKeyValueBean();
        bean1.setKey("请选择预缴费项");
        bean1.setValue(0L);
        subjects.add(0, bean1);
        view.showSubjects(subjects);

        // Only the first real subject's values are cached. With no real subjects feesEndDate is
        // cleared, but handId and stanId keep what they held before.
        if (subjects.size()>1){
            feesEndDate = subjects.get(1).getFeesEndDate();
            handId = subjects.get(1).getHandID();
            stanId = subjects.get(1).getStanID();
        }else {
            feesEndDate = "";
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void addSubjectViews(android.content.Context context, List<PreSubjectKeyValueBean> chargeSubjects) {
        // A null or empty list still yields one row, a placeholder with value 0.
        if (chargeSubjects == null || chargeSubjects.size()==0) {
            chargeSubjects = new ArrayList<PreSubjectKeyValueBean>();
            PreSubjectKeyValueBean bean1 = new PreSubjectKeyValueBean();
            bean1.setKey("暂无");
            bean1.setValue(0L);
            chargeSubjects.add(bean1);
        }
        for (PreSubjectKeyValueBean bean : chargeSubjects) {
                //包含预交费项的自定义布局
                View subs = LayoutInflater.from(context).inflate(R.layout.include_prec_subject_item, null);
                AppCompatTextView textView = (AppCompatTextView) subs.findViewById(R.id.tv_subject);
                AppCompatTextView textViewValue = (AppCompatTextView) subs.findViewById(R.id.tv_subject_value);
                textView.setText(bean.getKey());
                // If the formatted price text can't be built, the raw value is shown instead, such
                // as 0 for the placeholder.
                try{
                    textViewValue.setText(String.format(context.getString(R.string.online_payment_pay_money), bean.getValue()));
                } catch (Exception e){
                    textViewValue.setText("" + bean.getValue());
                }
                view.addSubjectView(subs);
        }
    }

    @Override
    public void initData() {
        view.initData();
    }

    @Override
    public void finishRefresh() {
        view.finishRefresh();
    }

    @Override
    public void autoRefresh() {
        view.autoRefresh();
    }

    @Override
    public void toPrepay() {
        view.toPrepay();
    }

    @Override
    public void setMonths(String str) {
        // An empty string or "0" clears both dates and resets months to 0. A value outside the int
        // range shows a message and keeps the earlier months.
        if (BaseUtils.isEmpty(str) || str.equals("0")) {
            view.setBeginDate("");
            view.setEndDate("");
            months = 0;
        } else {
            try {
                // Text that is not a number, such as abc, also ends here with a message and keeps
                // the earlier months.
                months = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                view.showMsg("输入月数有误!");
                return;
            }
            String startDate = null;
            String endDate = "";
            // The start is the cached fees end date when there is one, which needs setSubjects to
            // have run; otherwise it is DateUtils.getCurrFirstDay().
            if (BaseUtils.isEmpty(feesEndDate)){
                startDate = DateUtils.getCurrFirstDay();
            }else {
                startDate = feesEndDate;
            }
            // The end date is the first ten characters of what getCurrToNMonthLastDay returns for
            // the raw count and the start, and stays empty when that result is empty; the start is
            // cut to ten characters as well, so it must be at least that long.
            if (!BaseUtils.isEmpty(DateUtils.getCurrToNMonthLastDay(str,startDate))){
                endDate = DateUtils.getCurrToNMonthLastDay(str,startDate).substring(0,10);
            }
            view.setBeginDate(startDate.substring(0,10));
            view.setEndDate(endDate);
        }
    }

    @Override
    public void submitPrestore(PreSubjectKeyValueBean subject, String startDate,String endDate) {

        // The house is checked before the subject, so a missing house takes precedence over every
        // other message.
        HousesBean housesBean = userModel.getUser().getCurrBindCommunityBean();
        if (housesBean == null) {
            view.showMsg("请选择预房屋");
            view.finishRefreshAndLoadMore();
            return;
        }
        if (subject == null) {
            // 先选中选择费项
            view.showMsg("请选择预缴费项");
            view.finishRefreshAndLoadMore();
        } else {
            if (BaseUtils.isEmpty(subject.getKey())) {
                // 先选中选择费项
                view.showMsg("请选择预缴费项");
                view.finishRefreshAndLoadMore();
            }else if (subject.getKey().equals("请选择预缴费项")){
                view.showMsg("请选择预缴费项");
                view.finishRefreshAndLoadMore();
            } else {
                if (BaseUtils.isEmpty(startDate)) {
                    view.showMsg("请选择开始日期");
                    view.finishRefreshAndLoadMore();
                    return;
                }
                if (BaseUtils.isEmpty(endDate)) {
                    view.showMsg("请选择结束日期");
                    view.finishRefreshAndLoadMore();
                    return;
                }

                String st = startDate;
                String et = endDate;
                // 把“年月日”格式的日期转换成以“-”分隔的格式，转换失败时保留原值
                if (startDate.contains("年") && endDate.contains("年")){
                    // Y年M月D日 becomes Y-M-D. If the start converts but the end throws, st keeps its
                    // converted text, et keeps the original, and after the message the request is
                    // still submitted.
                    try{
                        String[] split = startDate.split("年");
                        String[] split1 = split[1].split("月");
                        st = split[0] +"-"+ split1[0] +"-"+ split1[1].split("日")[0];
                        split = endDate.split("年");
                        split1 = split[1].split("月");
                        et = split[0] +"-"+ split1[0] +"-"+ split1[1].split("日")[0];
                    }catch (Exception e){
                        view.showMsg("数据异常");
                    }
                }
                // The community ID sent comes from the house, not from communityModel.
                view.submitPreStore(housesBean.getCustID(), housesBean.getCommunityID(),
                        housesBean.getRoomID(), subject.getValue(), st, et);


            }
        }
    }

    @Override
    public void setPrestoreList(List<Prestore> prestores) {
        if (prestores == null) {
            prestores = new ArrayList<Prestore>();
        }
        // The balance is summed before the null row is added at index 0; in the other order
        // p.getAmount() would throw on that null.
        float amount = 0;
        for (Prestore p : prestores) {
            amount += p.getAmount();
        }
        view.setBalance(amount);
        // The list shown always has a null first element, even when no records came back.
        prestores.add(0, null);
        view.showPrestoreList(prestores);
    }
}
