/*
 * Lists points records in a RecyclerView through data-binding holders, one row per record with its
 * time, way and signed points. setList replaces the list and addList appends a further page to it.
 * Both refresh every row.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BindingHolder;
import app.databinding.ItemMyScoreBinding;

import tw.solvetro.android.bean.myScore.MyScoreListBean;

import zdyl.cust.android.R;

/**
 * Description: 积分记录适配器
 * Each row shows when, how and how many points were gained or spent.
 */
public class ScoreRecordAdapter extends RecyclerView.Adapter<BindingHolder> {

    private List<MyScoreListBean> items;
    private Context context;

    public ScoreRecordAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setList(List<MyScoreListBean> list) {
        // Null becomes an empty list. A given list is held itself, so addList later adds into the
        // caller's object.
        this.items = list == null ? new ArrayList<MyScoreListBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<MyScoreListBean> list) {
        // A null page leaves the rows unchanged but still refreshes.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyScoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_my_score, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        MyScoreListBean bean = items.get(position);
        // The three views are looked up by id on the binding's root at every bind.
        TextView time = (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_score_time);
        TextView way = (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_score_way);
        TextView points = (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_score_points);
        // Every text is set on each bind, so a reused holder keeps nothing from its earlier row.
        // For points, 20 shows as +20, -15 as -15, and 0 as 0 with no sign.
        time.setText(bean.getTime());
        way.setText(bean.getWay());
        // Gains show with a plus sign, spending with its own minus sign.
        points.setText(bean.getPoints() > 0 ? "+" + bean.getPoints() : String.valueOf(bean.getPoints()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
