/*
 * Backs a ListView of communities in the lease filter. setData swaps in the caller's list and
 * refreshes the rows, getView writes each community's name into a recycled text row, and a tap on
 * a row passes that row's CommunityBean to the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;

import zdyl.cust.android.R;

/**
 * 租售筛选的小区列表，行自己处理点击
 */
public class CommunityAdapter extends BaseAdapter {

    public interface OnCommunityClickListener {
        void onCommunityClick(CommunityBean community);
    }

    private Context context;
    private OnCommunityClickListener listener;
    private List<CommunityBean> items = new ArrayList<>();

    public CommunityAdapter(Context context, OnCommunityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CommunityBean> data) {
        // A null list becomes an empty list so the count is 0 instead of throwing; a non-null list
        // is held by reference, so later edits by the caller appear on the next refresh.
        this.items = data == null ? new ArrayList<CommunityBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommunityBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout is inflated only when no recycled view is offered; otherwise the old
            // row is refilled.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false);
        }
        final CommunityBean community = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(community.getCommName());
        // The listener is rebound on each call so a reused row reports its current community, not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommunityClick(community);
            }
        });
        return convertView;
    }
}
