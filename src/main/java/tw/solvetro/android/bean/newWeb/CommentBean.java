/*
 * Counts and like state for one article; IsAgree is an int flag, not a boolean, so compare it with
 * a number.
 */
package tw.solvetro.android.bean.newWeb;

/**
 * 资讯的点赞数、评论数及当前用户是否已点赞
 */
public class CommentBean {
    private int AgreeCount;
    private int CommentCount;
    private int IsAgree;

    public int getAgreeCount() {
        return AgreeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getIsAgree() {
        return IsAgree;
    }
}
