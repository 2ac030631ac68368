/*
 * Lists the user's special-service messages in a RecyclerView, binding the title, content, publish
 * date, reply count and a thumbnail for each MySpecialServicesBean. setServices replaces the list
 * and appendServices extends it, and each redraws all rows. RecyclerView then calls
 * inflateViewHolder and bindItem. Each row forwards three gestures to OnSpecialServiceListener: a
 * tap on the row, a long press on the row and a tap on the reply control. No LayoutInflater is
 * stored; a new one is taken from the context at each inflation.
 */
package app.business.adapter;

import android.annotation.SuppressLint;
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

import app.databinding.ItemMySpecialServicesBinding;

import tw.solvetro.android.bean.shop.MySpecialServicesBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 我的特约服务列表Adapter
 *
 */

public class SpecialServicesAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnSpecialServiceListener listener;
    private List<MySpecialServicesBean> services;

    public SpecialServicesAdapter(Context context, OnSpecialServiceListener listener) {
        this.context = context;
        this.listener = listener;
        services = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so appendServices later adds into it. An empty input is
     * replaced by a new list.
     */
    public void setServices(List<MySpecialServicesBean> list) {
        services = BaseUtils.isEmpty(list) ? new ArrayList<MySpecialServicesBean>() : list;
        notifyDataSetChanged();
    }

    public void appendServices(List<MySpecialServicesBean> list) {
        list = BaseUtils.isEmpty(list) ? new ArrayList<MySpecialServicesBean>() : list;
        services.addAll(list);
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
        ItemMySpecialServicesBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_my_special_services
                ,parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingHolder holder, int position) {
        ItemMySpecialServicesBinding binding = (ItemMySpecialServicesBinding) holder.getBinding();
        final MySpecialServicesBean service = services.get(position);
        if (service != null) {
            // A missing title falls back to a fixed label. Content and date fall back to empty
            // strings, so a recycled row does not keep the previous item's text.
            binding.tvTitle.setText(BaseUtils.isEmpty(service.getTitle()) ? "特约服务留言" : service.getTitle());
            binding.tvContent.setText(BaseUtils.isEmpty(service.getContent()) ? "" : service.getContent());
            binding.tvPubDate.setText(BaseUtils.isEmpty(service.getPubDate()) ? "" : service.getPubDate());
            // Concatenating with an empty string turns the count into text whatever its type, so a
            // count of 3 is shown as "3".
            binding.tvReplyCount.setText("" + service.getReplyCount());

            String image = "";
            if (!BaseUtils.isEmpty(service.getImages())) {
                // Only the first of several comma-separated image addresses is shown:
                // "x.jpg,y.jpg" gives "x.jpg". A leading comma gives an empty first entry, which
                // leads to the default image.
                if (service.getImages().contains(",")) {
                    image = service.getImages().split(",", -1)[0];
                }else{
                    image = service.getImages();
                }
            }
            // Both branches load into the same view, centre-cropped at 160 by 160, so the
            // thumbnail is replaced for every item the row shows.
            if (!BaseUtils.isEmpty(image)) {
                ImageLoader.with(context).load(image)
                        .placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage)
                        .centerCrop().override(160, 160).into(binding.ivImage);
            } else {
                ImageLoader.with(context).load(R.mipmap.ic_default_adimage)
                        .centerCrop().override(160, 160).into(binding.ivImage);
            }

            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(service);
                }
            });
            // Returning true marks the long press as consumed, so Android does not also deliver
            // the row's normal click after it.
            binding.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(service);
                    return true;
                }
            });

            // The reply control has its own listener, so a tap on it goes to onReplyClick and not
            // to the row's onClick.
            binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReplyClick(service);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public interface OnSpecialServiceListener{
        void onClick(MySpecialServicesBean service);
        void onLongClick(MySpecialServicesBean service);
        void onReplyClick(MySpecialServicesBean service);
    }
}
