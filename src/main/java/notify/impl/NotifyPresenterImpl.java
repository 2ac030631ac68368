/*
 * Drives a paged community notice list with four tabs, for a view that performs the requests.
 * handleIntent picks sign-up or normal mode, prepares the list and starts a refresh.
 * loadNotifyList and loadNextPage share pageIndex and loadingMore with showNotifyList, which uses
 * that flag to append or replace rows. selectTab restyles the tab strip and refreshes, and
 * openDetail builds a detail URL from the current tab. Requests and detail URLs both need the
 * community from CommunityModel.
 */
package notify.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Notify.NotifyActivity;

import notify.NotifyPresenter;
import notify.NotifyView;
import zdyl.cust.android.R;

public class NotifyPresenterImpl implements NotifyPresenter {

    /**
     * Tab codes stored in tabType and passed to the view's request; handleIntent starts sign-up
     * mode on TAB_ACTIVE (3) and normal mode on TAB_NOTIFY (1).
     */
    public static final int TAB_NOTIFY = 1;
    public static final int TAB_CULTURE = 2;
    public static final int TAB_ACTIVE = 3;
    public static final int TAB_SERVICE = 4;

    private NotifyView view;
    private CommunityModel communityModel;

    /**
     * One-based page number: reset to 1 for each fresh load and raised by one per next-page
     * request.
     */
    private int pageIndex;
    /**
     * Rows per page; a reply shorter than this turns load-more off.
     */
    private int pageSize = 10;
    private int tabType;
    /**
     * True while a next-page request is pending. showNotifyList reads it to append instead of
     * replace, then clears it.
     */
    boolean loadingMore = false;

    /**
     * Set from the intent; it chooses the start tab, hides the head, and is passed with every list
     * request.
     */
    private boolean isSignUp = false;

    public NotifyPresenterImpl(NotifyView view){
        this.view = view;
        communityModel = new CommunityModelImpl();

        tabType = 1;
        pageIndex = 1;
    }

    @Override
    public void handleIntent(Intent intent) {

        isSignUp = intent.getBooleanExtra(NotifyActivity.IsSignUp, false);
        tabType = isSignUp ? 3: 1;

        view.setLLHeadVisible(isSignUp ? View.GONE: View.VISIBLE);
        view.settvTitleText(isSignUp ? "我要报名": "社区公告");

        view.initListView();
        view.initMaterialRefresh();
        view.beginRefresh();

        // Compares the VERSION_TYPE string resource with the value shown; on a match the head is
        // hidden even outside sign-up mode, overriding the earlier call.
        if (x.app().getString(R.string.VERSION_TYPE).equals("yinda")){
            view.setLLHeadVisible(View.GONE);
        }
    }

    @Override
    public void loadNotifyList() {
        // A fresh load clears any pending append, so showNotifyList replaces the rows with page 1.
        loadingMore = false;
        pageIndex = 1;
        requestPage();
    }

    private void requestPage() {
        CommunityBean community = communityModel.getCommunity();
        if(community == null){
            // Undoes loadNextPage's increment so a retry asks for the same page: from page 2,
            // loadNextPage makes 3 and this returns it to 2.
            if(loadingMore){
                pageIndex--;
                loadingMore = false;
            }
            view.showMsg("数据异常!");
            return;
        }

        view.getNotifyInfo(community.getId(), community.getCommID(), pageIndex, pageSize, tabType, isSignUp);
    }

    @Override
    public void loadNextPage() {
        // The page is advanced and loadingMore set before the request, so results are appended.
        pageIndex++;
        loadingMore = true;
        requestPage();
    }

    @Override
    public void selectTab(int tab) {
        // tabType is stored before styling so the refresh below and later openDetail calls use the
        // new tab. Values outside 1 to 4 skip restyling but still refresh.
        this.tabType = tab;
        switch (tab){
            // Each case gives the chosen segment its select drawable and white text, and the other
            // three unselect drawables and black text, then sets that tab's title.
            case TAB_NOTIFY:
                view.setTvNotifyBackground(R.drawable.btn_aika_left_select);
                view.setTvNotifyTextColor(R.color.white);
                view.setTvCultureBackground(R.drawable.btn_aika_center_unselect);
                view.setTvCultureTextColor(R.color.black);
                view.setTvActiveBackground(R.drawable.btn_aika_center_unselect);
                view.setTvActiveTextColor(R.color.black);
                view.setTvServiceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvServiceTextColor(R.color.black);
                view.setTitleText(R.string.notify_community_notify);
                break;

            case TAB_CULTURE:
                view.setTvNotifyBackground(R.drawable.btn_aika_left_unselect);
                view.setTvNotifyTextColor(R.color.black);
                view.setTvCultureBackground(R.drawable.btn_aika_center_select);
                view.setTvCultureTextColor(R.color.white);
                view.setTvActiveBackground(R.drawable.btn_aika_center_unselect);
                view.setTvActiveTextColor(R.color.black);
                view.setTvServiceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvServiceTextColor(R.color.black);
                view.setTitleText(R.string.notify_community_culture);

                break;

            case TAB_ACTIVE:
                view.setTvNotifyBackground(R.drawable.btn_aika_left_unselect);
                view.setTvNotifyTextColor(R.color.black);
                view.setTvCultureBackground(R.drawable.btn_aika_center_unselect);
                view.setTvCultureTextColor(R.color.black);
                view.setTvActiveBackground(R.drawable.btn_aika_center_select);
                view.setTvActiveTextColor(R.color.white);
                view.setTvServiceBackground(R.drawable.btn_aika_right_unselect);
                view.setTvServiceTextColor(R.color.black);
                view.setTitleText(R.string.notify_community_active);

                break;

            case TAB_SERVICE:
                view.setTvNotifyBackground(R.drawable.btn_aika_left_unselect);
                view.setTvNotifyTextColor(R.color.black);
                view.setTvCultureBackground(R.drawable.btn_aika_center_unselect);
                view.setTvCultureTextColor(R.color.black);
                view.setTvActiveBackground(R.drawable.btn_aika_center_unselect);
                view.setTvActiveTextColor(R.color.black);
                view.setTvServiceBackground(R.drawable.btn_aika_right_select);
                view.setTvServiceTextColor(R.color.white);
                view.setTitleText(R.string.notify_community_service);
                break;
        }

        view.beginRefresh();
    }

    @Override
    public void showNotifyList(List<NotifyInfoBean> data) {
        // A null reply is treated as an empty page, so the checks and view calls below never see
        // null.
        if(data == null){
            data = new ArrayList<>();
        }

        // An empty page gets a no-more-data message when appending and a no-data message on a
        // fresh load.
        if(data.size() == 0){
            if(loadingMore){
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }

        // Load-more stays on only after a full page: with pageSize 10, a reply of 7 rows turns it
        // off and 10 rows keeps it on.
        if (data.size() < pageSize){
            view.enableLoadMore(false);
        }
        else
        {
            view.enableLoadMore(true);
        }
        if(loadingMore){
            view.addNotifyList(data);
            loadingMore = false;
        } else {
            view.setNotifyList(data);
        }
    }

    @Override
    public void openDetail(NotifyInfoBean notifyInfoBean) {
        CommunityBean commu = communityModel.getCommunity();

        if(notifyInfoBean != null && commu != null){
            // Each URL joins the SERVICE_WEB_URL string resource, a detail path, and query
            // parameters holding the community id and the notice's info id.
            switch (tabType){
                case TAB_NOTIFY:
                    // Notices open in the newer detail screen, which also gets the tab, the info
                    // id and the whole bean.
                    view.toNewWebViewDetail( x.app().getString(R.string.SERVICE_WEB_URL)
                            + "CommunityInfo/CommunityInfoDetail?CommunityId="
                            + commu.getId() + "&"+ "InfoId="
                            + notifyInfoBean.getInfoID(), tabType ,  notifyInfoBean.getInfoID(), notifyInfoBean);
                    break;

                case TAB_ACTIVE:
                    // For TAB_ACTIVE the VERSION_TYPE resource chooses between two pages. One is
                    // CommActivitiesDetailNew in the newer screen, the other CommActivitiesDetail
                    // in the older one. Both branches break, so neither falls into default.
                    if (x.app().getString(R.string.VERSION_TYPE).equals("shang")){
                        view.toNewWebViewDetail(x.app().getString(R.string.SERVICE_WEB_URL)
                                        + "CommunityInfo/CommActivitiesDetailNew?CommunityId="
                                        + commu.getId() + "&ActivitiesID="
                                        + notifyInfoBean.getInfoID(), tabType ,  notifyInfoBean.getInfoID(), notifyInfoBean);
                        break;
                    }
                    else {
                        view.toNotifyWebDetail(x.app().getString(R.string.SERVICE_WEB_URL)
                                        + "CommunityInfo/CommActivitiesDetail?CommunityId="
                                        + commu.getId() + "&ActivitiesID="
                                        + notifyInfoBean.getInfoID(), tabType);
                        break;
                    }
                // Culture, service and any other tab value open the CommunityInfoDetail page in
                // the older screen.
                default:
                    view.toNotifyWebDetail(
                            x.app().getString(R.string.SERVICE_WEB_URL)
                                    + "CommunityInfo/CommunityInfoDetail?CommunityId="
                                    + commu.getId() + "&"+ "InfoId="
                                    + notifyInfoBean.getInfoID(), tabType);
                    break;
            }
        } else {
            // Reached when the bean or the community is null; nothing is opened.
            view.showMsg("数据错误!");
        }

    }
}
