/*
 * Drives a two-stage picker that shows a city list and then the communities of the chosen city,
 * each as a sectioned list. The cityName field decides the stage: empty means the city list, and a
 * set value means the community list. onRequestLocation and onLoadCities switch between the two
 * stages. On start, location permission is requested; if it is granted, the view looks up the
 * current city, which arrives in onLocationReceived and replaces the placeholder in the first
 * section. Flags read from the intent decide whether a chosen city is returned at once and whether
 * a chosen community opens the building picker or is returned as the result.
 */
package app.house.presenter;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import house.contract.CommunitySelectContract;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.SectionBean;
import tw.solvetro.android.utils.BaseUtils;

public class CitySelectPresenter implements CommunitySelectContract.CommunitySelectPresenter {

    private CommunitySelectContract.CommunitySelectView view;
    private String locatedCity; //记录当前定位城市
    private boolean isHouse;
    private boolean selectMode;
    private String cityName;

    public CitySelectPresenter(CommunitySelectContract.CommunitySelectView view) {
        this.view = view;
        // Starts as the same placeholder text that onCitySelected rejects, so tapping the
        // located-city entry does nothing until a real location arrives.
        locatedCity = "定位中...";
    }

    @Override
    public void initFromIntent(Intent intent) {
        isHouse = intent.getBooleanExtra("isHouse", false);
        selectMode = intent.getBooleanExtra("IsSelect", false);

        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initSideBar();
        view.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new ResultCallback() {
            @Override
            public void accept(Object o) throws Exception {
                // The argument is cast to Boolean, so the view must deliver the permission result
                // as a Boolean.
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean granted) {
                if (!granted) {
                    view.showMsg("APP无法使用定位权限,请到设置中打开授权");
                } else {
                    view.getMyLocation();
                }
            }
        });
    }

    @Override
    public void onRequestLocation() {
        // An empty cityName shows the city stage. Otherwise the left title text becomes the way
        // back to the city list, and the communities for cityName are requested.
        if(BaseUtils.isEmpty(cityName)) {
            view.setTvTitleLeftText("返回");
            view.setTvTitleText("城市");
            view.initCity();
        }else {
            view.setTvTitleLeftText("城市");
            view.setTvTitleText("项目");
            view.initCommunity(cityName);
        }
    }

    @Override
    public void onCityChanged(String result) {
        Gson gson_c = new Gson();
        List<CityBean> cityList = gson_c.fromJson(result, new TypeToken<List<CityBean>>() {
        }.getType());
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        List<SectionBean<CityBean>> listAll = new ArrayList<>();

        // The result always has two sections: the first holds one entry built from locatedCity,
        // and the second holds the parsed cities, which may be empty. For example, two parsed
        // cities give sections of sizes 1 and 2.
        CityBean bean1 = new CityBean();
        bean1.setCity(locatedCity);
        List<CityBean> list1 = new ArrayList<>();
        list1.add(bean1);
        SectionBean<CityBean> section1 = new SectionBean<>();
        section1.setSection("定位城市");
        section1.setList(list1);
        listAll.add(section1);
        SectionBean<CityBean> section2 = new SectionBean<>();
        section2.setSection("手动选择");
        section2.setList(cityList);
        listAll.add(section2);
        view.setCityList(listAll);
    }

    @Override
    public void onCitiesLoaded(List<CityBean> cityList) {
        // Builds the same two-section layout as onCityChanged, but from a list that is already
        // parsed.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        List<SectionBean<CityBean>> listAll = new ArrayList<>();
        //包装定位城市
        CityBean bean1 = new CityBean();
        bean1.setCity(locatedCity);
        List<CityBean> list1 = new ArrayList<>();
        list1.add(bean1);
        SectionBean<CityBean> section1 = new SectionBean<>();
        section1.setSection("定位城市");
        section1.setList(list1);
        listAll.add(section1);
        //包装手动选择
        SectionBean<CityBean> section2 = new SectionBean<>();
        section2.setSection("手动选择");
        section2.setList(cityList);
        listAll.add(section2);
        view.setCityList(listAll);
    }

    @Override
    public void onCitySelected(CityBean city) {
        // Ignores null, blank names and the location placeholder entry. A valid name is stored
        // first, then either returned in select mode or used to move to the community stage.
        if(city != null && !BaseUtils.isEmpty(city.getCity()) && !"定位中...".equals(city.getCity())){
            cityName = city.getCity();
            if (selectMode) {//选择模式
                view.setCityResult(city);
            } else {
                onRequestLocation();
            }
        }
    }

    @Override
    public void onLocationReceived(String id) {
        // An empty id keeps the previous located city. A new value is pushed to the view here, and
        // city sections built later also use it.
        if (!BaseUtils.isEmpty(id)) {
            Log.e("定位城市", id);
            //定位成功
            locatedCity = id;
            view.setLocationCity(locatedCity);
        }
    }

    @Override
    public void onCommunityQuery(String json) {
        Gson gson_c = new Gson();
        List<CommunityBean> cityList = gson_c.fromJson(json, new TypeToken<List<CommunityBean>>() {
        }.getType());
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        //包装列表
        List<SectionBean<CommunityBean>> sectionList = new ArrayList<>();
        SectionBean<CommunityBean> sectionBean = new SectionBean<>();
        // A single section wraps all communities, and its title uses cityName as it stands when
        // the response arrives.
        sectionBean.setSection("当前城市:" + cityName);
        sectionBean.setList(cityList);
        sectionList.add(sectionBean);
        view.setCommunityList(sectionList);
    }

    @Override
    public void onCommunitiesLoaded(List<CommunityBean> cityList) {
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        //包装列表
        List<SectionBean<CommunityBean>> sectionList = new ArrayList<>();
        SectionBean<CommunityBean> sectionBean = new SectionBean<>();
        sectionBean.setSection("当前城市:" + cityName);
        sectionBean.setList(cityList);
        sectionList.add(sectionBean);
        view.setCommunityList(sectionList);
    }

    @Override
    public void onCommunitySelected(CommunityBean community) {
        if (community != null) {
            // In house mode the community's phone number is saved on the application object before
            // navigating; RoomBindPresenter later reads it for its hint text.
            if (isHouse) {
                Log.e("查看社区服务电话001", String.valueOf(community.getTel()));
                App2.getInstance().setCommunityTel(community.getTel());
                Log.e("查看社区服务电话003", String.valueOf(App2.getInstance().getCommunityTel()));
                view.toSelectActivity(community.getId());
            } else {
                view.setResult(community);
            }
        }
    }

    @Override
    public void onLoadCities() {
        // Acts as back navigation: from the city stage it closes the screen, and from the
        // community stage it clears cityName and returns to the city list.
        if(BaseUtils.isEmpty(cityName)) {
            view.exit();
        }else {
            cityName = "";
            onRequestLocation();
        }
    }
}
