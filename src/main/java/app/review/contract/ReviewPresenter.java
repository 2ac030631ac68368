package app.review.contract;

import android.content.Intent;

import tw.solvetro.android.bean.ReviewsBean;

/**
 * Drives the list of all comments of an article; results return through ReviewView.
 */
public interface ReviewPresenter {
    void init(Intent intent);
    void refresh();
    void loadMore();
    void onReviewsLoaded(String response);
    void agreeReview(int state, String commentId);
    void deleteReview(String commentId);
    void openFollowComment(ReviewsBean bean);
    void confirmDelete(String commentId);
}
