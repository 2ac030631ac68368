package app.aika.contract;

import tw.solvetro.android.bean.house.HousesBean;

/**
 * Drives the advice host screen: the two tabs and the current house; results return through
 * HouseSelectView.
 */
public interface AikaPresenter {
    void init();
    void selectTab(int index);
    void chooseHouse();
    void showHouse(HousesBean house);
}
