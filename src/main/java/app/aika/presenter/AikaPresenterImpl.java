/*
 * Presenter for the advice screen, which has two tabs, an advice form and a reply list, and a
 * current-house picker. init builds the pager, selects tab 0 and, if the user has bound houses,
 * shows the current one after a short delay. selectTab swaps the button backgrounds and text
 * colours. chooseHouse offers the user's houses in the current community, and showHouse updates
 * the label, stores the choice on the user and sends the refresh broadcast.
 */
package app.aika.presenter;

import java.util.List;

import org.xutils.x;

import app.aika.contract.AikaPresenter;
import app.reply.HouseSelectView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import zdyl.cust.android.R;

/**
 * Tab 0 is the advice form, tab 1 the reply list. The chosen house is stored as the user's current
 * house and announced with the NOTIFY_DATA broadcast, which both tabs reload on.
 */
public class AikaPresenterImpl implements AikaPresenter {

    private HouseSelectView view;
    private UserModel userModel;
    private CommunityModel communityModel;

    public AikaPresenterImpl(HouseSelectView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        view.initViewPage();
        selectTab(0);
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        // The house list is looked up only when both a user and a community are present; otherwise
        // the label falls back to "请选择".
        List<HousesBean> list = (user == null || community == null) ? null : user.getBindCommunity();
        if (list != null && list.size() > 0) {
            // Uses the house already stored as current, which may itself be null; showHouse then
            // shows "请选择".
            final HousesBean house = user.getCurrBindCommunityBean();
            // The tabs register their receivers when their views are made, so the broadcast waits.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHouse(house);
                }
            }, 500L);
        } else {
            view.setCurrHouseName("请选择");
        }
    }

    @Override
    public void selectTab(int index) {
        // The page is switched first; then the two buttons are restyled so that exactly one looks
        // selected.
        view.selectView(index);
        if (index == 0) {
            view.setTvAdviceBackground(R.drawable.btn_aika_left_select);
            view.setTvAdviceTextColor(R.color.white);
            view.setTvReplyBackground(R.drawable.btn_aika_right_unselect);
            view.setTvReplyTextColor(R.color.black);
        } else {
            view.setTvAdviceBackground(R.drawable.btn_aika_left_unselect);
            view.setTvAdviceTextColor(R.color.black);
            view.setTvReplyBackground(R.drawable.btn_aika_right_select);
            view.setTvReplyTextColor(R.color.white);
        }
    }

    @Override
    public void chooseHouse() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        if (user == null || community == null) {
            return;
        }
        // Unlike init, this filters the bound houses by the current community; an empty or null
        // result shows no picker at all.
        List<HousesBean> list = user.getBindCommunity(community);
        if (list != null && list.size() > 0) {
            view.showHouseList(list);
        }
    }

    @Override
    public void showHouse(HousesBean house) {
        // Example: community "A", room "1-101" and customer name "X" give "A1-101( X )"; a null
        // house shows "请选择".
        view.setCurrHouseName(house == null ? "请选择"
                : house.getCommName() + house.getRoomSign() + "( " + house.getCustName() + " )");
        UserBean user = userModel.getUser();
        if (user != null) {
            // The choice is saved on the user object from the model, so later getUser calls return
            // this house as current.
            user.setCurrBindCommunityBean(house);
        }
        // The broadcast is sent even when no user exists or the house is null, so both tabs reload
        // anyway.
        view.sendNotifyDataBroadcast();
    }
}
