/*
 * Drives the reply detail screen. loadFromIntent reads the reply id under "Id" and asks the view
 * to fetch that reply for the current community. bindReply shows a fetched list, and onLoadError
 * handles a failed fetch. bindReply fills the screen from the first element and decides whether
 * the rating bar is editable and whether submit is enabled. onLoadError retries once per
 * loadFromIntent, using the retried flag that loadFromIntent resets. submitRating accepts only
 * values in (0, 5] and sends them rounded to a whole number.
 */
package app.aika.presenter;

import android.content.Intent;

import java.math.BigDecimal;
import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

import app.aika.contract.ReplyDetailPresenter;
import app.reply.RatingView;

public class ReplyDetailPresenterImpl implements ReplyDetailPresenter {

    private RatingView detailView;
    private CommunityModel communityModel;

    /**
     * Kept from loadFromIntent for the retry and for submitRating; it may be null or empty if the
     * extra was missing.
     */
    private String replyId;

    private boolean retried;

    public ReplyDetailPresenterImpl(RatingView detailView) {
        this.detailView = detailView;
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void loadFromIntent(Intent intent) {
        replyId = intent.getStringExtra("Id");
        // Reset for every new intent, so each load gets its own single retry.
        retried = false;
        if (BaseUtils.isEmpty(replyId)) {
            detailView.showMsg("数据错误!");
            return;
        }
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            detailView.showMsg("数据错误!");
            return;
        }
        detailView.getReplyDetail(community.getId(), replyId);
    }

    @Override
    public void bindReply(List<AikaReplyBean> list) {
        // Only the first element is shown; any further items are ignored.
        if (list == null || list.size() == 0) {
            detailView.showMsg("数据错误!");
            return;
        }
        AikaReplyBean reply = list.get(0);
        if (reply == null) {
            detailView.showMsg("数据错误!");
            return;
        }
        // The parse pattern is chosen by separator: a string containing "-" uses the dash pattern,
        // and anything else uses the slash pattern.
        if (BaseUtils.isEmpty(reply.getIssueDate())) {
            detailView.setSubmitDate("");
        } else if (reply.getIssueDate().contains("-")) {
            detailView.setSubmitDate(DateUtils.ConvertTime(reply.getIssueDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        } else {
            detailView.setSubmitDate(DateUtils.ConvertTime(reply.getIssueDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));
        }
        detailView.setSubmitContent(reply.getSuggestionsContent());
        detailView.setReplyState(reply.getReplyStats());
        // An empty reply date shows "暂无", while an empty submit date above shows an empty string.
        if (BaseUtils.isEmpty(reply.getReplyDate())) {
            detailView.setReplyDate("暂无");
        } else if (reply.getReplyDate().contains("-")) {
            detailView.setReplyDate(DateUtils.ConvertTime(reply.getReplyDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        } else {
            detailView.setReplyDate(DateUtils.ConvertTime(reply.getReplyDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));
        }
        detailView.setReplyContent(BaseUtils.isEmpty(reply.getReplyContent()) ? "暂无" : reply.getReplyContent());
        detailView.setReplyPeople(BaseUtils.isEmpty(reply.getReplyPeople()) ? "暂无" : reply.getReplyPeople());
        //如果已经有内容回复了. 就可以评价
        if ("已回复".equals(reply.getReplyStats())) {
            detailView.setCanSubmit(true);
        } else {
            detailView.setCanSubmit(false);
        }
        //是否已经评价过!
        float evaluationLevel = new BigDecimal(BaseUtils.isEmpty(reply.getEvaluationLevel()) ? "0"
                : reply.getEvaluationLevel()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // The stored level is rounded half up to one decimal, and an empty level counts as "0".
        // For example, "4.25" becomes 4.3, so the bar turns read-only showing 4.3 and submit is
        // disabled whatever the status.
        if (evaluationLevel > 0) {
            detailView.setRatingBarIsIndicator(true);
            detailView.setRating(evaluationLevel);
            detailView.setCanSubmit(false);
        } else {
            // Unrated: the bar is editable and preset to 5. Submit follows the reply status.
            detailView.setRatingBarIsIndicator(false);
            detailView.setRating(5F);
            detailView.setCanSubmit("已回复".equals(reply.getReplyStats()));
        }
    }

    @Override
    public void submitRating(float rating) {
        if (rating <= 0) {
            detailView.showMsg("请至少打1分!");
            return;
        }
        if (rating > 5) {
            detailView.showMsg("数据异常!");
            return;
        }
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            detailView.showMsg("数据错误!");
            return;
        }
        // Math.round gives the nearest whole star count: 4.5 sends 5 and 2.4 sends 2.
        detailView.submitRating(replyId, Math.round(rating), community.getId());
    }

    /**
     * Shows the error, then requests the detail once more with the stored replyId.
     */
    @Override
    public void onLoadError(String msg) {
        detailView.showMsg(msg);
        if (retried) {
            return;
        }
        retried = true;
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            detailView.showMsg("数据错误!");
            return;
        }
        detailView.getReplyDetail(community.getId(), replyId);
    }
}
