/*
 * Shows door entries in a RecyclerView, one row per OpenBean showing its door name, and passes the
 * tapped bean to the OnOpenClickListener given at construction. setData swaps in a new list and
 * refreshes every row. onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills it
 * and attaches the click handler.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemOpenListBinding;

import tw.solvetro.android.bean.OpenBean;

import zdyl.cust.android.R;

/**
 * Description:电子钥匙
 */

public class OpenListAdapter extends RecyclerView.Adapter<BindingHolder> {

    /**
     * Starts empty and is never null, because setData turns null into a new empty list;
     * getItemCount relies on this.
     */
    private List<OpenBean> items;
    private Context context;
    private OnOpenClickListener listener;

    public OpenListAdapter(Context context, OnOpenClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setData(List<OpenBean> list) {
        // Keeps the caller's list itself, not a copy, so the caller's later edits appear on the
        // next refresh.
        this.items = list == null ? new ArrayList<OpenBean>() : list;

        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored in the holder so onBindViewHolder can cast it back instead of
        // looking up views again.
        ItemOpenListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_open_list, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        ItemOpenListBinding binding = (ItemOpenListBinding) holder.getBinding();
        final OpenBean openBean = items.get(position);
        if (openBean != null) {
            binding.tvOpenName.setText(openBean.getDoorName());
            // A new listener is made on each bind and captures this row's bean, so a recycled view
            // reports the bean it now shows.
            binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(openBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnOpenClickListener {
        void onclick(OpenBean openBean);
    }
}
