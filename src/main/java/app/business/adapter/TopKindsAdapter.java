/*
 * Shows business categories as a RecyclerView of data-bound tiles, each with a title and one icon,
 * and reports tile taps to OnKindClickListener.click. setKinds replaces the list and redraws every
 * row. RecyclerView then calls inflateViewHolder and bindItem. The binding follows
 * ShopTopKindsAdapter step for step, but with a different layout and a 150 by 180 image size.
 */
package app.business.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.image.ImageLoader;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemBusinessClassifyBinding;

import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 经营分类子组件adapter
 */

public class TopKindsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private OnKindClickListener listener;
    private List<TopKindsBean> kinds;

    public TopKindsAdapter(Context context, OnKindClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        kinds = new ArrayList<>();
    }

    /**
     * Holds the caller's list itself. An empty input becomes a new list, so getItemCount returns
     * 0.
     */
    public void setKinds(List<TopKindsBean> list) {
        kinds = BaseUtils.isEmpty(list) ? new ArrayList<TopKindsBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    public BindingHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemBusinessClassifyBinding binding = DataBindingUtil.inflate(inflater
                , R.layout.item_business_classify, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BindingHolder holder, int position) {
        ItemBusinessClassifyBinding binding = (ItemBusinessClassifyBinding) holder.getBinding();
        final TopKindsBean kind = kinds.get(position);
        if (kind != null) {
            // An empty name is shown as an empty string, clearing any title left by the recycled
            // row.
            binding.tvTitle.setText(BaseUtils.isEmpty(kind.getTypeName()) ? "" : kind.getTypeName());
            String icon = "";
            if (!BaseUtils.isEmpty(kind.getIcon())) {
                // When the icon value lists several addresses, only the first is loaded:
                // "k1.png,k2.png" gives "k1.png". The -1 limit keeps empty pieces, so ",k2.png"
                // yields an empty first entry and the default image is used.
                if (kind.getIcon().contains(",")) {
                    icon = kind.getIcon().split(",", -1)[0];
                }else{
                    icon = kind.getIcon();
                }
            }
            // Each branch issues a new load, so the tile's picture is replaced for every item. The
            // request is centre-cropped and sized 150 by 180.
            if (!BaseUtils.isEmpty(icon)) {
                ImageLoader.with(context).load(icon)
                        .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                        .centerCrop().override(150, 180).into(binding.imView);
            } else {
                ImageLoader.with(context).load(R.mipmap.ic_default_adimage)
                        .centerCrop().override(150, 180).into(binding.imView);
            }

            // A fresh listener is set on each bind, and it captures this position's kind.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(kind);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    public interface OnKindClickListener{
        void click(TopKindsBean kind);
    }
}
