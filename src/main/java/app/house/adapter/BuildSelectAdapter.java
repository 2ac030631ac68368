/*
 * Supplies a list widget with building strings. setBuildings replaces the backing array, turning
 * null into an empty array, and signals a refresh. getView shows each entry with a fixed suffix
 * appended. A recycled row is reused by reading back the data binding that BindingHolder stored in
 * the view's tag, so any recycled view must have been created by this same method.
 */
package app.house.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.adapter.BindingHolder;

import app.databinding.HouseBuildSelectBinding;

import zdyl.cust.android.R;

public class BuildSelectAdapter extends BaseAdapter {
    private Context context;
    private String[] buildings;


    @Override
    public Object getItem(int i) {
        return getBuilding(i);
    }

    public BuildSelectAdapter(Context context) {
        this.context = context;
        this.buildings = new String[0];
    }

    /**
     * Keeps the caller's array itself, not a copy, so edits to it appear on the next redraw.
     * Mapping null to an empty array means getCount never sees null.
     */
    public void setBuildings(String[] buildings) {
        if (buildings == null) {
            this.buildings = new String[0];
        } else {
            this.buildings = buildings;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return buildings.length;
    }

    /**
     * There is no bounds check, so an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getBuilding(int i) {
        return buildings[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding;
        // A null view means there is no recycled row, so a new binding is inflated and stored in
        // the view's tag. Otherwise the binding stored there earlier is read back.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_house_build_select, viewGroup, false);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            binding = (HouseBuildSelectBinding) ((BindingHolder) view.getTag()).getBinding();
        }
        String building = buildings[i];
        binding.tvText.setText(building+"楼");
        // Applies the text immediately, so the row is correct before it is measured rather than
        // waiting for the next frame.
        binding.executePendingBindings();
        return view;
    }
}
