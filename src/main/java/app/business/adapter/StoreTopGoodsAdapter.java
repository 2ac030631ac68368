/*
 * Shows a store's recommended goods as groups. Each outer row has a group title, a see-more link
 * and a three-column grid of goods drawn by a nested GoodsListAdapter. setTopGoods replaces the
 * group list, and bindItem builds the inner grid for each group. This class is itself the inner
 * adapters' OnGoodsClickListener, so a tap on any goods tile comes back through oncLick and is
 * passed on to OnTopGoodsListener.onGoodClick. See-more taps go straight to onSeeMoreCLick.
 */
package app.business.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StoreTopGoodsBinding;

import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopGoodsBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 店铺推荐商品Adapter
 *
 */

public class StoreTopGoodsAdapter extends RecyclerView.Adapter implements GoodsListAdapter.OnGoodsClickListener {

    private LayoutInflater inflater;
    private OnTopGoodsListener listener;
    private List<TopGoodsBean> topGoods;
    private Context context;

    public StoreTopGoodsAdapter(Context context, OnTopGoodsListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        topGoods = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference. An empty input is replaced by a new list.
     */
    public void setTopGoods(List<TopGoodsBean> list) {
        topGoods = BaseUtils.isEmpty(list) ? new ArrayList<TopGoodsBean>() : list;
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
        StoreTopGoodsBinding binding = DataBindingUtil.inflate(inflater
                , R.layout.item_store_top_goods, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BindingHolder holder, int position) {
        StoreTopGoodsBinding binding = (StoreTopGoodsBinding) holder.getBinding();
        final TopGoodsBean top = topGoods.get(position);
        if (top != null) {
            binding.tvGroupTitle.setText(BaseUtils.isEmpty(top.getTypeName()) ? "" : top.getTypeName());
            // The see-more listener is replaced on each bind and carries this row's group.
            binding.tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSeeMoreCLick(top);
                }
            });

            // A new inner adapter is built on every bind, so a recycled row does not reuse the
            // goods of the group it held before. Passing this routes goods taps through oncLick
            // below.
            GoodsListAdapter goodsAdapter = new GoodsListAdapter(context, this);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // setHasFixedSize tells the inner list that its own size does not depend on the
            // adapter contents, which spares relayouts when the data changes.
            binding.recyclerView.setHasFixedSize(true);
            List<GoodsBean> goods = top.getGoods();
            // An empty group binds an empty grid instead of leaving the old goods in place.
            goodsAdapter.setGoods(BaseUtils.isEmpty(goods) ? new ArrayList<GoodsBean>() : goods);
            binding.recyclerView.setAdapter(goodsAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return topGoods.size();
    }

    @Override
    public void oncLick(GoodsBean goods) {
        listener.onGoodClick(goods);
    }

    public interface OnTopGoodsListener{
        void onGoodClick(GoodsBean goods);
        void onSeeMoreCLick(TopGoodsBean top);
    }
}
