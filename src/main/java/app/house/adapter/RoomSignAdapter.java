/*
 * Backs a list widget with RoomSignBean entries, showing each room's getRoomSign text in the same
 * row layout the building picker uses. setRooms swaps the list, turning null into an empty one,
 * and signals a refresh. getView reuses a recycled row by reading its data binding back from the
 * view tag set through BindingHolder.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.adapter.BindingHolder;

import app.databinding.HouseBuildSelectBinding;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.house.RoomSignBean;

import zdyl.cust.android.R;

public class RoomSignAdapter extends BaseAdapter {
    private Context context;
    private List<RoomSignBean> rooms;


    @Override
    public Object getItem(int i) {
        return getRoom(i);
    }

    public RoomSignAdapter(Context context) {
        this.context = context;
        this.rooms = new ArrayList<>();
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setRooms(List<RoomSignBean> rooms) {
        this.rooms = rooms == null ? new ArrayList<RoomSignBean>() : rooms;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return rooms.size();
    }

    /**
     * The index must be in 0..size-1, otherwise List.get throws IndexOutOfBoundsException.
     */
    public RoomSignBean getRoom(int i) {
        return rooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_house_build_select, viewGroup, false);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            binding = (HouseBuildSelectBinding) ((BindingHolder) view.getTag()).getBinding();
        }
        RoomSignBean room = rooms.get(i);
        // A null entry leaves the text from the view's previous use.
        if (room != null) {
            binding.tvText.setText(room.getRoomSign());
        }
        // Pushes the text change into the view now rather than on the next frame.
        binding.executePendingBindings();
        return view;
    }
}
