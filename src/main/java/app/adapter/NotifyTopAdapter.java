/*
 * Binds ShangTopNoticeBean notices to rows of the item_notify layout with title, publish date and
 * a Picasso thumbnail that is always shown, falling back to a default image whenever no usable URL
 * exists. getCount caps the list at three rows for three VERSION_TYPE values, and getView uses the
 * same resource string to choose between the hd default and the general default image. A
 * lastPosition field shared across binds limits the slide-in animation to rows further down than
 * any shown before. setItems, addItems and prependItems change the list and then call
 * notifyDataSetChanged.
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

import tw.solvetro.android.bean.Notify.ShangTopNoticeBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NotifyTopAdapter extends BaseAdapter {
    /**
     * Starts at 2, so only rows from index 3 onward can animate, and only when a row lies beyond
     * every row animated before it.
     */
    private int lastPosition = 2;
    private Context context;
    private List<ShangTopNoticeBean> items;

    @Override
    public Object getItem(int position) {
        return getNoticeAt(position);
    }

    public NotifyTopAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public NotifyTopAdapter(Context context, List<ShangTopNoticeBean> items) {
        this.context = context;
        // A null list becomes an empty one; a non-null list is kept as given.
        this.items = items == null ? new ArrayList<ShangTopNoticeBean>() : items;
    }

    @Override
    public int getCount() {
        // VERSION_TYPE is read from the app's string resources on each call. For the three listed
        // values, a list of 7 returns 3 and a list of 2 returns 2.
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

    public ShangTopNoticeBean getNoticeAt(int position) {
        // Positions at or past the end yield null rather than an exception.
        return (items == null || position + 1 > items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyTopViewHolder holder;
        if (convertView == null) {
            holder = new NotifyTopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notify, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotifyTopViewHolder) convertView.getTag();
        }

        // Positions come from getCount, so they are below the list size.
        final ShangTopNoticeBean bean = items.get(position);
        if (bean != null) {
            holder.titleView.setText(bean.getTitle());
            holder.timeView.setText(bean.getPubDate());
            // The image view stays visible in every branch, because each path loads either a URL
            // or a default resource, which also replaces the request left on a recycled view.
            if (!BaseUtils.isEmpty(bean.getImage())) {
                // A comma list uses only its first entry, so "a.jpg,b.jpg" loads a.jpg.
                if (bean.getImage().contains(",")) {
                    // The hd build falls back to hd_default and other builds to
                    // ic_default_adimage, both on load error and on an empty first entry.
                    if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                        if (!BaseUtils.isEmpty(bean.getImage().split(",")[0])) {
                            Picasso.with(context)
                                    .load(bean.getImage().split(",")[0])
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
                        // An empty first entry, as in ",b.jpg", loads the default image.
                        if (!BaseUtils.isEmpty(bean.getImage().split(",")[0])) {
                            Picasso.with(context)
                                    .load(bean.getImage().split(",")[0])
                                    .placeholder(R.mipmap.loading)
                                    .error(R.mipmap.ic_default_adimage)
                                    .resize(160, 120)
                                    .into(holder.imageView);
                        } else {
                            Picasso.with(context)
                                    .load(R.mipmap.ic_default_adimage)
                                    .resize(160, 120)
                                    .into(holder.imageView);
                        }
                    }
                } else {
                    if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                        Picasso.with(context)
                                .load(bean.getImage())
                                .placeholder(R.mipmap.loading)
                                .error(R.mipmap.hd_default)
                                .resize(160, 120)
                                .into(holder.imageView);
                    } else {
                        Picasso.with(context)
                                .load(bean.getImage())
                                .placeholder(R.mipmap.loading)
                                .error(R.mipmap.ic_default_adimage)
                                .resize(160, 120)
                                .into(holder.imageView);
                    }
                }
            } else {
                if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
                    Picasso.with(context)
                            .load(R.mipmap.hd_default)
                            .resize(160, 120)
                            .into(holder.imageView);
                } else {
                    Picasso.with(context)
                            .load(R.mipmap.ic_default_adimage)
                            .resize(160, 120)
                            .into(holder.imageView);
                }
            }
        }
        // Binding 3, 4 and 5 animates each one and leaves lastPosition at 5, so returning to 4
        // plays nothing. In the three-row builds positions never exceed 2, so nothing animates.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }

    public void setItems(List<ShangTopNoticeBean> items) {
        // Replaces the reference; null becomes an empty list so getView can index it.
        this.items = items == null ? new ArrayList<ShangTopNoticeBean>() : items;
        this.notifyDataSetChanged();
    }

    public void addItems(List<ShangTopNoticeBean> items) {
        List<ShangTopNoticeBean> list = items == null ? new ArrayList<ShangTopNoticeBean>() : items;
        // Appends in place to whichever list is current; null adds nothing.
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    public void prependItems(List<ShangTopNoticeBean> items) {
        List<ShangTopNoticeBean> list = items == null ? new ArrayList<ShangTopNoticeBean>() : items;
        // Puts the new batch before the existing items and keeps its order, so [c] prepended to
        // [a, b] gives [c, a, b].
        this.items.addAll(0, list);
        this.notifyDataSetChanged();
    }

    static final class NotifyTopViewHolder {
        @ViewInject(R.id.tv_title)
        AppCompatTextView titleView;
        @ViewInject(R.id.tv_time)
        AppCompatTextView timeView;
        @ViewInject(R.id.iv_image)
        AppCompatImageView imageView;
    }
}
