/*
 * Backs a ListView of submitted suggestions and their reply status. setReplies replaces the data,
 * sorts it newest issue date first and redraws, and getView then fills one recycled row per bean.
 * Each row is inflated once, and its text views are injected by xUtils into a holder kept in the
 * view's tag. A list given to the two-argument constructor is used as is and stays unsorted; only
 * setReplies sorts.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

import zdyl.cust.android.R;

/**
 * 投诉响应的adapter
 */
public class AikaReplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null only when the two-argument constructor receives null; getCount then reports zero rows
     * and getReply returns null.
     */
    private List<AikaReplyBean> replies;

    public AikaReplyAdapter(Context context) {
        this.context = context;
        this.replies = new ArrayList<>();
    }

    public AikaReplyAdapter(Context context, List<AikaReplyBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return getReply(position);
    }

    public AikaReplyBean getReply(int position) {
        return replies == null ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AikaReplyHolder holder;
        // No recycled row exists yet, so inflate one, inject the holder fields from their ids and
        // keep the holder in the tag so reuse skips the lookups.
        if (convertView == null) {
            holder = new AikaReplyHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aika_reply, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AikaReplyHolder) convertView.getTag();
        }
        AikaReplyBean aikaReplyBean = replies.get(position);
        if (aikaReplyBean != null) {
            // The pattern handed to DateUtils.ConvertTime follows the separator in the stored
            // text: a value containing '-' gets the dash pattern and any other value gets the
            // slash pattern. Input and output patterns are the same in each call, and an empty
            // date leaves the label blank.
            if (BaseUtils.isEmpty(aikaReplyBean.getIssueDate())) {
                holder.submitDate.setText("");
            } else if (aikaReplyBean.getIssueDate().contains("-")) {
                holder.submitDate.setText(DateUtils.ConvertTime(aikaReplyBean.getIssueDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss") + "  提交的建议");
            } else {
                holder.submitDate.setText(DateUtils.ConvertTime(aikaReplyBean.getIssueDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss") + "  提交的建议");
            }
            holder.adviceContent.setText(aikaReplyBean.getSuggestionsContent());
            holder.adviceState.setText("回复状态：" + aikaReplyBean.getReplyStats());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击查看详情");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.cjj.R.color.material_blue)), 0, "点击查看详情".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.replyDetail.setText(spannableStringBuilder);
        }
        return convertView;
    }

    public void setReplies(List<AikaReplyBean> replies) {
        // A null list becomes an empty one, so getCount never sees null after this call; a
        // non-null list is kept by reference and sorted in place.
        this.replies = replies == null ? new ArrayList<AikaReplyBean>() : replies;
        this.replies = sortByIssueDate(this.replies);
        notifyDataSetChanged();
    }

    /*按发布时间降序*/
    private List<AikaReplyBean> sortByIssueDate(List<AikaReplyBean> beans) {
        if (beans == null || beans.size() == 0 || beans.size() < 2) {
            return beans;
        }
        // Collections.sort reorders the given list in place, so the caller's list passed to
        // setReplies is reordered too, and the same reference is returned.
        Collections.sort(beans, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareBeans((AikaReplyBean) o, (AikaReplyBean) o1);
            }

            public int compareBeans(AikaReplyBean bean1, AikaReplyBean bean2) {
                int ret;
                String date1 = "";
                String date2 = "";
                // A null bean orders before any non-null bean, and two nulls compare as equal.
                if (bean1 == null && bean2 == null)
                    return 0;
                else if (bean2 == null)
                    return 1;
                else if (bean1 == null)
                    return -1;
                else {
                    // A missing or empty date is compared as the empty string, which collates
                    // before any text, so undated beans land after all dated ones under the
                    // reversed comparison.
                    if (!BaseUtils.isEmpty(bean1.getIssueDate())) {
                        date1 = bean1.getIssueDate();
                    }

                    if (!BaseUtils.isEmpty(bean2.getIssueDate())) {
                        date2 = bean2.getIssueDate();
                    }
                }

                // The arguments are swapped to get descending order: if bean1's date collates
                // after bean2's, the result is negative and bean1 goes first. Dates compare as
                // text, so this matches date order only for strings that share one zero-padded
                // pattern.
                ret = Collator.getInstance(Locale.CHINA).compare(date2, date1);


                return ret;
            }
        });
        return beans;
    }

    static final class AikaReplyHolder {
        @ViewInject(R.id.tv_submit_date)
        AppCompatTextView submitDate;
        @ViewInject(R.id.tv_advice_content)
        AppCompatTextView adviceContent;
        @ViewInject(R.id.tv_advice_reply_detail)
        AppCompatTextView replyDetail;
        @ViewInject(R.id.tv_advice_state)
        AppCompatTextView adviceState;
    }
}
