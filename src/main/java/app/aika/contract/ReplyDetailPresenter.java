/*
 * Actions for loading one reply from an intent, showing it or its load error, and submitting a
 * rating.
 */
package app.aika.contract;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;

public interface ReplyDetailPresenter {
    void loadFromIntent(Intent data);
    void bindReply(List<AikaReplyBean> list);
    void onLoadError(String msg);
    void submitRating(float rating);
}
