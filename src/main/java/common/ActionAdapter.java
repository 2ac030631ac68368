/*
 * Backs a RecyclerView list of text actions. setActions replaces the label list and redraws, and
 * onCreateViewHolder inflates one item_base_select row per holder. onBindViewHolder writes the
 * label at its position and sets a click that passes that label to the ActionListener given at
 * construction. The label list and the listener are the only state the methods share.
 */
package common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BindingHolder;
import app.databinding.ItemBaseSelectBinding;

import zdyl.cust.android.R;

/**
 * An action sheet's rows: one label each; a tap hands the label to the listener.
 */
public class ActionAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private ActionListener listener;
    private List<String> actions = new ArrayList<>();

    public ActionAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setActions(List<String> actions) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept by reference, so later edits to it show only after another notify.
        this.actions = actions == null ? new ArrayList<String>() : actions;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBaseSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_base_select, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ItemBaseSelectBinding binding = (ItemBaseSelectBinding) holder.getBinding();
        // The label is captured as a final local, so each row's click reports the label bound at
        // that time. The click listener is set again on every bind, so a recycled holder reports
        // its new label.
        final String action = actions.get(position);
        binding.tvText.setText(action);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionSelected(action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    public interface ActionListener {
        void onActionSelected(String action);
    }
}
