/*
 * Actions for the reply list screen: setup, refresh, showing results and opening one reply.
 */
package app.aika.contract;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyListPresenter {
    void init();
    void loadReplies();
    void finishRefresh();
    void showReplies(List<AikaReplyBean> list);
    void openReply(AikaReplyBean reply);
}
