/*
 * Screen side of the notice list, driven by NotifyPresenter. It covers the header and title, the
 * list and its pull refresh, the paged server request, and the background and text colour of the
 * four tabs Notify, Culture, Active and Service. It also sets or adds list pages, turns load-more
 * on or off, and opens one of two kinds of detail page.
 */
package notify;

import java.util.List;

import tw.solvetro.android.bean.NotifyInfoBean;

/**
 * The notice list screen, driven by NotifyPresenter.
 */
public interface NotifyView {
    void setLLHeadVisible(int visibility);
    void settvTitleText(String text);
    void initListView();
    void initMaterialRefresh();
    void beginRefresh();
    void showMsg(String msg);
    void getNotifyInfo(String userId, String communityId, int pageIndex, int pageSize, int type, boolean isLogin);
    void setTvNotifyBackground(int resId);
    void setTvNotifyTextColor(int resId);
    void setTvCultureBackground(int resId);
    void setTvCultureTextColor(int resId);
    void setTvActiveBackground(int resId);
    void setTvActiveTextColor(int resId);
    void setTvServiceBackground(int resId);
    void setTvServiceTextColor(int resId);
    void setTitleText(int resId);
    void enableLoadMore(boolean enable);
    void addNotifyList(List<NotifyInfoBean> list);
    void setNotifyList(List<NotifyInfoBean> list);
    void toNewWebViewDetail(String url, int tab, String infoId, NotifyInfoBean infoItem);
    void toNotifyWebDetail(String url, int tab);
}
