/*
 * Shows the usable coupons in a ListView, one row per CouponBean with its name, remaining balance
 * against face value, and end date. setList replaces the data and refreshes; there is no append.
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

import tw.solvetro.android.bean.CouponBean;

import zdyl.cust.android.R;

/**
 * 可用优惠券：名称、余额/面额、有效期
 */
public class CouponListAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> list = new ArrayList<>();

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CouponBean> list) {
        // Null is turned into an empty list so getCount returns 0; otherwise the caller's list
        // object itself is used.
        this.list = list == null ? new ArrayList<CouponBean>() : list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        CouponBean coupon = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(coupon.getCouponName());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText("余额 ￥" + coupon.getBalance() + " / 面额 ￥" + coupon.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("有效期至 " + coupon.getEndDate());
        return convertView;
    }
}
