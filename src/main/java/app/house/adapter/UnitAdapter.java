/*
 * Supplies an AdapterView with one text row per UnitBean, showing the unit number in the same
 * data-bound layout that the building rows use. setUnits swaps the list and refreshes. getView
 * reuses recycled rows by keeping a BindingHolder in each row's tag.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.HouseBuildSelectBinding;

import tw.solvetro.android.bean.house.UnitBean;

import zdyl.cust.android.R;

public class UnitAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Never null after construction or setUnits, so getCount reads its size directly.
     */
    private List<UnitBean> units;

    @Override
    public Object getItem(int position) {
        return getUnit(position);
    }

    public UnitAdapter(Context context)
    {
        this.context = context;
        this.units = new ArrayList<>();
    }

    public void setUnits(List<UnitBean> units) {
        // Keeps the caller's list by reference; null becomes an empty list.
        this.units = units == null ? new ArrayList<UnitBean>() : units;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return units.size();
    }

    public UnitBean getUnit(int position)
    {
        // No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException.
        return units.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so ids are not stable across setUnits.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding;
        // A fresh row is inflated through DataBindingUtil and tagged with its holder, so a
        // recycled row can recover its binding.
        if(convertView == null){
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_house_build_select, parent, false);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        }else{
            BindingHolder holder = (BindingHolder) convertView.getTag();
            binding = (HouseBuildSelectBinding) holder.getBinding();
        }

        UnitBean unitBean = units.get(position);

        // A null entry keeps the recycled row's previous text.
        if(unitBean != null){
            // String.valueOf turns the value into its text form, so a number such as 3 shows as 3.
            binding.tvText.setText(String.valueOf(unitBean.getUnitSNum()));
        }

        // Flushes pending binding work before the row is returned.
        binding.executePendingBindings();
        return convertView;

    }
}
