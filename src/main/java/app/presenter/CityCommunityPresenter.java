/*
 * Declares the calls a presenter takes for picking a city and then a community: starting and
 * stopping location, loading and choosing cities, receiving city and community lists, and passing
 * errors, progress and launch intents.
 */
package app.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

public interface CityCommunityPresenter {

    void stopLocation();

    void reloadCities();

    void hideProgress();

    void start();

    void selectCity(String city);

    void showError(String msg);

    void setLocatedCity(String city);

    void setCities(List<CityBean> list);

    void setCommunities(List<CommunityBean> list);

    void selectCommunity(CommunityBean bean);

    void handleIntent(Intent intent);

}
