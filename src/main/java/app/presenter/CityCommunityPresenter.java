package app.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

public interface CityCommunityPresenter {

    void initCityCommunity();

    void refreshCityCommunity();

    void loadCityCommunity();

    void clearCityCommunity();

    void setCityName(String name);

    void setCityText(String text);

    void showCityText(String text);

    void showCityItems(List<CityBean> list);

    void showCommunityItems(List<CommunityBean> list);

    void showCommunityItem(CommunityBean bean);

    /**
     * Receives the whole Intent. Reading and null-checking extras is left to the implementation.
     */
    void handleIntent(Intent intent);

}
