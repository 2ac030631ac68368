/*
 * Drives an information detail screen. handleIntent reads the page address and flags from the
 * intent, then sets up and loads the web view. For the "shang" version type it picks the sign-up
 * bar or the shop bar, and it finishes by calling loadUserInfo. The cached user, first bound
 * house, like state and sign-up record decide what later actions do, so the login and house checks
 * in agree, addComment, openComments, openSignUp and openGrade only find a user after loadUserInfo
 * has run. Server results come back through onCommentLoaded and onSignUpLoaded, which update the
 * labels and the cached state.
 */
package app.detail.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.List;

import shop.detail.ApplyView;
import shop.property.InfoDetailPresenter;

import tw.solvetro.android.app.App;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Notify.SignUpBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.newWeb.CommentBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class InfoDetailPresenterImpl implements InfoDetailPresenter{
    private ApplyView view;
    /**
     * Local like state: it changes only when onCommentLoaded sees a different server value or
     * toggleLike flips it, and it chooses both the icon and the value agree sends.
     */
    private boolean liked;

    private UserBean user;
    private CommunityBean community;
    private HousesBean house;

    private String url;
    private String infoId;
    private int type;
    private int newType;
    /**
     * Ended flag from the intent: openSignUp refuses when it is 1 and openGrade refuses when it is
     * 0, so any other value lets both through.
     */
    private int isEnd;

    private SignUpBean signUp;

    private UserModel userModel;
    private CommunityModel communityModel;

    public InfoDetailPresenterImpl(ApplyView view){
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        infoId = "";
        liked = false;
    }

    @Override
    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("Url");
        // A missing or empty address falls back to a fixed home page, so loadUrl always gets a
        // value.
        if (BaseUtils.isEmpty(url)) {
            url = "http://www.homepage.example/site/index.html";
        }
        infoId = intent.getStringExtra("InfoId");
        type =  intent.getIntExtra("Type", 0);
        newType = intent.getIntExtra("NewType", 0);
        isEnd = intent.getIntExtra("IsEnd", 0);

        view.initWebView();
        view.loadUrl(url);
        view.initView();

        //版本定制
        if(App.getContextObject().getString(R.string.VERSION_TYPE).equals("shang")){
            // Type 2 marks an item that takes sign-ups, and the sign-up bar replaces the shop bar.
            if(2 == newType){
                view.setLlSignUpVisible(View.VISIBLE);
                view.setLlShopBarVisible(View.GONE);
            }else {
                view.setLlSignUpVisible(View.GONE);
                view.setLlShopBarVisible(View.VISIBLE);
            }
            if(1 == isEnd){
                view.setTvSignUpText("活动已结束");
            }else{
                view.setTvSignUpText("我要报名");
            }
        }

        view.initListener();
        loadUserInfo();
    }

    @Override
    public void onCommentLoaded(CommentBean data) {
        if(data != null){
            view.setTvLaudSumText(String.valueOf(data.getAgreeCount()));
            view.setTvDiscussSumText(String.valueOf(data.getCommentCount()));
            // The icon is redrawn only when the server's agree flag differs from the local state;
            // any value above zero counts as liked.
            if(liked != (data.getIsAgree() > 0)){
                liked = (data.getIsAgree() > 0);
                refreshLikeIcon();
            }
        }
    }

    @Override
    public void agree() {
        if(user == null){
            view.showMsg("请先登录");
            return;
        }
        //isAgree =0取消,isAgree =1点赞
        view.setAgreeInfo(user.getId(),infoId,liked?0:1);
    }

    @Override
    public void toggleLike() {
        // Flips locally before any server reply, then reloads user info, which requests fresh
        // statistics so onCommentLoaded can correct the counts.
        liked = !liked;
        refreshLikeIcon();
        loadUserInfo();
    }

    @Override
    public void addComment(String contents) {
        if(BaseUtils.isEmpty(contents)){
            view.showMsg("请输入要评论的内容");
            return;
        }
        if(user == null){
            view.showMsg("请先登录");
            return;
        }
        view.addComment(user.getId(),contents,infoId,type,"");
    }

    @Override
    public void loadUserInfo() {
        user = userModel.getUser();
        community = communityModel.getCommunity();
        if(user != null) {
            // Only the first bound house is used; if the list is null or empty, house keeps
            // whatever it held before.
            List<HousesBean> houses = user.getBindCommunity();
            if(houses!=null && houses.size()>0) {
                house = houses.get(0);
            }
            view.getInfoStatistics(user.getId(), infoId);
        }
    }

    @Override
    public void openComments() {
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        view.toCommendActivity(infoId, type);
    }

    @Override
    public void shareInfo(){
        Log.e("news", url);
        view.shareDialog(url);
    }

    @Override
    public void loadApplyInfo(){
        if(2 != newType) return;
        // Needs both a user and a bound house, and nothing is requested for any newType other than
        // 2.
        if(user == null || house == null) return;
        view.getApplyInfo(user.getId(), community.getCommID(), house==null?"":house.getRoomID(), infoId);
    }

    @Override
    public void onSignUpLoaded(SignUpBean data) {
        // A null result clears the cached record but leaves the labels as they were.
        this.signUp = data;
        if(signUp!=null){
            view.setTvSignUpText("修改报名");
            if(signUp.getScore() > 0){
                view.setTvGradeText("我已打分");
            }else {
                view.setTvGradeText("我要打分");
            }
        }
    }

    @Override
    public void openSignUp() {
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        if(house == null){
            view.showMsg("请先绑定房屋");
            return;
        }
        if(1 == isEnd){
            view.showMsg("活动报名时间已截止");
            return;
        }
        view.toSignUpActivity(infoId,this.signUp);
    }

    @Override
    public void openGrade() {
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        if(house == null){
            view.showMsg("请先绑定房屋");
            return;
        }
        // Grading needs a sign-up record already delivered through onSignUpLoaded, checked before
        // the ended flag.
        if(signUp == null){
            view.showMsg("您未参加该活动，无法评分");
            return;
        }
        if(0 == isEnd){
            view.showMsg("活动报名未截止，不允许评分");
            return;
        }
        view.toGradeActivity(infoId,this.signUp);
    }

    private void refreshLikeIcon(){
        if(liked){
            view.setImLoad(R.mipmap.zan_red);
        }else {
            view.setImLoad(R.mipmap.zan);
        }
    }
}
