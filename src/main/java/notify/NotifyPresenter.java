package notify;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.NotifyInfoBean;

/**
 * Drives the notice list; every result returns through NotifyView.
 */
public interface NotifyPresenter {
    void handleIntent(Intent intent);
    void loadNotifyList();
    void loadNextPage();
    void selectTab(int tab);
    void showNotifyList(List<NotifyInfoBean> list);
    void openDetail(NotifyInfoBean bean);
}
