/*
 * Shows PreventBean entries in a RecyclerView with the car sign, an optional code and a selected
 * or unselected icon, and passes a tapped row's bean to OnPreventClickListener. The adapter never
 * changes a bean's status itself. A new icon appears only after the caller updates the bean and
 * calls setData or another refresh.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemPreventBinding;

import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class PreventListAdapter extends RecyclerView.Adapter<BindingHolder> {

    private List<PreventBean> items;
    private Context context;
    private OnPreventClickListener listener;

    public PreventListAdapter(Context context, OnPreventClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setData(List<PreventBean> list) {
        this.items = list == null ? new ArrayList<PreventBean>() : list;

        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPreventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_prevent, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        ItemPreventBinding binding = (ItemPreventBinding) holder.getBinding();
        final PreventBean prevent = items.get(position);
        if (prevent != null) {
            // With a non-empty defense code, the text is the car sign followed by the code in
            // parentheses; for example, sign "A1" and code "7" give "A1 (7)". Otherwise only the
            // car sign is shown.
            if(!BaseUtils.isEmpty(prevent.getDefenseCode())) {
                binding.tvCarSign.setText(prevent.getCarSign() + " ("+ prevent.getDefenseCode() + ")");
            }else {
                binding.tvCarSign.setText(prevent.getCarSign());
            }
            // Both branches set an icon, so a recycled row never keeps the previous bean's state.
            if (prevent.isStatus()) {
                // 选中了
                binding.imSelect.setImageResource(R.mipmap.selects);
            } else {
                // 未选中
                binding.imSelect.setImageResource(R.mipmap.select);
            }
            // The listener captures this row's bean at bind time, so taps report the bean
            // currently shown.
            binding.rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPreventClick(prevent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPreventClickListener {
        void onPreventClick(PreventBean prevent);
    }
}
