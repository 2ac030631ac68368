/*
 * Shows report subjects as a single-choice RecyclerView grid, with the chosen index kept in
 * checked. Each bind colours its cell from that index and from isCanCheck. A tap moves the index,
 * redraws all cells and then reports the subject. setData resets the choice to none, since an old
 * index would point at an unrelated subject.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.PublicReportSubject;
import zdyl.cust.android.R;

/**
 * Grid of the region subjects (RegionalPlace) of a public report. One subject at a time is
 * checked; a tap on it hands it to the listener. Subjects that cannot be checked (isCanCheck false)
 * show greyed and take no tap.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectHolder> {
    private final Context context;
    private final OnSubjectCheckListener listener;
    private List<PublicReportSubject> subjects = new ArrayList<>();
    /**
     * -1 matches no position, so every cell binds unchecked.
     */
    private int checked = -1;

    public interface OnSubjectCheckListener {
        void onCheckSubjectChanged(PublicReportSubject subject);
    }

    static class SubjectHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SubjectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_subject);
        }
    }

    public SubjectAdapter(Context context, OnSubjectCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A new list starts with nothing checked. */
    public void setData(List<PublicReportSubject> data) {
        this.subjects = data == null ? new ArrayList<PublicReportSubject>() : data;
        this.checked = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(context).inflate(R.layout.item_report_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(final SubjectHolder holder, int position) {
        final PublicReportSubject subject = subjects.get(position);
        holder.name.setText(subject.getRegionalPlace());
        boolean isChecked = position == checked;
        holder.name.setSelected(isChecked);
        holder.name.setEnabled(subject.isCanCheck());
        holder.name.setBackgroundColor(isChecked ? Color.parseColor("#3F8CFF") : Color.parseColor("#EEEEEE"));
        // White when checked; otherwise dark if checkable and light grey if not. The checked test
        // comes first.
        holder.name.setTextColor(isChecked ? Color.WHITE : subject.isCanCheck() ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time, not taken from binding, so a row that
                // moved since binding still sets the right index.
                int position = holder.getAdapterPosition();
                // A subject that cannot be checked, or the one already checked, changes nothing,
                // so the listener hears only real changes.
                if (!subject.isCanCheck() || position == checked) {
                    return;
                }
                checked = position;
                // All cells redraw because both the old and the new checked cell change colour.
                notifyDataSetChanged();
                listener.onCheckSubjectChanged(subject);
            }
        });
    }
}
