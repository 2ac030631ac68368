/*
 * Shows NeighbourBean entries as RecyclerView rows with a name and a picture, ordered by sort
 * index. A type of 4 switches every row to market name and image; any other value uses circle name
 * and image. Pictures load through Picasso at 300x300, with a loading placeholder and a default
 * image for errors or missing URLs. Taps go to NeighbourClickListener with the row's entry.
 */
package neighbour;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.adapter.BindingHolder;

import app.databinding.CircleTypeItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NeighbourAdapter extends RecyclerView.Adapter {
    private NeighbourClickListener listener;
    private Context context;
    private List<NeighbourBean> neighbours;
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public NeighbourAdapter(Context context, NeighbourAdapter.NeighbourClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.neighbours = new ArrayList<>();
    }

    /**
     * The given list is sorted in place and then kept, so the caller's own list is reordered as
     * well.
     */
    public void setNeighbours(List<NeighbourBean> neighbours) {
        this.neighbours = sortNeighbours(neighbours == null ? new ArrayList<NeighbourBean>() : neighbours);
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered, so set this before setNeighbours, or refresh afterwards, for it to
     * show.
     */
    public void setType(int type) {
        this.type = type;
    }

    public BindingHolder inflateItem(ViewGroup parent, int viewType) {
        CircleTypeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circletype, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BindingHolder holder, final int position) {
        CircleTypeItemBinding binding = (CircleTypeItemBinding) holder.getBinding();
        final NeighbourBean neighbour = neighbours.get(position);
        if (neighbour != null) {
            if (type == 4) {
                binding.tvCircleType.setText(neighbour.getMarketName());
                // When the image URL is empty, the bundled default image is loaded through Picasso
                // instead. The same placeholder and resize apply, and any load still pending for
                // this view is replaced.
                if(! BaseUtils.isEmpty(neighbour.getMarketImage())){
                    Picasso.with(context).load(neighbour.getMarketImage()).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300, 300).into(binding.imgCircleType);
                }else{
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300, 300).into(binding.imgCircleType);
                }

            } else {
                binding.tvCircleType.setText(neighbour.getCircleName());
                if(! BaseUtils.isEmpty(neighbour.getCircleImage())){
                    Picasso.with(context).load(neighbour.getCircleImage()).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300, 300).into(binding.imgCircleType);
                }else{
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300, 300).into(binding.imgCircleType);
                }

            }
        }
        // Attached even for a null entry, so tapping such a row reports null.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNeighbourClick(neighbour);

            }
        });
    }

    @Override
    public int getItemCount() {
        return neighbours == null || neighbours.size() == 0 ? 0 : neighbours.size();
    }

    /**
     * Null lists and lists with fewer than two entries come back untouched. Otherwise
     * Collections.sort orders the list in place. That sort is stable, so entries with equal
     * indexes keep their input order.
     */
    private List<NeighbourBean> sortNeighbours(List<NeighbourBean> neighbours) {
        if (neighbours == null || neighbours.size() == 0) {
            return neighbours;
        }
        if (neighbours.size() < 2) {
            return neighbours;
        }
        Collections.sort(neighbours, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBySortIndex((NeighbourBean) o1, (NeighbourBean) o2);
            }

            // Null entries sort before all others, because a null first returns -1 against a
            // non-null second. For example, sort indexes [5, null, 2] become [null, 2, 5].
            public int compareBySortIndex(NeighbourBean first, NeighbourBean second) {
                if (first == null && second == null) {
                    return 0;
                }
                if (second == null) {
                    return 1;
                }
                if (first == null) {
                    return -1;
                }
                // Sort indexes are ints and compare as numbers, so 9 comes before 10.
                return Integer.compare(first.getSortIndex(), second.getSortIndex());
            }

        });
        return neighbours;
    }

    public interface NeighbourClickListener {
        void onNeighbourClick(NeighbourBean neighbour);
    }
}
