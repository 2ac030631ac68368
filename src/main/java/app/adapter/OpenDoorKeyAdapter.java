/*
 * Lists ZdylOpenDoorKeyBean entries as rows of the item_key_list layout showing pid and lock name,
 * with a share button that reports its row's key to an OnShareClickListener. getView recycles rows
 * through an injected holder and slides in rows that lie past a shared lastPosition counter.
 * setItems replaces the list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;

import zdyl.cust.android.R;

public class OpenDoorKeyAdapter extends BaseAdapter {
    private Context context;
    private List<ZdylOpenDoorKeyBean> items;
    private int lastPosition = 2;
    private OnShareClickListener listener;

    public interface OnShareClickListener {
        void onShareClick(ZdylOpenDoorKeyBean key);
    }

    public OpenDoorKeyAdapter(Context context, OnShareClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the given list as it is; a null list gives a count of 0.
     */
    public OpenDoorKeyAdapter(Context context, OnShareClickListener listener, List<ZdylOpenDoorKeyBean> items) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Object getItem(int position) {
        return getKeyAt(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ZdylOpenDoorKeyBean getKeyAt(int position) {
        // Needs a position below the list size; only a null list returns null.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpenDoorKeyViewHolder holder;
        if (convertView == null) {
            holder = new OpenDoorKeyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_list, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OpenDoorKeyViewHolder) convertView.getTag();
        }
        final ZdylOpenDoorKeyBean key = items.get(position);
        if (key != null) {
            holder.pidView.setText(key.getPid());
            holder.lockNameView.setText(key.getLockName());
            // Set again on every bind so the button shares the key now in this row; a null
            // listener makes the tap do nothing.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(key);
                    }
                }
            });
        }
        // Rows beyond index 2 animate once each as the list scrolls further down, and lastPosition
        // then holds the deepest animated row.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }


    public void setItems(List<ZdylOpenDoorKeyBean> items) {
        // Null becomes an empty list; otherwise the caller's list is kept, so later changes to it
        // appear after the next notify.
        this.items = items == null ? new ArrayList<ZdylOpenDoorKeyBean>() : items;
        this.notifyDataSetChanged();

    }

    static final class OpenDoorKeyViewHolder {
        @ViewInject(R.id.tv_key_pid)
        AppCompatTextView pidView;

        @ViewInject(R.id.tv_key_name)
        AppCompatTextView lockNameView;

        @ViewInject(R.id.btn_share)
        AppCompatButton shareButton;

    }
}
