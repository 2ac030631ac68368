/*
 * Declares the presenter contract for a listing screen filtered by city, size, price and rent
 * type. Each filter has an open call and a closed callback, paging runs through refresh and
 * loadMore, and community, city and lease-house lists come back through the show calls.
 */
package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface CommunityPresenter {

    void init();

    void onPriceMenuClosed();

    void publish();

    void refresh();

    void loadMore();

    void openCityMenu();

    void onCityMenuClosed();

    void openSizeMenu();

    void onSizeMenuClosed();

    void openPriceMenu();

    void selectPrice(String price);

    void selectCity(String city);

    void selectSize(String size);

    void showCommunityList(List<CommunityBean> list);

    void showCityList(List<CityBean> list);

    void showLeaseHouseList(List<LeaseHouseInfoBean> list);

    void selectCommunity(CommunityBean bean);

    void showLeaseHouse(LeaseHouseInfoBean bean);

    /**
     * rentType is a plain int, and the interface fixes no set of values for it.
     */
    void selectRentType(int rentType);
}
