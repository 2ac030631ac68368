/*
 * Fills a RecyclerView grid of functions, one cell per MainBean showing its icon resource and
 * name. Holder finds its two views once, when it is made. Each bind sets those views and attaches
 * a click that passes the function name to OnServiceClickListener.onInput, so the listener tells
 * cells apart only by name.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.model.MainBean;

import zdyl.cust.android.R;

/**
 * The home function grid: one cell per MainBean, its icon over its name. A tap hands the name to
 * the listener, which dispatches on it.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.Holder> {
    private Context context;
    private OnServiceClickListener listener;
    private List<MainBean> items = new ArrayList<>();

    public ServiceAdapter(Context context, OnServiceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<MainBean> list) {
        // Null becomes an empty list. The caller's list is kept, not copied.
        this.items = list == null ? new ArrayList<MainBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MainBean bean = items.get(position);
        // getImgRes goes straight to setImageResource, so it must be a drawable resource id.
        holder.icon.setImageResource(bean.getImgRes());
        holder.name.setText(bean.getFunName());
        // Each bind sets a fresh listener, so a reused cell reports the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInput(bean.getFunName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caching the two views here keeps findViewById out of each bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_service);
            name = (TextView) view.findViewById(R.id.tv_service);
        }
    }

    public interface OnServiceClickListener {
        void onInput(String funName);
    }
}
