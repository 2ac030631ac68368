/*
 * Fills a ListView with payment records. Each row shows a total amount, a date and a container of
 * blocks built in code: one block per HistoryDetail, holding one inflated line per SubjectDetail,
 * or a single no-data block when a record has no details. Rows beyond the highest position
 * animated so far slide in as they first appear while scrolling down. setData replaces the list
 * and triggers a redraw.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * Description:  缴费历史适配器
 */

public class PaymentHistoryAdapter extends BaseAdapter {

    private List<PayMentHistoryBean> items;
    private Context context;
    /**
     * Holds the highest position animated so far; starting at 2 leaves positions 0 to 2
     * unanimated, so only rows revealed by scrolling down slide in.
     */
    private int lastAnimatedPosition = 2;

    public PaymentHistoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public PaymentHistoryAdapter(Context context, List<PayMentHistoryBean> list) {
        this.context = context;
        // May store null; getCount and getHistoryItem then behave as if the list were empty.
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistoryItem(position);
    }

    public PayMentHistoryBean getHistoryItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_history, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        final PayMentHistoryBean bean = items.get(position);
        if (bean != null) {
            // 拼接总金额
            holder.totalAmountText.setText("缴费金额：" + bean.getBillsAmount() + "元");
            // 转化时间
            holder.dateText.setText(DateUtils.ConvertTime(bean.getBillsDate(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));

            List<PayMentHistoryBean.HistoryDetail> detail = bean.getData();
            // Clearing first is needed because a recycled row still holds the previous record's
            // detail views, which would otherwise pile up.
            holder.detailContainer.removeAllViews();
            if (detail != null && detail.size() > 0) {
                for (PayMentHistoryBean.HistoryDetail data : detail) {
                    View detailItem = createDetailView(data);
                    holder.detailContainer.addView(detailItem);
                }
            } else {
                View detailItem = createEmptyView();
                holder.detailContainer.addView(detailItem);
            }
        } else {
            // A null record still shows a zero amount and the current time, and its detail
            // container is emptied.
            holder.totalAmountText.setText("缴费金额：0元");
            holder.dateText.setText(DateUtils.getTime("yyyy-MM-dd HH:mm:ss"));
            holder.detailContainer.removeAllViews();
        }
        // 如果是最后的position到底了
        if (position > lastAnimatedPosition) {
            int resId = 0;
            if (position > lastAnimatedPosition) {
                // 从下过来
                resId = R.anim.up_from_bottom;
            } else if (position < lastAnimatedPosition) {
                // 从上面过来
                resId = R.anim.down_from_top;
            }
            Animation animation = AnimationUtils.loadAnimation(context, resId);
            convertView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        return convertView;
    }

    /**
     * 没有任何记录的样式
     *
     * @return view
     */
    private View createEmptyView() {
        LinearLayoutCompat baseView = new LinearLayoutCompat(context);
        baseView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayoutCompat linearLayout = new LinearLayoutCompat(context);
        linearLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);

        AppCompatTextView titleText = new AppCompatTextView(context);
        // The 40dp row height and 20dp left margin are converted to pixels through
        // ScreenUtils.dp2px before use.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dp2px(context, 40));
        layoutParams.setMargins((int) ScreenUtils.dp2px(context, 20), 0, 0, 0);
        titleText.setLayoutParams(layoutParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.subTitleTextSize));
        titleText.setText("暂无数据");

        linearLayout.addView(titleText);
        baseView.addView(linearLayout);
        return baseView;
    }

    /**
     * Produces one block per HistoryDetail: its title on top, then one line per charge item; a
     * null or empty content list leaves only the title.
     */
    private View createDetailView(PayMentHistoryBean.HistoryDetail data) {
        LinearLayoutCompat baseView = new LinearLayoutCompat(context);
        baseView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayoutCompat linearLayout = new LinearLayoutCompat(context);
        linearLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);

        // 每一个模块的标题
        AppCompatTextView titleText = new AppCompatTextView(context);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dp2px(context, 40));
        layoutParams.setMargins((int) ScreenUtils.dp2px(context, 20), 0, 0, 0);
        titleText.setLayoutParams(layoutParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.subTitleTextSize));
        titleText.setText(data.getTitle());
        linearLayout.addView(titleText);

        List<PayMentHistoryBean.SubjectDetail> content = data.getContent();
        if (content != null && content.size() > 0) {
            for (PayMentHistoryBean.SubjectDetail detail : content) {
                View itemView = createSubjectView(detail);
                linearLayout.addView(itemView);
            }
        }
        baseView.addView(linearLayout);
        return baseView;
    }

    /**
     * 创建单个收费项目的布局
     *
     * @param detail 收费项目明细
     * @return view
     */
    private View createSubjectView(PayMentHistoryBean.SubjectDetail detail) {
        // Inflated without a parent because the caller adds the view to the block.
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_history_item, null);

        AppCompatTextView subject = (AppCompatTextView) view.findViewById(R.id.tv_subject);
        AppCompatTextView subjectValue = (AppCompatTextView) view.findViewById(R.id.tv_subject_value);

        subject.setText(detail.getCostName());
        // The format resource receives the charge amount first and then the bill type.
        subjectValue.setText(String.format(context.getString(R.string.online_payment_pay_money_history), detail.getChargeAmount(), detail.getBillType()));

        return view;
    }


    public void setData(List<PayMentHistoryBean> list) {
        // Null becomes an empty list, so getView and getCount never see null after this call.
        this.items = list == null ? new ArrayList<PayMentHistoryBean>() : list;
        // 只用来刷新list
        notifyDataSetChanged();
    }

    /**
     * 缓存布局
     */
    static final class HistoryViewHolder {
        @ViewInject(R.id.tv_date)
        AppCompatTextView dateText;
        @ViewInject(R.id.tv_all_amount)
        AppCompatTextView totalAmountText;
        @ViewInject(R.id.ll_order)
        LinearLayoutCompat detailContainer;
    }
}
