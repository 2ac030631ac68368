/*
 * Fills a choice list shown inside an AlertDialog with NeighbourBean entries. Each row shows the
 * market name when type is 4, and the circle name otherwise. Tapping a row first dismisses the
 * dialog passed to the constructor, then hands the chosen entry to the listener. setType only
 * stores the value, so it should be called before data arrives.
 */
package neighbour;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import app.databinding.CircleTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

import zdyl.cust.android.R;

public class CircleTypeAdapter extends RecyclerView.Adapter {
    private CircleTypeListener listener;
    private Context context;
    private List<NeighbourBean> neighbours;
    private AlertDialog dialog;
    /**
     * Starts at 0, so rows show circle names until setType(4) is called.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public CircleTypeAdapter(Context context, CircleTypeListener listener, AlertDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
        this.neighbours = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        this.neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their old text until they are
     * rebound.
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
        // The icon is hidden and the text set to 18sp on every bind, so rows show text only
        // whatever the layout's defaults are.
        binding.imgCircleType.setVisibility(View.GONE);
        binding.tvCircleType.setTextSize(18);
        if (neighbour != null) {
            if (type == 4) {
                binding.tvCircleType.setText(neighbour.getMarketName());
            } else {
                binding.tvCircleType.setText(neighbour.getCircleName());
            }
        }

        // The listener is attached even when the entry is null, in which case a tap reports null.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dialog.dismiss();
                listener.onCircleTypeClickLister(neighbour);
            }
        });
    }

    @Override
    public int getItemCount() {
        return neighbours == null ? 0 : neighbours.size();
    }

    public interface CircleTypeListener {
        void onCircleTypeClickLister(NeighbourBean neighbour);
    }
}
