/*
 * Backs a spinner with PreSubjectKeyValueBean entries. Each row shows the entry's key as text and
 * attaches its value to the text view as a Long tag, so a selection handler can read it back from
 * the view. setData replaces the list, turning null into an empty list, and invalidates the old
 * data so the spinner rebuilds its rows.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.PreSubjectKeyValueBean;

import zdyl.cust.android.R;

/**
 * Description:   spinner  适配器
 */

public class SpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<PreSubjectKeyValueBean> items;

    public SpinnerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<PreSubjectKeyValueBean> list) {
        this.items = list == null ? new ArrayList<PreSubjectKeyValueBean>() : list;

        // notifyDataSetInvalidated tells observers that the old data set is no longer valid,
        // rather than merely changed.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return getSpinnerItem(i);
    }

    public PreSubjectKeyValueBean getSpinnerItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0, so callers must identify entries by position or by the label's tag.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
            holder = new SpinnerViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        PreSubjectKeyValueBean bean = items.get(i);
        if (bean != null) {
            holder.label.setText(bean.getKey());
            // Code reading the selection must treat this tag as a Long.
            holder.label.setTag(Long.valueOf(bean.getValue()));
        }
        return view;
    }

    class SpinnerViewHolder {
        @ViewInject(R.id.tv_item)
        TextView label;
    }
}
