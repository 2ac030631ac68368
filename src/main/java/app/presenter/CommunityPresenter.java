package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;

/**
 * Handles CityBean, CommunityBean and LeaseHouseInfoBean lists in one presenter.
 */
public interface CommunityPresenter {

    void initCommunity();

    void refreshCommunity();

    void loadCommunity();

    void clearCommunity();

    void showCommunityLoading();

    void hideCommunityLoading();

    void showCommunityEmpty();

    void hideCommunityEmpty();

    void showCommunityError();

    void hideCommunityError();

    void setCommunityName(String name);

    void showCommunityText(String text);

    void setCommunityText(String text);

    void showCommunityList(List<CommunityBean> list);

    void showCityList(List<CityBean> list);

    /**
     * Uses the same row type as LeasePresenter.showLeaseList.
     */
    void showLeaseHouseList(List<LeaseHouseInfoBean> list);

    void showCommunity(CommunityBean bean);

    void showLeaseHouse(LeaseHouseInfoBean bean);

    void showCommunityAt(int position);
}
