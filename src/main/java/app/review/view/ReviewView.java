package app.review.view;

import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;

/**
 * Declares what the review screen must supply to ReviewPresenterImpl: setup hooks, messages and
 * exit, the comment-list request, replacing or appending results, and agree, delete, delete-dialog
 * and follow-up navigation.
 */
public interface ReviewView {
    void exit();
    void showMsg(String msg);

    void initRecycleView(int type);
    void initRefresh();
    void initListener();

    void getCommentList(String useId, String infoId, int type, int index, int size);
    void setList(List<ReviewsBean> list);
    void addList(List<ReviewsBean> list);
    void agree(String userId, int position, String commentId);
    void delete(String relId, String userId, int position);
    void showDeleteDialog(String commentId, int type);
    void toFollowCommentActivity(ReviewsBean bean, String infoId, int type);

}
