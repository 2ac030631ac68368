/*
 * Drives a RecyclerView grid of picked pictures, each either a URL already uploaded or a local
 * file path. The item count includes one extra "+" cell while fewer than maxCount pictures are
 * held, and onBindViewHolder decides by position whether it is binding a picture or that cell. All
 * clicks go to the single ImageClickListener: taps on a picture and its delete mark report the
 * path, and the "+" cell reports an add request. maxCount must be set before the grid is shown,
 * since it starts at 0.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ImageItemBinding;

import zdyl.cust.android.R;

/**
 * Grid of the pictures picked for a post or report: local files or, when editing, URLs already
 * uploaded. While fewer than maxCount are picked, a last "+" cell asks for more; getItemCount
 * counts that cell.
 */
public class ImagePickAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private List<String> images;
    /**
     * Upper bound on pictures; while it stays 0 the "+" cell never appears, because no size is
     * below 0.
     */
    private int maxCount;
    private ImageClickListener listener;

    public interface ImageClickListener {
        void onImageClick(String path);

        void onImageDelClick(String path);

        void onAddImageClick();
    }

    public ImagePickAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    /**
     * Does not refresh the grid, so it should be called before setImages or followed by a notify
     * call.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImages(List<String> images) {
        // The list is kept by reference; adding or removing paths in the caller's list takes
        // effect on the next notify.
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6: 3 pictures give 4 cells, the fourth being "+"; 6 pictures give 6 cells
        // and no "+".
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_item, parent, false);
        // The binding is stored on the holder, but binding below finds the views by id on the root
        // instead.
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        View root = holder.itemView;
        ImageView image = (ImageView) root.findViewById(R.id.iv_pick_image);
        View add = root.findViewById(R.id.tv_pick_add);
        View delete = root.findViewById(R.id.tv_pick_delete);
        // The "+" cell can only sit at index images.size(), because getItemCount adds exactly one
        // cell after the pictures.
        if (position == images.size()) {
            image.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is used without a null check, so setImageClickListener must be
                    // called before the grid is tapped.
                    listener.onAddImageClick();
                }
            });
            return;
        }
        // The path is captured per bind, so taps report the path itself rather than a position
        // that may shift after a delete.
        final String path = images.get(position);
        add.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        // Lower-casing makes "HTTP" and "https" addresses load as URLs; anything else is read as a
        // local file. Both are cropped to 300×300.
        if (path.toLowerCase().startsWith("http")) {
            Picasso.with(context).load(path).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).resize(300, 300).centerCrop().into(image);
        } else {
            Picasso.with(context).load(new File(path)).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).resize(300, 300).centerCrop().into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(path);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageDelClick(path);
            }
        });
    }
}
