/*
 * Lists coupon usage records in a ListView, one row per EmployBean. setList replaces the data and
 * addList appends a further page; both refresh the view. Rows reuse the coupon row layout, putting
 * the deducted amount and the order number with the use time into its fields.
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

import tw.solvetro.android.bean.EmployBean;

import zdyl.cust.android.R;

/**
 * 优惠券使用记录：券名、抵扣金额、订单号和时间
 */
public class EmployListAdapter extends BaseAdapter {
    private Context context;
    private List<EmployBean> list = new ArrayList<>();

    public EmployListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<EmployBean> list) {
        this.list = list == null ? new ArrayList<EmployBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<EmployBean> list) {
        // Appends to whichever list setList last stored, which may be the caller's own list
        // object; the refresh runs even when the argument is null.
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same layout as the coupon list: tv_amount carries the deduction and tv_date the
            // order number plus time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        EmployBean use = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(use.getCouponName());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText("抵扣 ￥" + use.getUseAmount());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("订单号：" + use.getReceiptSign() + "  " + use.getUseDate());
        return convertView;
    }
}
