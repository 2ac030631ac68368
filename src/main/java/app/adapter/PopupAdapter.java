/*
 * Supplies text rows for a RecyclerView, each showing the value of a KeyValueBean; the key is not
 * displayed. The adapter starts with three identical entries, so the list is not empty before
 * setData is called. setData replaces those entries and turns null into an empty list.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.KeyValueBean;

import zdyl.cust.android.R;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.PopupViewHolder> {

    private Context context;
    private List<KeyValueBean> items;

    public PopupAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        items.add(new KeyValueBean("测试数据", "测试数据"));
        items.add(new KeyValueBean("测试数据", "测试数据"));
        items.add(new KeyValueBean("测试数据", "测试数据"));
    }

    public void setData(List<KeyValueBean> data) {
        this.items = data == null ? new ArrayList<KeyValueBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, which leaves adding the row to the
        // RecyclerView.
        return new PopupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pupwindown, parent, false));
    }

    @Override
    public void onBindViewHolder(PopupViewHolder holder, int position) {
        KeyValueBean bean = items.get(position);
        if (bean != null) {
            holder.valueText.setText(bean.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the text view once per row, so each bind only sets its text.
     */
    class PopupViewHolder extends RecyclerView.ViewHolder {

        public final TextView valueText;

        public PopupViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.tv_expenditure);
        }

    }
}
