package shop.property;

import android.content.Intent;

import tw.solvetro.android.bean.Notify.SignUpBean;
import tw.solvetro.android.bean.newWeb.CommentBean;

/**
 * Drives an article page: likes, comments, sharing, sign-up and grading; results return through
 * ApplyView.
 */
public interface InfoDetailPresenter {
    void handleIntent(Intent intent);
    void onCommentLoaded(CommentBean data);
    void agree();
    void toggleLike();
    void addComment(String contents);
    void loadUserInfo();
    void openComments();
    void shareInfo();
    void loadApplyInfo();
    void onSignUpLoaded(SignUpBean data);
    void openSignUp();
    void openGrade();
}
