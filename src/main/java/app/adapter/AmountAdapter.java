/*
 * Shows a list of strings in a RecyclerView, one text cell each, and hands the tapped cell's
 * string to the listener given at construction. setData replaces the whole list and redraws every
 * cell, and each bind attaches a new click handler that captures the string for that position.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zdyl.cust.android.R;

/**
 * 价格筛选：每格一个价格区间，点击交给监听
 */
public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.AmountViewHolder> {

    public interface OnAmountClickListener {
        void onAmountClick(String amount);
    }

    private Context context;
    private OnAmountClickListener listener;
    private List<String> items = new ArrayList<>();

    public AmountAdapter(Context context, OnAmountClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing. A
        // non-null list is kept by reference, so the caller's later edits appear only after
        // another setData or notify call.
        this.items = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false));
    }

    @Override
    public void onBindViewHolder(AmountViewHolder holder, int position) {
        final String amount = items.get(position);
        holder.text.setText(amount);
        // The handler is replaced on every bind, so a recycled cell reports the string it shows
        // now, not the one it showed before.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAmountClick(amount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AmountViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        AmountViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
