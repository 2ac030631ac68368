/*
 * Fills a ListView with monthly bill rows, each showing a cost name, due date and due amount from
 * one MonthBillBean. setData swaps the backing list and asks the list to redraw. getView reuses
 * recycled rows through a holder kept as the row view's tag, and xUtils fills the holder's fields
 * once, when the row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.MonthBillBean;

import zdyl.cust.android.R;

/**
 * Description: 月度账单适配器
 * Rows use item_bill, the same layout the list shows as its header.
 */
public class BillAdapter extends BaseAdapter {

    private List<MonthBillBean> items;
    private Context context;

    public BillAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<MonthBillBean> list) {
        // A null list becomes an empty one, so getCount returns 0 and no row is drawn.
        this.items = list == null ? new ArrayList<MonthBillBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setData reorders or replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        // Only a new row is inflated and injected. A recycled row brings its holder in the tag set
        // below, and without that tag the holder would be null and the setText calls would fail.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, null);
            holder = new BillViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        // Every text is set on each call, because a recycled row still shows the last bill bound
        // to it.
        MonthBillBean bean = items.get(position);
        holder.costName.setText(bean.getCostName());
        holder.dueDate.setText(bean.getFeesDueDate());
        holder.dueAmount.setText(bean.getDueAmount());
        return convertView;
    }

    /**
     * x.view().inject fills these fields by the ids in their annotations, so each id must exist in
     * item_bill.
     */
    static final class BillViewHolder {
        @ViewInject(R.id.tv_bill_cost_name)
        AppCompatTextView costName;
        @ViewInject(R.id.tv_bill_due_date)
        AppCompatTextView dueDate;
        @ViewInject(R.id.tv_bill_due_amount)
        AppCompatTextView dueAmount;
    }
}
