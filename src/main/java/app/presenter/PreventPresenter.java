/*
 * Declares a presenter that is set up with initPrevent and then shows single PreventBean items.
 */
package app.presenter;

import tw.solvetro.android.bean.PreventBean;

public interface PreventPresenter {

    void initPrevent();

    void showPreventItem(PreventBean bean);
}
