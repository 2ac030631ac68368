/*
 * Shows pictures from a list of URLs in a RecyclerView, each row bound through a data-binding
 * holder. The row count is the smaller of size and the list length. Because size starts at 0,
 * setSize must be given a positive value before any row shows.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BindingHolder;
import app.databinding.ImageMarketItemBinding;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * The pictures of a post, one under another. An empty entry (a post without pictures) shows
 * nothing. A tap reports the picture's URL.
 */
public class ImgAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private Listener listener;
    private List<String> list;
    /** How many of the list's pictures are shown. */
    private int size;

    public interface Listener {
        void onImageClick(String url);

        void onImageDelClick(String url);

        void onAddImageClick();
    }

    public ImgAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    /**
     * Does not refresh the view, so the new size counts only from the next setList or refresh.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: size 9 with 4 URLs gives 4 rows, and size 3 with 4 URLs gives 3.
        return Math.min(size, list.size());
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageMarketItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_market_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        final String url = list.get(position);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.iv_img);
        if (BaseUtils.isEmpty(url)) {
            holder.itemView.setVisibility(View.GONE);
            // Cleared because a reused holder may still carry the click of an earlier row that had
            // a URL.
            image.setOnClickListener(null);
            return;
        }
        // Needed because a reused holder may have been hidden by an empty entry.
        holder.itemView.setVisibility(View.VISIBLE);
        // The loading picture shows while Picasso fetches, and the default picture replaces it if
        // the load fails.
        Picasso.with(context).load(url).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(url);
            }
        });
    }
}
