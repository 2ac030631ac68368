/*
 * Loads a paged list of reviews for one item and relays agree, delete and follow-up actions to
 * ReviewView. init reads the item id and type from the Intent and makes the first request; refresh
 * and loadMore set the page and call loadReviews, which asks the view to fetch, and the view hands
 * the JSON back to onReviewsLoaded. loadingMore, set by the last refresh or loadMore, decides
 * whether that result replaces or extends the list.
 */
package app.review;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import app.review.contract.ReviewPresenter;
import app.review.view.ReviewView;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class ReviewPresenterImpl implements ReviewPresenter{
    private ReviewView view;
    private UserModel model;
    private UserBean user;

    //分页参数
    private boolean loadingMore;
    //本页不足一页时为 true
    private boolean noMore;
    private int pageIndex;
    private int pageSize;
    private int type ;
    private String infoId;

    public ReviewPresenterImpl(ReviewView view) {
        this.view = view;
        this.model = new UserModelImpl();
        this.pageIndex = 1;
        this.pageSize = 10;
        this.type = 0;
        this.noMore = false;
        this.loadingMore = false;
    }

    @Override
    public void init(Intent intent) {
        infoId = intent.getStringExtra("InfoId");
        type = intent.getIntExtra("Type", 0);
        view.initListener();
        view.initRefresh();
        view.initRecycleView(type);
        if(BaseUtils.isEmpty(infoId)){
            view.showMsg("参数错误");
            // Closes the screen 1000 ms later; no reviews are loaded.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }
        loadReviews();
    }

    private void loadReviews(){
        // The user is reread on each load; when it is null no request goes out and a load-more
        // keeps its page for the next try.
        user = model.getUser();
        if(user != null){
            view.getCommentList(user.getId(), infoId, type, pageIndex, pageSize);
        } else if (loadingMore) {
            // Example: on page 2, loadMore raises pageIndex to 3; with no user it drops back to 2,
            // so the next loadMore asks for page 3 again.
            pageIndex --;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        loadingMore = false;
        pageIndex = 1;
        pageSize = 10;
        loadReviews();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void loadMore() {
        loadingMore = true;
        pageIndex ++;
        loadReviews();
    }

    /**
     * 数据加载完成
     * @param response
     */
    @Override
    public void onReviewsLoaded(String response) {
        // Parses the response as a JSON array of ReviewsBean; a null result from Gson becomes an
        // empty list.
        List<ReviewsBean> reviews = new Gson().fromJson(response,  new TypeToken<List<ReviewsBean>>(){}.getType());
        if(reviews == null){
            reviews = new ArrayList<ReviewsBean>();
        }
        // Compares with a fixed 10, the same as pageSize; e.g. 7 results set noMore, exactly 10
        // leave it false.
        noMore = reviews.size() < 10;
        if(!loadingMore){
            view.setList(reviews);
        }else{
            view.addList(reviews);
        }
    }

    @Override
    public void agreeReview(int position, String commentId) {
        // user stays null until a load runs and after a load finds no user, so both actions then
        // show the expired-login message.
        if(user==null){
            view.showMsg("登录已失效，请重新登录");
        }else{
            view.agree(user.getId(),position, commentId);
        }
    }

    @Override
    public void deleteReview(String relId) {
        if(user==null){
            view.showMsg("登录已失效，请重新登录");
        }else{
            view.delete(relId, user.getId(), 0);
        }
    }

    @Override
    public void openFollowComment(ReviewsBean bean) {
        if(bean != null){
            view.toFollowCommentActivity(bean, infoId, type);
        }
    }

    @Override
    public void confirmDelete(String relId) {
        view.showDeleteDialog(relId, type);
    }

}
