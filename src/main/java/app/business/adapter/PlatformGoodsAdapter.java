/*
 * Lists platform goods in a RecyclerView, binding each GoodsBean to a row with its image, names,
 * actual and market prices and sales count. setGoods replaces the goods list and appendGoods
 * extends it, and each is followed by a full notifyDataSetChanged. RecyclerView then drives
 * inflateViewHolder and bindItem through the adapter callbacks. Each row reports two separate taps
 * to OnPlatformGoodsListener: one on the row itself and one on the shopping-cart icon.
 */
package app.business.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemPlatformBinding;

import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 平台商品列表Adapter
 *
 */

public class PlatformGoodsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private OnPlatformGoodsListener listener;
    private List<GoodsBean> goods;
    private Context context;

    public PlatformGoodsAdapter(Context context, OnPlatformGoodsListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        goods = new ArrayList<>();
    }

    /**
     * The caller's list is held by reference, so appendGoods later grows it in place. An empty
     * input is replaced by a new list.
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
        ItemPlatformBinding binding = DataBindingUtil.inflate(inflater
                , R.layout.item_platform, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingHolder holder, int position) {
        ItemPlatformBinding binding = (ItemPlatformBinding) holder.getBinding();
        final GoodsBean good = goods.get(position);
        if (good != null) {
            Picasso.with(context)
                    .load(good.getGoodsImg())
                    .error(R.mipmap.ic_default_adimage)
                    .into(binding.imView);
            binding.tvTitle.setText(good.getGoodsName());
            binding.tvHint.setText(good.getGoodsSimpleName());
            // Both prices arrive as strings and are parsed to doubles, with an empty string
            // counted as 0. A string such as "12.5" becomes 12.5, while a non-numeric string makes
            // Double.parseDouble throw.
            double actualPrice = BaseUtils.isEmpty(good.getActualPrice()) ? 0 : Double.parseDouble(good.getActualPrice());
            double salePrice = BaseUtils.isEmpty(good.getSalePrice()) ? 0 : Double.parseDouble(good.getSalePrice());
            // Concatenating a double prints it through Double.toString, so 80 shows as ￥80.0 and a
            // missing price as ￥0.0.
            binding.tvAmount.setText("￥" + actualPrice);
            binding.tvSaleAmount.setText("市场价：￥" + salePrice);
            // The market price is struck through only when the actual price is lower, as with 80.0
            // against 100.0. Equal or higher prices clear the strike-through flag.
            if (actualPrice < salePrice){
                // The flags are combined bitwise, so any other paint flags already on the view are
                // kept and only the strike-through bit changes.
                binding.tvSaleAmount.setPaintFlags(binding.tvSaleAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Clearing the bit matters because rows are recycled: a view struck through for an
                // earlier item would otherwise keep the line.
                binding.tvSaleAmount.setPaintFlags(binding.tvSaleAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The sold count is placed between the two fixed words as getSoldCount returns it.
            binding.tvSaleCount.setText("已销售" + good.getSoldCount() + "笔");

            binding.rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.oncLick(good);
                }
            });

            // The cart icon has its own listener, so a tap on it calls onShopCardClick rather than
            // the row's oncLick.
            binding.ivShopCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShopCardClick(good);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface OnPlatformGoodsListener{
        void onShopCardClick(GoodsBean good);
        void oncLick(GoodsBean good);
    }
}
