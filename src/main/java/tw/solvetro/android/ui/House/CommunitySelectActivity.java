/*
 * Picks a city and then a community from that city's list, showing both in one RecyclerView
 * through CitySelectAdapter while CitySelectPresenter decides which list is visible and what a
 * selection does. onCreate lets the presenter read the intent and then asks for the location,
 * which getMyLocation fetches once with the Baidu LocationClient. City and community lists come
 * from getCityList and getCommList through HouseObserver and reach the presenter as raw data
 * strings. The screen ends either with an "mCity" or "mCommunity" extra, or with a bare RESULT_OK
 * after SelectHouseActivity reports success.
 */
package tw.solvetro.android.ui.House;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;

import api.ServiceApi;
import app.house.adapter.CitySelectAdapter;
import app.house.presenter.CitySelectPresenter;
import callback.ResultCallback;
import house.contract.CommunitySelectContract;
import io.reactivex.functions.Consumer;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.SectionBean;

import zdyl.cust.android.R;

/**
 * 绑定房屋第一步：先选城市（定位城市 / 手动选择），再选该城市的项目。
 * 带 isHouse 时选中项目后进入选楼栋；否则把项目（IsSelect 时把城市）返回给打开者。
 */
public class CommunitySelectActivity extends BaseActivity implements CommunitySelectContract.CommunitySelectView, CitySelectAdapter.CitySelectListener {
    /**
     * Identifies the SelectHouseActivity result in onActivityResult.
     */
    private static final int REQUEST_SELECT_HOUSE = 1;

    private CommunitySelectContract.CommunitySelectPresenter presenter;
    private CitySelectAdapter adapter;
    private TextView tvTitle;
    private TextView tvTitleLeft;
    private RecyclerView rvCity;
    /**
     * Kept in a field so it can be stopped after the first fix and again in onDestroy.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is not kept; the views are looked up by id below.
        DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        rvCity = (RecyclerView) findViewById(R.id.rv_city);
        presenter = new CitySelectPresenter(this);
        // The intent options are read before the location request, which the presenter handles
        // next.
        presenter.initFromIntent(getIntent());
        presenter.onRequestLocation();
    }

    @Override
    public void initTitleBar() {
        tvTitle.setText("城市");
        tvTitleLeft.setText("返回");
    }

    @Override
    public void initListener() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在项目列表时回到城市列表，在城市列表时退出
                presenter.onLoadCities();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish directly; it goes through the presenter, which can call
        // exit when the screen should close.
        presenter.onLoadCities();
    }

    @Override
    public void initRecyclerView() {
        adapter = new CitySelectAdapter(this, this);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(adapter);
    }

    @Override
    public void initSideBar() {
        // 两个分组都不按字母排列，这个页面没有字母索引条
    }

    @Override
    public void getMyLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Address data is requested so that the location callback can report a city name.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback makes this a single fix rather than continuous
                // updates.
                locationClient.stop();
                if (location != null) {
                    // A null location is dropped; the city it reports may itself be null and is
                    // passed on unchecked.
                    presenter.onLocationReceived(location.getCity());
                }
            }
        });
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Null when getMyLocation was never called.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void initCommunity(String city) {
        // The app's package name is sent with the request, so the lists returned depend on the
        // installed app.
        addRequest(ServiceApi.getCommList(city, getPackageName()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onCommunityQuery(data);
            }
        });
    }

    @Override
    public void initCity() {
        addRequest(ServiceApi.getCityList(getPackageName()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onCityChanged(data);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void requestPermission(String localPermission, ResultCallback<Boolean> callback) {
        // The callback is cast to Consumer, so it must also implement that interface or the cast
        // throws.
        super.requestPermission(localPermission, (Consumer<Boolean>) callback);
    }

    @Override
    public void setCityResult(CityBean data) {
        Intent intent = new Intent();
        intent.putExtra("mCity", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResult(CommunityBean bean) {
        Intent intent = new Intent();
        intent.putExtra("mCommunity", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setLocationCity(String city) {
        adapter.setCurrentCity(city);
    }

    @Override
    public void setTvTitleText(String name) {
        tvTitle.setText(name);
    }

    @Override
    public void setTvTitleLeftText(String currBindCommunity) {
        tvTitleLeft.setText(currBindCommunity);
    }

    @Override
    public void setCommunityList(List<SectionBean<CommunityBean>> communityBeanList) {
        adapter.setSections(communityBeanList);
    }

    @Override
    public void setCityList(List<SectionBean<CityBean>> cityBeanList) {
        adapter.setSections(cityBeanList);
    }

    @Override
    public void toSelectActivity(String communityID) {
        Intent intent = new Intent();
        intent.setClass(this, SelectHouseActivity.class);
        intent.putExtra("communityId", communityID);
        // Started for a result so that a finished binding can close this screen too.
        startActivityForResult(intent, REQUEST_SELECT_HOUSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 房屋绑定完成后，整个选择流程一起关闭
        if (requestCode == REQUEST_SELECT_HOUSE && resultCode == RESULT_OK) {
            // This RESULT_OK carries no extras, so callers must not expect "mCity" or "mCommunity"
            // in this case.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSelectCity(CityBean cityBean) {
        presenter.onCitySelected(cityBean);
    }

    @Override
    public void onSelectCommunity(CommunityBean communityBean) {
        presenter.onCommunitySelected(communityBean);
    }
}
