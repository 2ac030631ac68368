/*
 * Turns a text date range into a payment-history request, after checking that a community, a user
 * and a bound house exist. queryHistory splits each date at its year, month and day markers and
 * parses the parts into the six fields. It then passes the customer, community and room ids and a
 * full-day time range to the view's loadHistory. Results return through showHistory, and
 * finishRefresh forwards the end of a refresh.
 */
package app.fees;

import java.util.List;

import pay.view.PaymentHistoryView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class PaymentHistoryPresenter implements  PaymentHistoryView {

    private paycontract.PaymentHistoryView view;
    private CommunityModel communityModel;
    private UserModel userModel;

    /**
     * Overwritten by each queryHistory that reaches parsing; used only to build the range strings.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    public PaymentHistoryPresenter(paycontract.PaymentHistoryView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initDateInputs();
        view.initHistoryList();
        view.initRefresh();
    }

    @Override
    public void queryHistory(String start, String end) {
        // The checks run in this order: community, user, then bound house. Each failure shows its
        // own message and ends the refresh, and returns before any load.
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            view.showMsg("请先选择小区!");
            view.finishRefresh();
            return;
        }

        UserBean user = userModel.getUser();
        if (user == null) {
            view.showMsg("异常操作!");
            view.finishRefresh();
            return;
        }

        HousesBean bean = user.getCurrBindCommunityBean();
        if (bean == null) {
            view.showMsg("请先选择房屋!");
            view.finishRefresh();
            return;
        }

        String custID = bean.getCustID();
        String roomID = bean.getRoomID();

        // Dates arrive as "yyyy年M月d日"
        String startYear = start.substring(0, start.indexOf("年"));
        // An empty year, as when 年 is the first character, stops with the data-error message.
        if (BaseUtils.isEmpty(startYear)) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }
        // Each part is the text between two markers, e.g. the month lies between 年 and 月.
        String startMonth = start.substring(start.indexOf("年") + 1, start.indexOf("月"));
        String startDay = start.substring(start.indexOf("月") + 1, start.indexOf("日"));
        String endYear = end.substring(0, end.indexOf("年"));
        if (BaseUtils.isEmpty(startYear)) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }
        String endMonth = end.substring(end.indexOf("年") + 1, end.indexOf("月"));
        String endDay = end.substring(end.indexOf("月") + 1, end.indexOf("日"));

        // A non-numeric part, such as an empty day, makes parseInt throw; fields parsed before it
        // keep their new values.
        try {
            this.startYear = Integer.parseInt(startYear);
            this.startMonth = Integer.parseInt(startMonth);
            this.startDay = Integer.parseInt(startDay);
            this.endYear = Integer.parseInt(endYear);
            this.endMonth = Integer.parseInt(endMonth);
            this.endDay = Integer.parseInt(endDay);
        } catch (Exception e) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }
        // The range runs from the start day's first second to the end day's last, so both days
        // count. Parts lose leading zeros: a month typed 05 becomes 5.
        view.loadHistory(custID, community.getId(), roomID, this.startYear + "-" + this.startMonth + "-" + this.startDay + " " + "00:00:00", this.endYear + "-" + this.endMonth + "-" + this.endDay + " " + "23:59:59");
    }

    @Override
    public void showHistory(List<PayMentHistoryBean> list) {
        // A null or empty result only shows a no-data message; the view's list is left as it was.
        if (list == null || list.size() == 0) {
            view.showMsg("没有查询到相关的信息");
            return;
        }

        view.showHistory(list);
    }

    @Override
    public void finishRefresh() {
        view.finishRefresh();
    }
}
