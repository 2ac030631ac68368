/*
 * The calls a presenter makes on the city and community picker screen. They cover setting up the
 * two lists and their side indexes, starting and stopping Baidu location, showing progress,
 * messages and a retry line, and moving on to the next screen. The interface fixes only names and
 * types and imposes no call order.
 */
package view;

import android.text.SpannableStringBuilder;

import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;

/**
 * 选择城市、小区页面
 */
public interface CitySelectView {

    void initLvAdapter();

    void initLvCity();

    void initLvCommunity();

    void initListener();

    void initSideBar();

    void initSideBars();

    /**
     * Takes the Baidu location SDK's option object as the presenter builds it.
     */
    void initBDLocation(LocationClientOption option);

    void startBDLocation();

    void stopBDLocation();

    void setLocation(String city);

    void showMsg(String msg);

    void showProgress(String msg);

    void hideProgress();

    /**
     * setIndexText and setVillage both take an ArrayList of index strings, one for the city list
     * and one for the community list.
     */
    void setIndexText(ArrayList<String> indexStr);

    void setVillage(ArrayList<String> indexStr);

    void setCityList(List<CitySortModel> cityList);

    void setCommunityList(List<Celllist> dateList);

    void getCityList();

    void getCommunityList(String city);

    void showCity();

    void hideCity();

    void showCommunity();

    void hideCommunity();

    void toHouseEntrustActivity(CommunityBean bean);

    void toMainActivity();

    void setJPushTags(Set<String> sets);

    void setTitle(String msg);

    void showReTry(int visible);

    void setReTryText(String msg);

    void setReTryTextColor(int color);

    /**
     * The only member here that returns a value: a SpannableStringBuilder built from str, a
     * colour, and start and end positions.
     */
    SpannableStringBuilder setString(String str, int color, int start, int end);
}
