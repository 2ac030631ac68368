/*
 * Pairs the review-page presenter with its view. Presenter methods check the logged-in user and
 * keep the paging state, then call View2 methods with the ids they need. parseReviews and the
 * handle…Success methods take reply data as strings.
 */
package tw.solvetro.android.ui.PostDetails;

import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;

public interface PostDetailsContract {
    interface Presenter {
       void init();
       /**
        * Starts at page 1 and replaces the list; loadNextPage then appends the following page to
        * it.
        */
       void loadFirstPage(String PostsID);
       void loadNextPage();
       void parseReviews(String data);
       /**
        * True until a parsed page comes back shorter than the page size.
        */
       boolean hasMore();
       void doNothing(String posterId);
       void refreshLater(int layout);
       void submitReview(String content,String repliedUserId);
       void handleSubmitSuccess(String data);
       void handleDeleteSuccess(String data);
       void deleteReview(String reviewId,int position);
       void loadDetailsInfo(String id);
       void agreeReview(int position,String reviewId);
       void handleAgreeSuccess(String data);
       void loadAgreeInfo(final int position);
       void loadServicePhone();
    }

    /**
     * Implemented by the screen; PostDetailsPresenter calls these after its login checks, passing
     * the current user's id and, for paging, the page number and size.
     */
    interface View2 {
        void initRefresh();
        void initRecyclerView();
        void initPostDetails(String userId,String PostsID,int page,int pageSize);
        void setList(List<ReviewsBean> reviewsList);
        void addList(List<ReviewsBean> reviewsList);
        void aoutRefresh();
        void finishLoadMore();
        void finishRefresh();
        void showToast(String msg);
        void getDetailsInfo(String userId,String postsId);
        void submit(String userId, String content,String repliedUserId);
        void setSpecialServiceLinkPhone(String tel);
        void submitSuccess();
        void delete(String userID,String reviewId,int position);
        void deleteSuccess();
        void agree(String userId,int position,String reviewsId);
        void agreeSuccess();
        void agreeInfo(String userId, int position, String postsId);
    }
}
