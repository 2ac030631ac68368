/*
 * Pages the logged-in user's published rent and sale listings. init only sets up the list and
 * starts the view's refresh. refresh and loadMore set pageIndex and request that page for all
 * listing types, and onDataLoaded reads the same pageIndex to decide whether the reply replaces or
 * extends the list.
 */
package presenterimpl;

import java.util.List;

import lease.SendHistoryView;
import presenter.LeaseHouseSendHistoryPresenter;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;

/**
 * 我的租售发布历史：按页加载登录用户发布的房源
 */
public class LeaseHouseSendHistoryPresenterImpl implements LeaseHouseSendHistoryPresenter {
    /** The server's page size for the history. */
    private static final int PAGE_SIZE = 10;
    /** Listings of every type. */
    private static final int ALL_TYPES = 0;

    private SendHistoryView view;
    private int pageIndex = 1;

    public LeaseHouseSendHistoryPresenterImpl(SendHistoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initListView();
        view.initMaterialRefresh();
        view.beginRefresh();
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        load();
    }

    @Override
    public void loadMore() {
        pageIndex++;
        load();
    }

    @Override
    public void onDataLoaded(List<LeaseHouseInfoBean> data) {
        if (pageIndex == 1) {
            view.setHistoryList(data);
        } else {
            view.addHistoryList(data);
        }
        // Load more stays on only after a full page of 10; a shorter or null page turns it off.
        view.enableLoadMore(data != null && data.size() == PAGE_SIZE);
    }

    private void load() {
        UserBean user = new UserModelImpl().getUser();
        // Without a logged-in user the request is still made, with an empty user id.
        view.getSendHistory(user == null ? "" : user.getId(), ALL_TYPES, pageIndex);
    }
}
