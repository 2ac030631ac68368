/*
 * Rating screen contract: fetch a reply by aftersale and reply ids, fill in dates, texts, replier
 * and state, lock the rating bar, set stars and submit an evaluation.
 */
package app.reply;

public interface RatingView{
    void getReplyDetail(String aftersaleId, String replyId);
    void setCanSubmit(boolean mFiag);
    void setSubmitDate(String replyCreateDate);
    void setSubmitContent(String submitContent);
    void setReplyDate(String submitedDate);
    void setReplyContent(String replyContent);
    void setReplyPeople(String replyPeople);
    void setRatingBarIsIndicator(boolean mCanSubmitAdvice);
    void setRating(float totalStar);
    void submitRating(String aftersaleId, int replyId, String evaluate);
    void setReplyState(String replyState);
    void showMsg(String mMsg);
}
