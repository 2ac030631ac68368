/*
 * Checks advice text before the view sends it, then gives the view everything the request needs.
 * submit stops at the first failing check, in this order: empty text, no logged-in user, no chosen
 * community, each showing one message. loadHouse fills houseCustId from the user's bound house.
 * submit passes whatever houseCustId holds at that moment, along with the user id, community id
 * and text, to submitReply.
 */
package app.aika.presenter;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import app.aika.contract.AdvicePresenter;
import app.reply.ReplySubmitView;

public class AdvicePresenterImpl implements AdvicePresenter {

    private ReplySubmitView adviceView;
    private UserModel userModel;
    private CommunityModel communityModel;

    /**
     * Starts as an empty string, so a submit before any house was loaded sends "" rather than
     * null.
     */
    private String houseCustId = "";

    public AdvicePresenterImpl(ReplySubmitView replyInputView) {
        this.adviceView = replyInputView;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void submit(String inputText) {
        if (BaseUtils.isEmpty(inputText)) {
            adviceView.showMsg("请填写内容");
            return;
        }
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            adviceView.showMsg("请先登录");
            return;
        }
        String uid = userBean.getId();
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            adviceView.showMsg("请先选择小区");
            return;
        }
        String communityId = community.getId();
        // The field is emptied before the request is handed off, so the typed text is cleared even
        // if sending later fails.
        adviceView.clearInput();
        adviceView.submitReply(uid, houseCustId, communityId, inputText);
    }

    @Override
    public void showMessage(String msg) {
        adviceView.showMsg(msg);
    }

    @Override
    public void loadHouse() {
        // Does nothing without a logged-in user. With no bound house, houseCustId keeps its previous value.
        UserBean user = userModel.getUser();
        if (user == null) {
            return;
        }
        HousesBean houseBean = user.getCurrBindCommunityBean();
        if (houseBean == null) {
            adviceView.showMsg("请先选择房屋!");
            return;
        }
        houseCustId = houseBean.getCustID();
    }
}
