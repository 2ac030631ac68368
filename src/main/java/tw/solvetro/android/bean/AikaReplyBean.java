/*
 * Holds one community suggestion and the property's reply to it, all read-only. Every field is a
 * String, so the status, the dates and the star level reach callers unparsed, and a caller that
 * needs the star level as a number must parse it first.
 */
package tw.solvetro.android.bean;

/**
 * 社区建议及其回复
 */
public class AikaReplyBean {
    private String SuggestionsID;//建议ID
    private String IssueDate;//提交时间
    private String SuggestionsContent;//建议内容
    private String ReplyStats;//回复状态：未回复 / 已回复
    private String ReplyDate;//回复时间
    private String ReplyContent;//回复内容
    private String ReplyPeople;//回复人
    private String EvaluationLevel;//评价星级，未评价为 0

    public String getSuggestionsID() {
        return SuggestionsID;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public String getSuggestionsContent() {
        return SuggestionsContent;
    }

    public String getReplyStats() {
        return ReplyStats;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public String getReplyPeople() {
        return ReplyPeople;
    }

    public String getEvaluationLevel() {
        return EvaluationLevel;
    }
}
