package pay.view;

import android.content.Context;

import java.util.List;

import tw.solvetro.android.bean.PreSubjectKeyValueBean;
import tw.solvetro.android.bean.Prestore;

public interface PreStoreView {
    void loadPreStore();

    void openPreStorePage(Context context, List<PreSubjectKeyValueBean> result);

    void showPrompt(String msg);

    void clearSelection();

    void hideLoading();

    void showPreSubjects(List<PreSubjectKeyValueBean> result);

    /**
     * custId and roomId travel with each selection and submission instead of being held by the
     * view.
     */
    void selectPreSubject(PreSubjectKeyValueBean choose, String custId, String roomId);

    void showPrestores(List<Prestore> result);

    /**
     * money is typed Object, so its runtime type must be checked before it is used as an amount.
     */
    void submitPreStore(Object money, String custId, String roomId);

    void showEmpty();

    void refreshList();

    void finishPage();
}
