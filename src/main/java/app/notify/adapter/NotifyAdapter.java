/*
 * Backs a list of notification titles, one row per NotifyInfoBean, with xUtils view injection
 * filling a small ViewHolder kept in each row's tag. The list can be replaced, appended to or
 * prepended to, and each change is followed by a refresh. getCount caps the visible rows for
 * certain version types. getView animates a row whose position passes the highest position
 * animated so far.
 */
package app.notify.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.NotifyInfoBean;

import zdyl.cust.android.R;

public class NotifyAdapter extends BaseAdapter
{
    static final class ViewHolder
    {
        @ViewInject(R.id.tv_title)
        AppCompatTextView titleView;
    }

    private Context context;
    /**
     * Never null after either constructor or setNotifies, so append and prepend can add to it
     * directly.
     */
    private List<NotifyInfoBean> notifies;


    public NotifyAdapter(Context context)
    {
        this.context = context;
        this.notifies = new ArrayList<>();
    }

    /**
     * Takes the list by reference; null starts an empty list, as in setNotifies.
     */
    public NotifyAdapter(Context context, List<NotifyInfoBean> notifies)
    {
        this.context = context;
        this.notifies = notifies == null ? new ArrayList<NotifyInfoBean>() : notifies;
    }

    @Override
    public Object getItem(int position)
    {
        return getNotify(position);
    }

    @Override
    public int getCount()
    {

        // These version types show at most three notifications
        if (x.app().getString(R.string.VERSION_TYPE).equals("hongkun") || x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") || x.app().getString(R.string.VERSION_TYPE).equals("lifan"))
        {
            if (notifies == null)
                return 0;
            // For example, five notifications give 3 and two give 2.
            if (notifies.size() >= 3)
                return 3;
            else

                return notifies.size();
        } else {
            return notifies == null ? 0 : notifies.size();
        }
    }

    public NotifyInfoBean getNotify(int position)
    {
        // position + 1 <= size means position < size. A position past the end gives null rather
        // than an exception.
        return notifies != null && position + 1 <= notifies.size() ?
                notifies.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Starts at 2, so rows 0 to 2 show without animation. Each later row animates when it first
     * passes this mark, and the mark then rises to that row. For example, reaching row 3 animates
     * it and sets the mark to 3; going back to row 2 does not animate.
     */
    private int lastPosition = 2;

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lifan_notify, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly; positions come from getCount, so they stay below the list size.
        NotifyInfoBean notify = notifies.get(position);

        if (notify != null)
        {
            holder.titleView.setText(notify.getHeading());
        }
        // Animate only rows past the last animated position
        if (position > lastPosition)
        {
            convertView.startAnimation(AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top));
            lastPosition = position;

        }
        return convertView;
    }

    public void setNotifies(List<NotifyInfoBean> notifies)
    {
        this.notifies = notifies == null ? new ArrayList<NotifyInfoBean>() : notifies;
        notifyDataSetChanged();
    }

    public void appendNotifies(List<NotifyInfoBean> notifies)
    {
        // Adds to the held list, which may be a caller's list from setNotifies or the constructor.
        // A null argument adds nothing but still refreshes.
        this.notifies.addAll(notifies == null ? new ArrayList<NotifyInfoBean>() : notifies);
        notifyDataSetChanged();
    }

    public void prependNotifies(List<NotifyInfoBean> notifies)
    {
        // Inserting at index 0 places the new items, in their own order, ahead of the existing
        // ones. For example, [c] prepended with [a, b] gives [a, b, c].
        this.notifies.addAll(0, notifies == null ? new ArrayList<NotifyInfoBean>() : notifies);
        notifyDataSetChanged();
    }
}
