/*
 * Feeds a RecyclerView of room-type choices for the lease filter. setData replaces the string list
 * and refreshes it, each cell shows one string, and a tap on the text passes that string to the
 * listener given at construction.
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
 * 户型筛选：每格一个户型，点击交给监听
 */
public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeViewHolder> {

    public interface OnSizeClickListener {
        void onSizeClick(String size);
    }

    private Context context;
    private OnSizeClickListener listener;
    private List<String> items = new ArrayList<>();

    public SizeAdapter(Context context, OnSizeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<String> data) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        this.items = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false));
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        final String size = items.get(position);
        holder.text.setText(size);
        // The click is bound to the TextView, not the whole item view, so only taps on the text
        // area count.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured string is reported, not the position, so the value stays correct
                // even if the holder is later rebound.
                listener.onSizeClick(size);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as a non-static inner class, so each holder holds a reference to its adapter.
     */
    class SizeViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        SizeViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
