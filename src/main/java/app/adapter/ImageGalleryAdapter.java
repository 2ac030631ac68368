package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import drag.ReportUploadView;
import zdyl.cust.android.R;

/**
 * Picture grid of a report: addresses (http) or local paths, at most six. While editable each
 * picture has a delete mark, and with the add button on, an add tile follows the pictures until
 * six are there. Taps and deletes go to the ImageActionListener with the position; the list given
 * to setData is kept as is, so moving items reorders the caller's list too. The host is the
 * screen (form or detail) the grid belongs to.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder> {
    private static final int MAX_IMAGES = 6;

    private final Context context;
    private final ImageActionListener listener;
    private List<String> images = new ArrayList<>();
    private boolean editable = true;
    private boolean showAddButton = true;

    public interface ImageActionListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onDel(ImageViewHolder holder, int position);

        void onImageClick(ImageViewHolder holder, int position);
    }

    public interface OnImageActionListener extends ImageActionListener {
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;
        final View delete;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_pick_image);
            add = itemView.findViewById(R.id.tv_pick_add);
            delete = itemView.findViewById(R.id.tv_pick_delete);
        }
    }

    public ImageGalleryAdapter(Context context, ImageActionListener listener, ReportUploadView host) {
        this.context = context;
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        this.images = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    public void setImages(List<String> data) {
        setData(data);
    }

    /** Whether the position holds a picture (not the add tile). */
    public boolean isImage(int position) {
        return position >= 0 && position < images.size();
    }

    /** Moves a picture to another place, as a drag does. */
    public void moveItem(int from, int to) {
        if (isImage(from) && isImage(to)) {
            Collections.rotate(images.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
            notifyItemMoved(from, to);
        }
    }

    @Override
    public int getItemCount() {
        return showAddButton && images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(holder, holder.getAdapterPosition());
            }
        });
        if (!isImage(position)) {
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            return;
        }
        String path = images.get(position);
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDel(holder, holder.getAdapterPosition());
            }
        });
        if (path.toLowerCase().startsWith("http")) {
            Picasso.with(context).load(path).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).resize(300, 300).centerCrop().into(holder.image);
        } else {
            Picasso.with(context).load(new File(path)).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).resize(300, 300).centerCrop().into(holder.image);
        }
    }
}
