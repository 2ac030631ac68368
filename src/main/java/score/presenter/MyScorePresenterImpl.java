/*
 * Loads the signed-in user's current score and one page of score history for the chosen community,
 * and tracks paging. loadData and loadNextPage set pageIndex and isLoadMore before each load.
 * onListResponse later reads isLoadMore to replace or append the list, and sets noMoreData, which
 * checkNoMoreData reports. The score given to setScore is kept for the coupon exchange step.
 */
package score.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.myScore.MyScoreListBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.DateUtils;

import zdyl.cust.android.R;

import score.contract.MyScoreContract;

public class MyScorePresenterImpl implements MyScoreContract.MyScorePresenter {

    private MyScoreContract.MyScoreView view;
    private UserBean user;
    private CommunityBean community;
    /**
     * pageSize is fixed at 10 and pageIndex is 1-based; loadData resets it to 1 and loadNextPage
     * only increments it.
     */
    private int pageSize,pageIndex;
    private boolean isLoadMore,noMoreData;
    private int score;
    private UserModel userModel;
    private CommunityModel communityModel;

    public MyScorePresenterImpl(MyScoreContract.MyScoreView view) {
        this.view = view;

        pageSize = 10;
        pageIndex = 1;

        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        view.initRecyclerView();
        view.initListener();
        view.initRefresh();
        view.autoRefresh();
    }

    @Override
    public void loadData() {
        // A refresh starts again from the first page and replaces the list.
        pageIndex = 1;
        isLoadMore = false;
        loadPage();
    }

    @SuppressLint("SimpleDateFormat")
    private void loadPage() {
        // User and community are read again on every page load, so toScoreRule sees the latest
        // community; a missing community is reported before a missing user.
        user = userModel.getUser();
        community = communityModel.getCommunity();

        if(null == community){
            view.showMsg("请选择小区");
            return;
        }
        if (null == user){
            view.showMsg("登录失效请重新登录");
            return;
        }

        view.setAccountText("账号：" + user.getMobile());
        view.setCurrTimeText(DateUtils.getTime("yyyy/MM/dd HH:mm:ss"));

        view.getMyCurrScore(user.getId());
        view.getMyScoreList(user.getId(), community.getId(), pageSize, pageIndex);
    }

    @Override
    public void loadNextPage() {
        // For example, after a refresh pageIndex is 1, so this call requests page 2 and its
        // response is appended.
        pageIndex++;
        isLoadMore = true;
        loadPage();
    }

    @Override
    public void setScore(int score) {
        this.score = score;
        view.setMyScoreText(String.valueOf(score));
    }

    @Override
    public void onListResponse(String s) {
        Gson gson = new Gson();
        // A null parse result, as Gson gives for empty input, becomes an empty list, which also
        // marks the end of data.
        List<MyScoreListBean> list = gson.fromJson(s, new TypeToken<List<MyScoreListBean>>(){}.getType());
        if(null == list){
            list = new ArrayList<>();
        }
        // The threshold of 10 matches pageSize: a full page of 10 means more may follow, while 7
        // items sets noMoreData.
        if(list.size()<10){
            noMoreData = true;
        }else{
            noMoreData = false;
        }
        if(!isLoadMore){
            view.setList(list);
        }else{
            view.addList(list);
        }
    }

    @Override
    public boolean checkNoMoreData() {
        if(noMoreData){
            view.showMsg("到底了!");
        }
        return noMoreData;
    }

    @Override
    public void refreshAfterDelay(final int mils) {
        // The wait runs on a new thread so the caller is not blocked; autoRefresh is then called
        // from that thread after mils milliseconds.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(mils);
                    view.autoRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void toScoreRule() {
        // Uses the community stored by the last loadPage, so a load must have found one first.
        String url = x.app().getString(R.string.SERVICE_URL) + "Point/Rules.aspx?CorpID=" + community.getCorpID() + "&CommunityID=" + community.getId();
        view.toScoreRuleActivity(url);
    }

    @Override
    public void toCouponExchange() {
        view.toCouponExchangeActivity(score);
    }
}
