/*
 * Binds a list of shop items into a RecyclerView, each card showing the item's first image, its
 * name and its net price, and forwards card taps to a ShopClickListener. setShops swaps the whole
 * list and triggers a full rebind. onCreateViewHolder inflates a card, the holder looks up its
 * views once, and onBindViewHolder only fills them for the item at each position.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {

    private List<ShopBean> shops = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    private final ShopClickListener listener;

    private Context context;

    private int position = -1;

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayoutCompat rootLayout;
        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView amount;

        public ShopViewHolder(View view) {
            super(view);
            this.rootLayout = (LinearLayoutCompat) view.findViewById(R.id.ll_view);
            this.image = (AppCompatImageView) view.findViewById(R.id.iv_img);
            this.title = (AppCompatTextView) view.findViewById(R.id.tv_title);
            this.amount = (AppCompatTextView) view.findViewById(R.id.tv_amount);
        }
    }

    public ShopAdapter(Context context, ShopClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShops(List<ShopBean> shops) {
        this.shops = shops == null ? new ArrayList<>() : shops;
        notifyDataSetChanged();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, final int position) {
        final ShopBean shop = shops.get(position);
        // A null entry leaves the recycled card showing its previous contents.
        if (shop == null) {
            return;
        }
        String[] images;
        if(BaseUtils.isEmpty(shop.getImg())){
            images=new String[]{""};
        }else {
            // The -1 limit keeps empty pieces, so ",b.jpg" splits into "" and "b.jpg"; images[0]
            // is then empty and the default image is shown.
            images = shop.getImg().split(",", -1);
        }
        // Only the first of the comma-separated image URLs is loaded, scaled to 160 × 120. An
        // empty value shows the default image.
        if (!BaseUtils.isEmpty(images[0])) {
            Picasso.with(context).load(images[0]).resize(160, 120).into(holder.image);
        } else {
            // Cancelling stops a load still pending for this recycled view from later replacing
            // the default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.ic_default_adimage);
        }
        holder.title.setText(shop.getResourcesName());
        // Shows sale price minus discount with two decimals, for example 99.0 - 10.5 shows
        // "88.50".
        holder.amount.setText(String.format("%.2f", shop.getResourcesSalePrice() - shop.getResourcesDisCountPrice()));

        // The listener captures the item bound now; each rebind installs a new one, so a tap
        // always reports the card's current item.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShopClick(shop);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public interface ShopClickListener {
        void onShopClick(ShopBean shop);
    }
}
