/*
 * Backs a ListView of cities in the lease filter. setData swaps in the caller's list and refreshes
 * the rows, getView fills each recycled row with the city name, and a tap on a row hands that
 * row's CitySortModel to the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.view.CitySortModel;

import zdyl.cust.android.R;

/**
 * 租售筛选的城市列表，行自己处理点击
 */
public class CityAdapter extends BaseAdapter {

    public interface OnCityClickListener {
        void onCityClick(CitySortModel city);
    }

    private Context context;
    private OnCityClickListener listener;
    private List<CitySortModel> items = new ArrayList<>();

    public CityAdapter(Context context, OnCityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CitySortModel> data) {
        // A null list becomes an empty one, so getCount and getItem never dereference null; a
        // non-null list is kept by reference.
        this.items = data == null ? new ArrayList<CitySortModel>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CitySortModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false);
        }
        final CitySortModel city = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(city.getName());
        // The click listener is set again on every bind because a recycled row may last have shown
        // another city; each call replaces the earlier listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a non-null one must be passed to
                // the constructor.
                listener.onCityClick(city);
            }
        });
        return convertView;
    }
}
