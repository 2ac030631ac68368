/*
 * Shows shop categories as a RecyclerView of data-bound tiles, each with a title and one icon, and
 * reports tile taps to OnShopKindClickListener. setKinds replaces the whole list and redraws it.
 * RecyclerView then calls inflateViewHolder and bindItem through the standard adapter callbacks.
 * The icon field may hold several comma-separated addresses, and only the first is loaded.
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

import app.databinding.ItemShopTopKindsBinding;

import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 店铺分类子组件adapter
 */

public class ShopTopKindsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private OnShopKindClickListener listener;
    private List<TopKindsBean> kinds;

    public ShopTopKindsAdapter(Context context, OnShopKindClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        kinds = new ArrayList<>();
    }

    /**
     * Holds the caller's list by reference. An input that BaseUtils.isEmpty reports as empty
     * becomes a new list, so getItemCount returns 0.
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
        ItemShopTopKindsBinding binding = DataBindingUtil.inflate(inflater
                , R.layout.item_shop_top_kinds, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BindingHolder holder, int position) {
        ItemShopTopKindsBinding binding = (ItemShopTopKindsBinding) holder.getBinding();
        final TopKindsBean kind = kinds.get(position);
        if (kind != null) {
            // An empty type name is shown as an empty string, so the recycled view drops the
            // previous item's title.
            binding.titleView.setText(BaseUtils.isEmpty(kind.getTypeName()) ? "" : kind.getTypeName());
            String icon = "";
            if (!BaseUtils.isEmpty(kind.getIcon())) {
                // Only the first entry of a comma-separated value is used: "a.png,b.png" gives
                // "a.png". The -1 limit keeps empty pieces, so ",b.png" gives an empty first
                // entry, which falls through to the default image below.
                if (kind.getIcon().contains(",")) {
                    icon = kind.getIcon().split(",", -1)[0];
                }else{
                    icon = kind.getIcon();
                }
            }
            // With no usable address, the default image is loaded directly, so the tile's picture
            // is reloaded for every item. Both branches request a 160 by 160 centre-cropped image.
            if (!BaseUtils.isEmpty(icon)) {
                ImageLoader.with(context).load(icon)
                        .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                        .centerCrop().override(160, 160).into(binding.imageView);
            } else {
                ImageLoader.with(context).load(R.mipmap.ic_default_adimage)
                        .centerCrop().override(160, 160).into(binding.imageView);
            }

            // Each bind installs a fresh listener that holds this position's kind.
            binding.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onKindClick(kind);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    public interface OnShopKindClickListener{
        void onKindClick(TopKindsBean kind);
    }
}
