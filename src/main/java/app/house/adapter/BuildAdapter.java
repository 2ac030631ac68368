/*
 * Supplies an AdapterView with one data-bound text row per BuildBean, showing its build name.
 * setBuilds swaps the backing list and refreshes. getView reuses recycled rows by keeping a
 * BindingHolder in each row's tag.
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

import tw.solvetro.android.bean.house.BuildBean;

import zdyl.cust.android.R;

public class BuildAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Never null after construction or setBuilds, so getCount reads its size directly.
     */
    private List<BuildBean> builds;

    @Override
    public Object getItem(int position) {
        return getBuild(position);
    }

    public BuildAdapter(Context context)
    {
        this.context = context;
        this.builds = new ArrayList<>();
    }

    public void setBuilds(List<BuildBean> builds) {
        // Keeps the caller's list by reference, so its later changes show on the next refresh;
        // null becomes an empty list.
        this.builds = builds == null ? new ArrayList<BuildBean>() : builds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return builds.size();
    }

    public BuildBean getBuild(int position)
    {
        // No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException.
        return builds.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so ids are not stable across setBuilds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding;
        // A fresh row is inflated through DataBindingUtil, and its root is tagged with the holder
        // so a recycled row can recover its binding.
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

        BuildBean buildBean = builds.get(position);

        // A null entry leaves the recycled row's previous text in place.
        if(buildBean != null){
            binding.tvText.setText(buildBean.getBuildName());
        }

        // Flushes pending binding work at once, before the row is returned.
        binding.executePendingBindings();
        return convertView;

    }
}
