/*
 * Pairs a community picker screen with its presenter. The view handles location, permission
 * requests, city and community lists grouped into SectionBean sections for a side bar, and
 * returning a chosen city or community. The presenter receives the location, query, load and
 * selection events.
 */
package house.contract;

import android.content.Intent;

import java.util.List;

import callback.ResultCallback;
import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.SectionBean;

public interface CommunitySelectContract {
    interface CommunitySelectView extends BaseFragmentHost {
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initSideBar();

        void getMyLocation();

        void initCommunity(String city);

        void initCity();

        void exit();

        /**
         * The Boolean answer to the permission request comes back through the callback.
         */
        void requestPermission(String localPermission, final ResultCallback<Boolean> localSignBeanResultCallback);

        void setCityResult(CityBean data);

        void setResult(CommunityBean bean);

        void setLocationCity(String city);

        void setTvTitleText(String name);

        void setTvTitleLeftText(String currBindCommunity);

        /**
         * Communities arrive grouped into SectionBean sections, not as a flat list.
         */
        void setCommunityList(List<SectionBean<CommunityBean>> communityBeanList);

        void setCityList(List<SectionBean<CityBean>> cityBeanList);

        void toSelectActivity(String communityID);
    }

    interface CommunitySelectPresenter {
        void initFromIntent(Intent intent);

        void onRequestLocation();

        void onLocationReceived(String location);

        void onCommunityQuery(String query);

        void onLoadCities();

        /**
         * Receives plain lists; grouping into sections is left to the code that calls setCityList
         * and setCommunityList.
         */
        void onCitiesLoaded(List<CityBean> cities);

        void onCommunitiesLoaded(List<CommunityBean> communities);

        void onCitySelected(CityBean city);

        void onCommunitySelected(CommunityBean community);

        /**
         * Takes a city name string, while onCitySelected takes a CityBean.
         */
        void onCityChanged(String city);
    }
}
