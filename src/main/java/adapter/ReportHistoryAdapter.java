/*
 * Shows a report history in a list view, one row per report with its place, date, content and
 * state. The adapter keeps one list for its whole life. setData clears that list and hands off to
 * appendData, which adds a page to the end, so both paths refresh the view the same way.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ReportHistoryBean;
import zdyl.cust.android.R;

/**
 * Rows of the report history: kind, date, text and state of each report.
 */
public class ReportHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final, and filled by copying with addAll, so later changes to a caller's list do not reach
     * the rows.
     */
    private final List<ReportHistoryBean> reports = new ArrayList<>();

    public ReportHistoryAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null leaves none. */
    public void setData(List<ReportHistoryBean> data) {
        reports.clear();
        appendData(data);
    }

    public void appendData(List<ReportHistoryBean> data) {
        // A null page adds nothing, but the refresh below still runs.
        if (data != null) {
            reports.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ReportHistoryBean getReportAt(int position) {
        return position >= 0 && position < reports.size() ? reports.get(position) : null;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return getReportAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_report_history, parent, false);
        }
        // The field named for the type is filled with the incident place.
        ReportHistoryBean report = reports.get(position);
        ((TextView) view.findViewById(R.id.tv_report_type)).setText(report.getIncidentPlace());
        ((TextView) view.findViewById(R.id.tv_report_date)).setText(report.getIncidentDate());
        ((TextView) view.findViewById(R.id.tv_report_content)).setText(report.getIncidentContent());
        ((TextView) view.findViewById(R.id.tv_report_state)).setText(report.getState());
        return view;
    }
}
