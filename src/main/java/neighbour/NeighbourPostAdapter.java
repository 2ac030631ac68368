/*
 * Shows NeighbourBean posts as rows inflated from item_my_post, each with a title, a date, one
 * thumbnail and clickable body and delete views. setItems replaces the list and addItems appends
 * to it, and both redraw every row. setMode picks which date the rows show. Clicks go to the
 * NeighbourActionListener given at construction, together with the bean bound to that row.
 */
package neighbour;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemMyPostBinding;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NeighbourPostAdapter extends RecyclerView.Adapter<BindingHolder> {

    private Context context;
    private List<NeighbourBean> items;
    private NeighbourActionListener listener;

    /**
     * Only the value 4 is tested. It shows the last-edit date, while any other value, including
     * the default 0, shows the publish date. setMode does not redraw, so a change reaches only
     * rows bound afterwards.
     */
    private int mode;

    public NeighbourPostAdapter(Context context, NeighbourActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the given list object itself rather than a copy, so a later addItems appends into the
     * caller's list. A null argument becomes a fresh empty list, so items is not null afterwards.
     */
    public void setItems(List<NeighbourBean> items) {
        this.items = items == null ? new ArrayList<NeighbourBean>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<NeighbourBean> items) {
        this.items.addAll(items == null ? new ArrayList<NeighbourBean>() : items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyPostBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_post, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        final ItemMyPostBinding binding = (ItemMyPostBinding) holder.getBinding();
        final NeighbourBean bean = items.get(position);
        // When the bean is null the views are left untouched, so a recycled row keeps the previous
        // row's title, date and image.
        if (bean != null) {
            binding.tvTitle.setText(bean.getTitle());
            if (mode == 4) {
                binding.tvDate.setText(bean.getLastEditDate());
            } else {
                binding.tvDate.setText(bean.getPubDate());
            }

            String imageUrl = "";
            if (!BaseUtils.isEmpty(bean.getImages())) {
                 // Only the first comma-separated entry is shown, for example "a.jpg,b.jpg" gives
                 // "a.jpg".
                 if (bean.getImages().contains(",")) {
                     String[] images = bean.getImages().split(",");
                     imageUrl = images[0];
                 }else {
                     imageUrl = bean.getImages();
                 }
            }

            if (!BaseUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(160, 160)
                        .into(binding.ivImage);
            } else {
                // Loading the default image here, instead of leaving the view alone, replaces any
                // thumbnail left from a recycled row. Both branches request a 160 by 160
                // centre-cropped image.
                Glide.with(context)
                        .load(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(160, 160)
                        .into(binding.ivImage);
            }
        }
        // Both listeners are attached even when the bean is null, and each captures the bean bound
        // at this moment.
        binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(bean);
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(bean);
            }
        });
    }

    public interface NeighbourActionListener {
        void onclick(NeighbourBean neighbourBean);

        void delete(NeighbourBean neighbourBean);
    }

}
