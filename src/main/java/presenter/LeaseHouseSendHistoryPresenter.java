package presenter;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

/**
 * 我的租售发布历史
 */
public interface LeaseHouseSendHistoryPresenter {

    void init();

    void refresh();

    void loadMore();

    /** One page, or null when it failed. */
    void onDataLoaded(List<LeaseHouseInfoBean> data);
}
