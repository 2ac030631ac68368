/*
 * Shows a list of goods in a RecyclerView, one data-bound row per GoodsBean, with an image, name,
 * short name and actual price. Callers fill the list with setGoods or extend it with appendGoods.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which hand off to
 * inflateViewHolder and bindItem. A tap on a row goes to the OnGoodsClickListener given at
 * construction. StoreTopGoodsAdapter uses this class as the grid inside each of its rows.
 */
package app.business.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GoodsListItemBinding;

import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 商品列表Adapter
 *
 */

public class GoodsListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private OnGoodsClickListener listener;
    private List<GoodsBean> goods;
    private Context context;

    public GoodsListAdapter(Context context, OnGoodsClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        goods = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later appendGoods calls add into that
     * same list. An input that BaseUtils.isEmpty reports as empty is replaced by a new list, so
     * getItemCount can read its size.
     */
    public void setGoods(List<GoodsBean> list) {
        goods = BaseUtils.isEmpty(list) ? new ArrayList<GoodsBean>() : list;
        notifyDataSetChanged();
    }

    public void appendGoods(List<GoodsBean> list) {
        list = BaseUtils.isEmpty(list) ? new ArrayList<GoodsBean>() : list;
        goods.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    public BindingHolder inflateViewHolder(ViewGroup parent, int viewType) {
        GoodsListItemBinding binding = DataBindingUtil.inflate(inflater
                , R.layout.item_goods_list, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingHolder holder, int position) {
        GoodsListItemBinding binding = (GoodsListItemBinding) holder.getBinding();
        final GoodsBean good = goods.get(position);
        if (good != null) {
            // If the image fails to load, the default ad image is shown instead.
            Picasso.with(context)
                    .load(good.getGoodsImg())
                    .error(R.mipmap.ic_default_adimage)
                    .into(binding.imView);
            binding.tvTitle.setText(good.getGoodsName());
            binding.tvHint.setText(good.getGoodsSimpleName());
            // The price string is placed after the yuan sign as getActualPrice returns it, with no
            // number formatting.
            binding.tvAmount.setText("￥" + good.getActualPrice());

            // A new listener is set on each bind, replacing the one left by the row's previous
            // item. It captures this position's bean.
            binding.rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.oncLick(good);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface OnGoodsClickListener{
        void oncLick(GoodsBean good);
    }
}
