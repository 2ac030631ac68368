/*
 * Drives the reply list screen. init sets up the view and greets the logged-in user by nickname.
 * loadReplies checks for a user, a community and a bound house, in that order, before asking the
 * view to request that house's replies, and it ends the refresh on every early return. showReplies
 * and openReply pass results and row taps on to the view.
 */
package app.aika.presenter;

import java.util.ArrayList;
import java.util.List;

import app.aika.contract.ReplyListPresenter;
import app.reply.ReplyListView;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

public class ReplyListPresenterImpl implements ReplyListPresenter {

    private ReplyListView listView;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * Refreshed on each loadReplies that reaches the request, from the user's currently bound
     * house.
     */
    private String houseCustId;

    public ReplyListPresenterImpl(ReplyListView replyView) {
        this.listView = replyView;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        listView.initView();
        listView.setupRefresh();

        UserBean userBean = userModel.getUser();
        if (userBean != null) {
            listView.setGreeting(userBean.getNickName());
        }
    }

    @Override
    public void loadReplies() {
        UserBean user = userModel.getUser();
        if (user == null) {
            listView.finishRefresh();
            return;
        }

        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            listView.finishRefresh();
            return;
        }

        HousesBean houseBean = user.getCurrBindCommunityBean();
        // A missing house stops the spinner and shows a message instead of sending a request.
        if (houseBean == null) {
            listView.finishRefresh();
            listView.showMsg("请先选择房屋!");
            return;
        }

        houseCustId = houseBean.getCustID();
        listView.requestReplies(user.getId(), houseCustId, community.getId());
    }

    @Override
    public void showReplies(List<AikaReplyBean> data) {
        // A null result is treated as an empty list, so displayReplies never receives null from
        // here.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() == 0) {
            // The message is shown, and the empty list is still passed to the view.
            listView.showMsg("暂无内容!");
        }
        listView.displayReplies(data);
    }

    @Override
    public void openReply(AikaReplyBean item) {
        if (item == null) {
            listView.showMsg("数据异常!");
            return;
        }
        // Only the suggestion id is handed on; the detail presenter fetches the rest itself.
        listView.openReplyDetail(item.getSuggestionsID());
    }

    @Override
    public void finishRefresh() {
        listView.finishRefresh();
    }
}
