/*
 * Drives a four-tab bill screen and its current-house label through the paycontract.HouseFeesView
 * it is given. init sets up the view, then takes the house from the stored user: if the user has
 * bound houses, that house is shown after a short delay, otherwise the label shows the 请选择 prompt.
 * selectHouse offers the bound houses for picking. showHouse records the choice in currHouse and
 * on the user, then broadcasts. getCustId and getCommunityId read from currHouse, so a house must
 * be set first.
 */
package app.fees;

import java.util.List;

import org.xutils.x;

import pay.view.HouseSelectView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import zdyl.cust.android.R;

public class BillPresenter implements HouseSelectView {

    /**
     * Tab numbers start at 1 and the view's pages at 0: setSelectedIndex shows page number minus
     * one, so TAB_CURRENT_ADVANCE (4) shows page 3.
     */
    public final static int TAB_CURRENT_FEES = 1;
    public final static int TAB_MONTH_BILL = 2;
    public final static int TAB_PAYMENT_HISTORY = 3;
    public final static int TAB_CURRENT_ADVANCE = 4;

    /**
     * Null until init's delayed task or showHouse sets it, and showHouse(null) sets it back to
     * null.
     */
    private HousesBean currHouse = null;

    private paycontract.HouseFeesView view;
    private UserModel userModel;
    private CommunityModel communityModel;

    public BillPresenter(paycontract.HouseFeesView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        // The view is set up first, so the label exists before setCurrHouseName or showHouse
        // writes to it.
        view.initActionBar();
        view.initViewPage();
        view.initListener();
        UserBean user = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if(user!=null && communityBean!=null){
            List<HousesBean> list = user.getBindCommunity();
            if (list!=null&&list.size()>0) {
                // The user's stored choice may be null even when bound houses exist; showHouse
                // then shows the prompt.
                currHouse = user.getCurrBindCommunityBean();
                // Runs on the xUtils task handler after 500 ms; the runnable reads the currHouse
                // field when it fires, so it shows whatever house is stored then.
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHouse(currHouse);
                    }
                }, 500L);
            } else {
                // Clears the user's stored choice to match the empty list.
                user.setCurrBindCommunityBean(null);
                view.setCurrHouseName("请选择");
            }
        }else{
            // currHouse keeps its null start value on this path.
            if (user != null) {
                user.setCurrBindCommunityBean(null);
            }
            view.setCurrHouseName("请选择");
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        // Each case sets all four buttons: the chosen one gets its select drawable and white text,
        // the rest get unselect and styleBg. The outer tabs use left and right drawables, the
        // inner two centre ones. Any index other than 1 to 4 changes nothing.
        switch (index) {
            case TAB_CURRENT_FEES:
                view.switchView(0);
                view.setTvCurrentFeesBackground(R.drawable.btn_aika_left_select);
                view.setTvCurrentFeesTextColor(R.color.white);
                view.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                view.setTvMonthBillTextColor(R.color.styleBg);
                view.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                view.setTvPayMentHistoryTextColor(R.color.styleBg);
                view.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvCurrentAdvanceTextColor(R.color.styleBg);
                // Only the current-fees tab shows the retry control; the other cases hide it.
                view.showReTry(true);
                break;
            case TAB_MONTH_BILL:
                view.switchView(1);
                view.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                view.setTvCurrentFeesTextColor(R.color.styleBg);
                view.setTvMonthBillBackground(R.drawable.btn_aika_center_select);
                view.setTvMonthBillTextColor(R.color.white);
                view.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                view.setTvPayMentHistoryTextColor(R.color.styleBg);
                view.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvCurrentAdvanceTextColor(R.color.styleBg);
                view.showReTry(false);
                break;
            case TAB_PAYMENT_HISTORY:
                view.switchView(2);
                view.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                view.setTvCurrentFeesTextColor(R.color.styleBg);
                view.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                view.setTvMonthBillTextColor(R.color.styleBg);
                view.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_select);
                view.setTvPayMentHistoryTextColor(R.color.white);
                view.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvCurrentAdvanceTextColor(R.color.styleBg);
                view.showReTry(false);
                break;
            case TAB_CURRENT_ADVANCE:
                view.switchView(3);
                view.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                view.setTvCurrentFeesTextColor(R.color.styleBg);
                view.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                view.setTvMonthBillTextColor(R.color.styleBg);
                view.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                view.setTvPayMentHistoryTextColor(R.color.styleBg);
                view.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_select);
                view.setTvCurrentAdvanceTextColor(R.color.white);
                view.showReTry(false);
                break;
        }
    }

    @Override
    public void selectHouse() {
        UserBean user = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (user != null && communityBean != null) {
            // Unlike init, the list is fetched for the current community; if it is null or empty,
            // nothing is shown.
            List<HousesBean> list = user.getBindCommunity(communityBean);
            if (list!=null&&list.size()>0) {
                view.showHouseList(list);
            }
        }
    }

    @Override
    public void showHouse(HousesBean bean) {
        currHouse = bean;
        if (bean!=null) {
            // Community name and room sign are joined without a space, then the customer name in
            // parentheses, e.g. A, 101, B gives "A101( B )".
            view.setCurrHouseName(bean.getCommName() + bean.getRoomSign()+ "( "+bean.getCustName()+" )");
        } else {
            view.setCurrHouseName("请选择");
        }

        UserBean user = userModel.getUser();
        if(user!=null){
            user.setCurrBindCommunityBean(bean);
        }

        // Sent on both branches, also after a null house.
        view.sendNotifyDataBroadcast();
    }

    @Override
    public String getCustId() {
        // Dereferences currHouse directly, so a null currHouse makes this and getCommunityId throw
        // NullPointerException.
        return currHouse.getCustID();
    }

    @Override
    public String getCommunityId() {
        return currHouse.getCommunityID();
    }

}
