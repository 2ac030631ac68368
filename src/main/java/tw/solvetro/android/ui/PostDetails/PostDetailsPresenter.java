/*
 * Drives the post details screen: it pages reviews ten at a time, checks the logged-in user before
 * each action and passes ids to the view to do the work. loadFirstPage must run before
 * loadNextPage or loadAgreeInfo, since it stores the post id they reuse. Each load sets
 * loadingMore, which parseReviews reads to decide between replacing and appending the list. Each
 * parse sets lastPage, which hasMore reports.
 */
package tw.solvetro.android.ui.PostDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class PostDetailsPresenter implements PostDetailsContract.Presenter {
    private PostDetailsContract.View2 view;
    private UserModel userModel;
    private CommunityModel communityModel;
    private int page;
    private int pageSize;
    /**
     * True after loadNextPage and false after loadFirstPage; decides whether parsed reviews
     * replace or extend the list.
     */
    private boolean loadingMore;
    /**
     * Starts false, so hasMore returns true before any page is parsed.
     */
    private boolean lastPage;
    private UserBean user;
    private String postId;
    private String content;


    public PostDetailsPresenter(PostDetailsContract.View2 view){
        this.view = view;
        this.pageSize = 10;
        this.loadingMore = false;
        this.lastPage = false;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();
    }


    @Override
    public void init() {
        // Builds the list and refresh control before triggering the first automatic refresh.
        view.initRecyclerView();
        view.initRefresh();
        view.aoutRefresh();
    }

    @Override
    public void loadFirstPage(String postId) {
        this.page = 1;
        this.loadingMore = false;
        this.postId = postId;

        this.user = userModel.getUser();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
            // Without a user no request is made, so the refresh indicator is stopped here.
            view.finishRefresh();
        }else {
            view.initPostDetails(user.getId(),postId,page,pageSize);
        }

    }

    @Override
    public void loadDetailsInfo(String postId) {
        this.user = userModel.getUser();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
        }else {
            view.getDetailsInfo(postId,user.getId());
        }
    }

    @Override
    public void loadNextPage() {
        // The page number moves forward before the request; with no user it is rolled back, for
        // example 2 goes to 3 and back to 2, so the next try asks for the same page.
        this.page = page + 1;
        this.loadingMore = true;
        this.user = userModel.getUser();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
            this.page = page - 1;
            view.finishLoadMore();
        } else {
            view.initPostDetails(user.getId(), postId, page,pageSize);
        }

    }

    @Override
    public void parseReviews(String data) {
        List<ReviewsBean> beanList = new Gson().fromJson(data, new TypeToken<List<ReviewsBean>>(){}.getType());
        // A null parse result, as Gson returns for empty input, is treated as an empty page.
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        // With pageSize 10, a page of 7 marks the last page; a full page of 10 does not, so one
        // more load may come back empty and only then set lastPage.
        if(beanList.size()<pageSize){
            this.lastPage = true;
        }else {
            this.lastPage = false;
        }
        if (!loadingMore) {
            view.setList(beanList);
        }else {
            view.addList(beanList);
        }

    }

    @Override
    public boolean hasMore() {
        if (!lastPage) {
            return true;
        }else {
            return false;
        }

    }

    @Override
    public void doNothing(String posterId) {
    }

    @Override
    public void refreshLater(int layout) {
        //延迟后刷新
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    view.aoutRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void submitReview(String content,String repliedUserId) {
        // Login is checked before content, so an empty review from a logged-out user gets the
        // login toast.
        user = userModel.getUser();
        if (user == null) {
            view.showToast("账号未登录!");
        }else if (BaseUtils.isEmpty(content)) {
            view.showToast("请填写评论");
        }else {
            this.content = content;
            view.submit(user.getId(),this.content,repliedUserId);
        }
    }



    @Override
    public void handleSubmitSuccess(String data) {
        view.submitSuccess();
    }

    @Override
    public void handleDeleteSuccess(String data) {
        view.deleteSuccess();
    }

    @Override
    public void deleteReview(String reviewId,int position) {
        this.user = userModel.getUser();
        if (user ==null) {
            view.showToast("登录已失效，请重新登录");
        }else {
            view.delete(reviewId,this.user.getId(),position);
        }

    }

    @Override
    public void handleAgreeSuccess(String data) {
        view.agreeSuccess();
    }

    @Override
    public void agreeReview(int position, String reviewId) {
        user = userModel.getUser();
        if (user == null) {
            view.showToast("登录已失效，请重新登录");
        }else {
            view.agree(user.getId(),position,reviewId);
        }
    }

    @Override
    public void loadAgreeInfo(int position) {
        user = userModel.getUser();
        if (user == null) {
            view.showToast("登录过期,请重新登录");
        }else {
            view.agreeInfo(postId,position,user.getId());
        }
    }

    @Override
    public void loadServicePhone() {
        CommunityBean community = communityModel.getCommunity();
        if (community != null) {
            // The phone is set only when a community is stored and its tel is non-empty; otherwise
            // the view is left unchanged.
            if (!BaseUtils.isEmpty(community.getTel())) {
                view.setSpecialServiceLinkPhone(community.getTel());
            }
        }

    }
}
