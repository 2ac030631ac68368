package app.reply;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyListView{
    void loadReplyList(String aftersaleId);
    void setReplyList(List<AikaReplyBean> listData);
    void loadMore(String pageSize);
    void finishLoading();
    void initView();
    void initListView();
    void submitCheckResult(String aftersaleId, String checkCode, String submitResult);
    void showMsg(String mMsg);
}
