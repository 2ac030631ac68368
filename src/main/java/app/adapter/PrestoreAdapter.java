/*
 * Lists prepaid charges in a RecyclerView, each row showing the charge name and period beside the
 * amount. A null entry in the list, placed at position 0 by whoever supplies the data, is drawn as
 * the column header, so the header row is counted as an ordinary item in getItemCount.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.Prestore;

import zdyl.cust.android.R;

/**
 * Description: 预缴明细适配器
 * The presenter puts null at position 0; that row is the column header.
 */
public class PrestoreAdapter extends RecyclerView.Adapter<PrestoreAdapter.PrestoreHolder> {

    /**
     * May hold null entries; a null item is rendered as the header row instead of failing.
     */
    private List<Prestore> items;
    private Context context;

    public PrestoreAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<Prestore> list) {
        // Null becomes an empty list and the grid shows nothing, not even the header, since the
        // header only comes from the null entry.
        this.items = list == null ? new ArrayList<Prestore>() : list;
        notifyDataSetChanged();
    }

    @Override
    public PrestoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_prec_subject_item, parent, false);
        return new PrestoreHolder(view);
    }

    @Override
    public void onBindViewHolder(PrestoreHolder holder, int position) {
        Prestore prestore = items.get(position);
        // The null check, not the position, picks the header, so a null entry anywhere would show
        // the header text there.
        if (prestore == null) {
            holder.subject.setText("计费周期");
            holder.subjectValue.setText("金额");
        } else {
            holder.subject.setText(prestore.getCostName() + " " + prestore.getFeesDate());
            // The amount is formatted through the online_payment_pay_money string resource, so the
            // placeholders in that resource must match the amount's type.
            holder.subjectValue.setText(String.format(context.getString(R.string.online_payment_pay_money), prestore.getAmount()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PrestoreHolder extends RecyclerView.ViewHolder {
        AppCompatTextView subject;
        AppCompatTextView subjectValue;

        PrestoreHolder(View itemView) {
            super(itemView);
            subject = (AppCompatTextView) itemView.findViewById(R.id.tv_subject);
            subjectValue = (AppCompatTextView) itemView.findViewById(R.id.tv_subject_value);
        }
    }
}
