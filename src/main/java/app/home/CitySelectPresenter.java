/*
 * Drives a two-step picker, first a city list and then the communities of the chosen city. The
 * view does the loading and locating, and calls back into this presenter with the results.
 * handleIntent must run first, because it reads the select flag and sets up the view's lists,
 * listeners and location options; start then shows the city list, requests cities and starts
 * locating. setCities and setCommunities turn the results into pinyin-indexed entries for the side
 * bar. selectCity switches to the community list, and selectCommunity either hands the community
 * to the entrust screen or stores it as the current community before opening the main screen.
 */
package app.home;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.x;

import app.presenter.CityCommunityPresenter;
import view.CitySelectView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.HKOpenModel;
import tw.solvetro.android.model.OpenModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.HKOpenModelImpl;
import tw.solvetro.android.model.impl.OpenModelImpl;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CharacterParser;
import tw.solvetro.android.view.CitySortModel;

import zdyl.cust.android.R;

public class CitySelectPresenter implements CityCommunityPresenter {
    private CitySelectView view;
    private CommunityModel communityModel;
    private CharacterParser characterParser;
    private OpenModel openModel;
    private HKOpenModel hkOpenModel;
    /**
     * Read from the mIsSelect extra in handleIntent; when true, picking a community only passes it
     * to the house entrust screen, and none of the tagging or saving in selectCommunity runs.
     */
    private boolean selectMode;

    public CitySelectPresenter(CitySelectView v) {
        this.view = v;
        communityModel = new CommunityModelImpl();
        characterParser = CharacterParser.getInstance();
        openModel = OpenModelImpl.getInstance();
        hkOpenModel = new HKOpenModelImpl();
    }

    @Override
    public void handleIntent(Intent intent) {
        selectMode = intent.getBooleanExtra("mIsSelect", false);
        // The view's adapter, lists and listeners are set up before any data can arrive through
        // setCities or setCommunities.
        view.initLvAdapter();
        view.initLvCity();
        view.initLvCommunity();
        view.initListener();

        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        // The view owns the location client: it receives the options here, start has it begin
        // locating, and stopLocation stops it.
        view.initBDLocation(option);
    }

    @Override
    public void stopLocation() {
        view.stopBDLocation();
    }

    @Override
    public void setLocatedCity(String city) {
        view.setLocation(city);
    }

    @Override
    public void showError(String city) {
        view.showMsg(city);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void setCities(List<CityBean> list) {
        // One CitySortModel is built per city, in the order received; only the index letters are
        // sorted here, not the entries.
        List<CitySortModel> SourceDateList = new ArrayList<CitySortModel>();
        ArrayList<String> indexString = new ArrayList<>();
        //当填充数据时
        for (int i = 0; i < list.size(); i++) {
            String city = list.get(i).City;
            //每遍历一个就new一个
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(city);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(city);
            // The index letter is the upper-cased first pinyin character, so getSelling must
            // return a non-empty string or substring throws.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A name whose pinyin starts with zhongqing is filed under C rather than Z, and C
                // is what goes into the index for it.
                if (pinyin.startsWith("zhongqing")) {
                    sortModel.setSortLetters("C");
                    sortString = "C";
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                // indexString holds each letter once; for example, cities with pinyin beijing,
                // baoding and shanghai give [B, S].
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            // Every city is added to the list, whether or not it was indexed.
            SourceDateList.add(sortModel);
        }
        // 根据a-z对索引排序
        Collections.sort(indexString);
        // The sorted letters go to the view before the entries.
        view.setIndexText(indexString);
        view.setCityList(SourceDateList);
    }

    @Override
    public void start() {
        // Back to the city list: progress shows before the request, and hideProgress hides
        // it. Location is restarted last.
        view.hideCommunity();
        view.showCity();
        view.initSideBar();
        view.showProgress(x.app().getString(R.string.loading));
        view.getCityList();
        view.startBDLocation();
    }

    @Override
    public void reloadCities() {
        view.showProgress(x.app().getString(R.string.loading));
        view.getCityList();
    }

    @Override
    public void selectCity(String city) {
        view.hideCity();
        // Cities are hidden and communities shown before the request, and the result comes back
        // later through setCommunities.
        view.showCommunity();
        view.showProgress(x.app().getString(R.string.loading));
        view.getCommunityList(city);
    }

    @Override
    public void setCommunities(List<CommunityBean> list) {
        // Works like setCities, but each entry also keeps its CommunityBean, so a tapped entry can
        // be handed to selectCommunity.
        List<Celllist> SourceDateList = new ArrayList<Celllist>();
        ArrayList<String> indexString = new ArrayList<>();
        //当填充数据时
        for (int i = 0; i < list.size(); i++) {
            String commName = list.get(i).getCommName();
            //每遍历一个就new一个
            Celllist sortModel = new Celllist();
            sortModel.setName(commName);
            sortModel.setBean(list.get(i));
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(commName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    sortModel.setSortLetters("C");
                    sortString = "C";
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                if (!indexString.contains("#")) {
                    indexString.add("#");
                }
                sortModel.setSortLetters("#");
            }
            SourceDateList.add(sortModel);
        }
        // 根据a-z对索引排序
        Collections.sort(indexString);
        // The side bars are set up again before the new index letters are given to the view.
        view.initSideBars();
        view.setVillage(indexString);
        view.setCommunityList(SourceDateList);
    }

    @Override
    public void selectCommunity(CommunityBean bean) {
        if (selectMode) {
            // In select mode the community is only passed on, and nothing is saved or changed.
            view.toHouseEntrustActivity(bean);
        } else {
            //保存到极光推送的tag标签
            Set<String> sets = new HashSet();
            sets.add(String.valueOf(bean.getCorpID()));
            sets.add(bean.getCommID());
            sets.add(bean.getCity());
            sets.add(bean.getProvince());
            sets.add(bean.getArea());
            //过滤无效的tag
            Set<String> filterSet = JPushInterface.filterValidTags(sets);
            // After the tags go to the view, the community is saved locally, its ID is set on the
            // app, stored door-open data in both open models is cleared, and only then does the
            // main screen open.
            view.setJPushTags(filterSet);

            //保留小区信息到本地
            communityModel.saveOrUpdate(bean);
            //设置小区ID
            App2.getInstance().setCommID(bean.getCommID());
            //清除开门数据
            openModel.openClean();
            //清除数据
            hkOpenModel.delHKOpenBean();
            //进入主页面
            view.toMainActivity();
        }
    }
}
