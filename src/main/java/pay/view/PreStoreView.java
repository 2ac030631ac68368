/*
 * Declares a prestore page: it loads subjects and prestore records, builds a view for each
 * subject, submits a chosen subject with a date range, and pays the prestore.
 */
package pay.view;

import android.content.Context;

import java.util.List;

import tw.solvetro.android.bean.PreSubjectKeyValueBean;
import tw.solvetro.android.bean.Prestore;

public interface PreStoreView {
    void init();

    void addSubjectViews(Context context, List<PreSubjectKeyValueBean> result);

    void setMonths(String msg);

    void initData();

    void loadPrestore();

    void setSubjects(List<PreSubjectKeyValueBean> result);

    /**
     * The chosen subject and the period's start and end dates.
     */
    void submitPrestore(PreSubjectKeyValueBean choose, String startDate, String endDate);

    void setPrestoreList(List<Prestore> result);

    /**
     * money is typed Object, while the prestore sum and the arrearage arrive as strings.
     */
    void payPrestore(Object money, String prestoreSum, String arrearage);

    void autoRefresh();

    void toPrepay();

    void finishRefresh();
}
