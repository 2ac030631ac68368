/*
 * Reply list contract: refresh handling, a nickname greeting, requesting replies by user, house
 * and community ids, showing them and opening one.
 */
package app.reply;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyListView{
    void initView();
    void setupRefresh();
    void finishRefresh();
    void setGreeting(String nickName);
    void requestReplies(String userId, String houseCustId, String communityId);
    void displayReplies(List<AikaReplyBean> list);
    void openReplyDetail(String replyId);
    void showMsg(String mMsg);
}
