/*
 * Binds comment rows in a RecyclerView and hands every tap back to Listener: delete, reply, like
 * and long press each call one method with the row's bean. Every bind asks for the current user to
 * decide whether delete shows, and reads the type from setType to decide whether like and reply
 * show. The like state lives in arrays made fresh on each bind, not in the bean. It lasts through
 * taps but is rebuilt from the bean whenever the row binds again.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BindingHolder;
import app.databinding.ItemReviewsBinding;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * Comments of a post or article. Each row shows the author, time and text, a like toggle and the
 * reply count; the delete action shows only on the current user's own comments. Types 4 and 5 are
 * messages on a listing or a service, which take no likes or replies.
 */
public class ReviewAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private Listener listener;
    private List<ReviewsBean> list;
    /**
     * Starts at 0, which shows likes and replies. setType does not refresh, so set it before the
     * list arrives.
     */
    private int type;

    /**
     * onAgreeClick receives the like state after the toggle: 1 is liked, 0 is not.
     */
    public interface Listener {
        void onLongClickLister(ReviewsBean reviewsBean, View view);

        void onAgreeClick(ReviewsBean reviewsBean, int agree);

        void onDeleteClick(ReviewsBean reviewsBean);

        void onFollowClick(ReviewsBean reviewsBean);
    }

    public ReviewAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<ReviewsBean> list) {
        // The caller's list object is kept, so addList later appends into that same object.
        this.list = list == null ? new ArrayList<ReviewsBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<ReviewsBean> list) {
        // A null page adds nothing but still refreshes.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reviews, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        final ReviewsBean bean = list.get(position);
        final View root = holder.itemView;
        ImageView head = (ImageView) root.findViewById(R.id.iv_review_head);
        ((TextView) root.findViewById(R.id.tv_review_name)).setText(bean.getUserName());
        ((TextView) root.findViewById(R.id.tv_review_time)).setText(bean.getPubDate());
        ((TextView) root.findViewById(R.id.tv_review_content)).setText(bean.getContent());
        if (!BaseUtils.isEmpty(bean.getUserPic())) {
            // Both branches resize to 160 by 160 pixels. A failed load of the user's picture falls
            // back to the default head.
            Picasso.with(context).load(bean.getUserPic()).resize(160, 160).error(R.mipmap.my_head).into(head);
        } else {
            Picasso.with(context).load(R.mipmap.my_head).resize(160, 160).into(head);
        }

        // A new UserModelImpl is made on each bind. When it gives no user, own stays false and
        // delete is hidden.
        UserBean user = new UserModelImpl().getUser();
        // Because the non-empty author id is the one calling equals, a null user id compares false
        // rather than throwing.
        boolean own = user != null && !BaseUtils.isEmpty(bean.getUserID()) && bean.getUserID().equals(user.getId());
        TextView delete = (TextView) root.findViewById(R.id.tv_review_delete);
        delete.setVisibility(own ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(bean);
            }
        });

        final TextView agree = (TextView) root.findViewById(R.id.tv_review_agree);
        TextView follow = (TextView) root.findViewById(R.id.tv_review_follow);
        if (type == 4 || type == 5) {
            agree.setVisibility(View.GONE);
            follow.setVisibility(View.GONE);
        } else {
            agree.setVisibility(View.VISIBLE);
            follow.setVisibility(View.VISIBLE);
            follow.setText("回复·" + bean.getFollowCount());
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowClick(bean);
                }
            });
            // The state and count flip locally, as on a post row; the listener gets the new state.
            final int[] agreeFlag = {bean.getIsAgree()};
            // One-element arrays let the anonymous listener change these values, since captured
            // locals must be effectively final.
            final int[] agreeCount = {bean.getAgreeCount()};
            showAgree(agree, agreeFlag[0], agreeCount[0]);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count moves before the flag flips, so it reads the old state: liked with
                    // 5 becomes unliked with 4, and unliked with 4 becomes liked with 5.
                    agreeCount[0] += agreeFlag[0] == 1 ? -1 : 1;
                    agreeFlag[0] = agreeFlag[0] == 1 ? 0 : 1;
                    showAgree(agree, agreeFlag[0], agreeCount[0]);
                    // The bean keeps its old like fields, so a later rebind shows them again
                    // unless the listener updates the bean.
                    listener.onAgreeClick(bean, agreeFlag[0]);
                }
            });
        }
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClickLister(bean, v);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void showAgree(TextView view, int agreeFlag, int agreeCount) {
        Drawable icon = context.getResources().getDrawable(agreeFlag == 1 ? R.mipmap.zan_red : R.mipmap.zan_gray);
        // setCompoundDrawables draws only within the bounds set here, which are the icon's minimum
        // size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        view.setCompoundDrawables(icon, null, null, null);
        view.setText(String.valueOf(agreeCount));
    }
}
