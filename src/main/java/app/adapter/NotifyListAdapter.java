/*
 * Binds NotifyInfoBean notices to rows of the item_notify_list layout, each showing heading, issue
 * date and an optional thumbnail loaded by Picasso. getCount reads the VERSION_TYPE string
 * resource to decide whether the list is cut to three rows, and getView reads it again to pick the
 * fallback images. A lastPosition counter, shared across getView calls, plays a slide-in animation
 * only for rows further down than any animated before. setItems, addItems and prependItems change
 * the list, and each then calls notifyDataSetChanged.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NotifyListAdapter extends BaseAdapter {
    /**
     * Starts at 2, so rows 0 to 2 never animate, and it only ever grows.
     */
    private int lastPosition = 2;
    private Context context;
    private List<NotifyInfoBean> items;

    @Override
    public Object getItem(int position) {
        return getNotifyAt(position);
    }

    public NotifyListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public NotifyListAdapter(Context context, List<NotifyInfoBean> items) {
        this.context = context;
        // Null becomes an empty list; otherwise the caller's list is kept, not copied.
        this.items = items == null ? new ArrayList<NotifyInfoBean>() : items;
    }

    @Override
    public int getCount() {
        // For the three listed VERSION_TYPE values at most three rows show, so 5 items give 3 and
        // 2 items give 2. Any other value shows all items.
        if (x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                || x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")
                || x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            if (items == null) {
                return 0;
            } else {
                if (items.size() <= 3) {
                    return items.size();
                } else {
                    return 3;
                }
            }
        } else {
            return items == null ? 0 : items.size();
        }

    }

    public NotifyInfoBean getNotifyAt(int position) {
        // Positions at or past the end give null: with 2 items, position 2 gives null.
        return (items == null || position + 1 > items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyListViewHolder holder;
        if (convertView == null) {
            holder = new NotifyListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notify_list, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotifyListViewHolder) convertView.getTag();
        }

        // Positions stay below getCount, which never exceeds the list size.
        final NotifyInfoBean bean = items.get(position);
        if (bean != null) {
            holder.titleView.setText(bean.getHeading());
            holder.timeView.setText(bean.getIssueDate());
            // When there is a URL string the view is made visible again, since the no-image branch
            // may have hidden this recycled row's image.
            if (!BaseUtils.isEmpty(bean.getImageUrl())) {
                holder.imageView.setVisibility(View.VISIBLE);
                // For a comma list only the first entry is loaded; the hd build uses its own
                // default image both on load error and when the first entry is empty.
                if (bean.getImageUrl().contains(",")) {
                    if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                        if (!BaseUtils.isEmpty(bean.getImageUrl().split(",")[0])) {
                            Picasso.with(context)
                                    .load(bean.getImageUrl().split(",")[0])
                                    .placeholder(R.mipmap.loading)
                                    .error(R.mipmap.hd_default)
                                    .resize(160, 120)
                                    .into(holder.imageView);
                        } else {
                            Picasso.with(context)
                                    .load(R.mipmap.hd_default)
                                    .resize(160, 120)
                                    .into(holder.imageView);
                        }
                    } else {
                        // An empty first entry, as in ",b.jpg", skips the load and clears the view.
                        if (!BaseUtils.isEmpty(bean.getImageUrl().split(",")[0])) {
                            Picasso.with(context)
                                    .load(bean.getImageUrl().split(",")[0])
                                    .placeholder(R.mipmap.loading)
                                    .error(R.mipmap.ic_default_adimage)
                                    .resize(160, 120)
                                    .into(holder.imageView);
                        } else {
                            Picasso.with(context).cancelRequest(holder.imageView);
                            holder.imageView.setImageDrawable(null);
                        }
                    }
                } else {
                    if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                        Picasso.with(context)
                                .load(bean.getImageUrl())
                                .placeholder(R.mipmap.loading)
                                .error(R.mipmap.hd_default)
                                .resize(160, 120)
                                .into(holder.imageView);
                    } else {
                        Picasso.with(context)
                                .load(bean.getImageUrl())
                                .placeholder(R.mipmap.loading)
                                .error(R.mipmap.ic_default_adimage)
                                .resize(160, 120)
                                .into(holder.imageView);
                    }
                }
            } else {
                // Without any image the hd build still shows its default, while other builds hide
                // the image view.
                if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                    Picasso.with(context)
                            .load(R.mipmap.hd_default)
                            .resize(160, 120)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
            }
        }
        // Only positions past lastPosition animate, and lastPosition then moves there. Binding 3,
        // 4 and 5 animates each one, but scrolling back to 4 later does not. With the three-row
        // cap, positions stay within 0 to 2, so no row animates in those builds.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }

    public void setItems(List<NotifyInfoBean> items) {
        // Replaces the reference; null becomes a new empty list.
        this.items = items == null ? new ArrayList<NotifyInfoBean>() : items;
        this.notifyDataSetChanged();
    }

    public void addItems(List<NotifyInfoBean> items) {
        List<NotifyInfoBean> list = items == null ? new ArrayList<NotifyInfoBean>() : items;
        // Appends in place; a null argument adds nothing.
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    public void prependItems(List<NotifyInfoBean> items) {
        List<NotifyInfoBean> list = items == null ? new ArrayList<NotifyInfoBean>() : items;
        // Inserts the whole batch at the front in its given order, ahead of the existing items.
        this.items.addAll(0, list);
        this.notifyDataSetChanged();
    }

    /**
     * Views from item_notify_list, injected by x.view().inject.
     */
    static final class NotifyListViewHolder {
        @ViewInject(R.id.tv_title)
        AppCompatTextView titleView;
        @ViewInject(R.id.tv_time)
        AppCompatTextView timeView;
        @ViewInject(R.id.iv_image)
        AppCompatImageView imageView;
    }
}
