/*
 * Collects a star rating for a sign-up and submits it through the view. handleIntent reads the
 * info id and sign-up bean from the intent, sets up the view, and loads the stored user and
 * community. submitScore needs that user and community, so handleIntent must run first.
 * onRatingChanged keeps the latest rating, and submitScore sends it only once it is nonzero.
 */
package signup.impl;

import android.content.Intent;
import android.view.View;

import java.util.List;

import signup.ScoreContract.ScorePresenter;
import signup.ScoreContract.ScoreView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Notify.SignUpBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

public class ScorePresenterImpl implements ScorePresenter {

    private ScoreView view;

    private UserModel userModel;
    private CommunityModel communityModel;

    private HousesBean house;
    private CommunityBean community;
    private UserBean user;
    private SignUpBean signUp;
    private String infoId;

    /**
     * Latest rating; 0 means nothing has been rated yet.
     */
    private float score;

    public ScorePresenterImpl(ScoreView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();

        score = 0;
    }

    @Override
    public void handleIntent(Intent intent){
        // The extras "mInfoId" and "mUpBean" carry the activity id and the existing sign-up.
        infoId = intent.getStringExtra("mInfoId");
        signUp = (SignUpBean) intent.getSerializableExtra("mUpBean");

        view.initActionBar();
        view.initListener();

        loadUserAndCommunity();
    }

    private void loadUserAndCommunity(){
        user = userModel.getUser();
        community = communityModel.getCommunity();

        // A sign-up already scored above 0 hides the create control and shows its stored score.
        if(user != null && signUp.getScore() > 0){
            view.setTvCreateVisible(View.GONE);
            view.setScore(signUp.getScore());
        }

        if(user != null){
            List<HousesBean> houses = user.getBindCommunity();
            if(houses != null && houses.size() > 0){
                // Only the first bound house is kept; the score goes with the sign-up's own room.
                house = houses.get(0);
            }
        }

    }

    /**
     * 评分回调
     */
    @Override
    public void onRatingChanged(float score) {
        this.score = score;
    }

    @Override
    public void submitScore() {
        if(0f == this.score) {
            view.showMsg("请进行评分");
        } else {
            // The rating is cut to an int, so 4.5 is sent as 4.
            view.getScore(user.getId(), community.getCommID(), String.valueOf(signUp.getRoomId()), infoId, (int) this.score);
        }
    }
}
