/*
 * Backs a ListView of lease and sale listings. setData replaces the list, addData appends a page,
 * and getView fills a recycled row with title, type, community and size, price and time from each
 * LeaseHouseInfoBean.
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

import tw.solvetro.android.bean.LeaseHouseInfoBean;

import zdyl.cust.android.R;

/**
 * 租售房源列表：标题、出租/出售、小区户型面积、价格和发布时间
 */
public class LeaseListAdapter extends BaseAdapter {

    private Context context;
    private List<LeaseHouseInfoBean> items = new ArrayList<>();

    public LeaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null becomes an empty list; a non-null list is kept by reference, so addData later appends
     * to that same object.
     */
    public void setData(List<LeaseHouseInfoBean> data) {
        this.items = data == null ? new ArrayList<LeaseHouseInfoBean>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<LeaseHouseInfoBean> data) {
        // Null pages are ignored entirely, including the refresh.
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LeaseHouseInfoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_house, parent, false);
        }
        LeaseHouseInfoBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_house_title)).setText(bean.getHouseTitle());
        ((TextView) convertView.findViewById(R.id.tv_rtype)).setText("1".equals(bean.getRType()) ? "出售" : "出租");
        ((TextView) convertView.findViewById(R.id.tv_house_info)).setText(
                bean.getCommName() + "  " + bean.getHouseType() + "  " + bean.getHouseSize() + "㎡");
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.getAmount() + bean.getAmountType());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getCreateTime());
        return convertView;
    }
}
