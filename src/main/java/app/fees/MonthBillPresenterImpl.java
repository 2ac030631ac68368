/*
 * Turns a month label chosen by the user into a bill query, then totals and shows the bills that
 * come back. queryBill checks the community, then the user, then the bound house. It then parses
 * the year and month out of the label, stores them in fields and asks the view to load bills for
 * the date range DateUtils builds from them. setBills, which receives the result, reads those
 * stored fields for its header text, so it depends on queryBill having run first.
 */
package app.fees;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pay.view.MonthBillListView;
import payment.ui.MonthBillView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.MonthBillBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class MonthBillPresenterImpl implements MonthBillListView{

    private MonthBillView view;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * Set by queryBill and read by setBills for the header; both stay 0 until a label parses.
     */
    private int year;
    private int month;

    public MonthBillPresenterImpl(MonthBillView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        view.initMonthInput();
        view.initBillList();
    }

    @Override
    public void queryBill(String time) {
        CommunityBean business = communityModel.getCommunity();
        if (business == null){
            view.showMsg("请先选择小区!");
        }else {
            UserBean owner = userModel.getUser();
            if (owner == null){
                view.showMsg("异常操作!");
            } else {
                HousesBean housesBean = owner.getCurrBindCommunityBean();
                if (housesBean == null){
                    view.showMsg("请先选择房屋!");
                }else {
                    String custId = housesBean.getCustID();
                    String roomId = housesBean.getRoomID();
                    // The year is the text before 年 and the month the text between 年 and 月; a
                    // label like ab年3月 passes the empty check but fails parseInt and lands in the
                    // catch below.
                    String strYear = time.substring(0, time.indexOf("年"));
                    if (BaseUtils.isEmpty(strYear)){
                        view.showMsg("数据异常!");
                    } else {
                        String strMonth = time.substring(time.indexOf("年") + 1, time.indexOf("月"));
                        try {
                            year = Integer.parseInt(strYear);
                            month = Integer.parseInt(strMonth);

                            String startStr = DateUtils.getDate(year,month,5);
                            String endStr = DateUtils.getDate(year,month,6);
                            view.loadBills(custId,business.getId(),roomId,startStr,endStr);
                        } catch (Exception e) {
                            view.showMsg("数据异常!");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setBills(List<MonthBillBean> beanList) {
        // A null result is handled as an empty one, so showBills below never receives null.
        if (beanList == null) beanList = new ArrayList<>();

        if (beanList.size() == 0) {
            view.setMonthVisible(View.GONE);
            view.showMsg("没有查询到相关的账单!");
        } else {
            int count = 0;
            float allMonthAmount = 0;
            // Each due amount is a string; one that does not parse is counted and skipped instead
            // of ending the loop. For amounts "10.5", "x" and "4" the total is 14.5 and the count
            // is 1, so the reference-only notice appears.
            for (MonthBillBean monthBillBean : beanList) {
                try {
                    allMonthAmount += Float.parseFloat(monthBillBean.getDueAmount());
                } catch (Exception e) {
                    count++;
                }
            }
            if (count > 0){
                view.showMsg("总金额仅作参考");
            }
            view.setMonthVisible(View.VISIBLE);
            view.showMonth(year + "年" + month + "月（" + allMonthAmount + "元）");
        }
        view.showBills(beanList);
    }
}
