/*
 * Contract for a screen showing a house list in a RecyclerView, with an empty view to toggle.
 */
package app.bind;

import java.util.List;

import tw.solvetro.android.bean.house.HousesBean;

public interface HouseListView {
    void setHouseList(List<HousesBean> housesBeanList);
    void initListener();
    void initRecyclerView();
    void showEmptyView();
    void hideEmptyView();
    void loadHouseList();
    void initView();
}
