/*
 * Lets the user pick a city and then a community in it, acting as the view for the presenter
 * created in onCreate. onCreate binds the layout, creates the presenter, passes it the launching
 * intent and calls start; after that the presenter drives this screen through the init, show/hide,
 * location and fetch methods below. City and community lists are fetched with xUtils HTTP GETs.
 * The callbacks parse the JSON with Gson and hand the lists back to the presenter, which feeds
 * setCityList and setCommunityList. listMode records which list is on screen and decides what the
 * back key, the title back button and the refresh button do. A chosen community either goes back
 * to the caller as a result or restarts MainActivity.
 */
package tw.solvetro.android.ui.Index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.BuglyLog;

import api.ApiUrls;

import adapter.CityListAdapter;
import adapter.CommunityListAdapter;

import app.databinding.SelectCommunityBinding;

import app.home.CitySelectPresenter;

import app.presenter.CityCommunityPresenter;

import http.HttpCallback;

import view.CitySelectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;
import tw.solvetro.android.view.PinyinComparator;
import tw.solvetro.android.view.PinyinComparatorCell;
import tw.solvetro.android.view.SideBar;

import zdyl.cust.android.R;

public class SelectActivity extends BaseActivity implements CitySelectView {
    /**
     * Intent extra keys; mCommunity carries the selected CommunityBean back in
     * toHouseEntrustActivity.
     */
    public static final String mIsSelect = "mIsSelect";
    public static final String mCommunity = "mCommunity";
    private SelectCommunityBinding binding;
    private TextView locationText;
    private CityCommunityPresenter presenter;
    private CityListAdapter cityAdapter;
    private CommunityListAdapter communityAdapter;
    /**
     * Last city chosen from a row, the location header or a successful fix; the refresh button in
     * community mode selects it again.
     */
    private String selectedCity;
    private View headerView;

    /**
     * 定位SDK客户端
     */
    public LocationClient mLocationClient = null;
    /**
     * Gates startBDLocation; it is cleared after a failed fix and when returning from the
     * community list, so the location client is not started again.
     */
    private boolean locationEnabled = true;
    /**
     * 1 while the city list is shown, 2 while the community list is shown; set only by showCity
     * and showCommunity.
     */
    private int listMode = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before presenter.start, because the presenter's callbacks reach
        // every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_select_community);
        presenter = new CitySelectPresenter(this);
        binding.titleBar.tvTitle.setText(getString(R.string.select_city));
        binding.titleBar.tvRight.setText("刷新");
        // The intent is handed over before start so the presenter can read its extras before it
        // sets up the screen.
        presenter.handleIntent(getIntent());
        presenter.start();
    }

    @Override
    public void showProgress(String msg) {
        ProgressDialogUtils.getInstance(this).show(msg);
    }

    @Override
    public void initSideBar() {
        //为sideBarCity设置显示字母的TextView
        binding.sideBarCity.setTextView(binding.tvCityDialog);
        binding.sideBarCity.setOnTouchingLetterChangedListener(cityLetterListener);
    }

    @Override
    public void initSideBars() {
        //为sideBarCity设置显示字母的TextView
        binding.sideBarCity.setTextView(binding.tvCommunityDialog);
        binding.sideBarCity.setOnTouchingLetterChangedListener(communityLetterListener);
    }

    @SuppressLint("InflateParams")
    @Override
    public void initLvCity() {
        // The header takes list position 0, which is why city clicks and letter jumps shift
        // positions by one.
        headerView = getLayoutInflater().inflate(R.layout.item_select_city, null);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_catagory);
        locationText = (TextView) headerView.findViewById(R.id.tv_city_name);
        textView.setText("自动定位");
        locationText.setText("定位中...");
        locationText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_city_location), null, null, null);// 设置图片
        locationText.setCompoundDrawablePadding(24);
        headerView.setOnClickListener(headerClickListener);
        binding.lvCity.addHeaderView(headerView);
        // cityAdapter must already exist, so initLvAdapter has to run before initLvCity and
        // initLvCommunity.
        binding.lvCity.setAdapter(cityAdapter);
        binding.lvCity.setOnItemClickListener(cityItemClickListener);
    }

    @Override
    public void initLvCommunity() {
        binding.lvCommunity.setAdapter(communityAdapter);
        binding.lvCommunity.setOnItemClickListener(communityItemClickListener);
    }

    @Override
    public void initListener() {
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In community mode, back returns to the city list and restarts the presenter
                // without locating again; otherwise the screen closes.
                if(listMode==2){
                    binding.titleBar.tvTitle.setText(getString(R.string.select_city));
                    locationEnabled=false;
                    presenter.start();
                }else{
                    finish();
                }
            }
        });
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads the city list in city mode, or selects selectedCity again in
                // community mode.
                switch (listMode){
                    case 1:
                        presenter.reloadCities();
                        break;
                    case 2:
                        presenter.selectCity(selectedCity);
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initLvAdapter() {
        cityAdapter = new CityListAdapter(this);
        communityAdapter = new CommunityListAdapter(this);
    }

    @Override
    public void initBDLocation(com.baidu.location.LocationClientOption option) {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(option);
        LocationListener locationListener=new LocationListener();
        mLocationClient.registerLocationListener(locationListener);
    }

    @Override
    public void startBDLocation() {
        if(locationEnabled){
            // mLocationClient is created in initBDLocation, so that call must come before
            // startBDLocation.
            mLocationClient.start();
        }
    }

    @Override
    public void stopBDLocation() {
            mLocationClient.stop();
    }

    @Override
    public void setLocation(String city) {
        // An empty city means the fix failed: the header shows a failure label, which
        // headerClickListener then ignores, and location stays off.
        if (BaseUtils.isEmpty(city)) {
            locationText.setText("获取定位失败");
            locationEnabled = false;
        } else {
            selectedCity=city;
            headerView.setVisibility(View.VISIBLE);
            locationText.setText(city);
            // A successful fix immediately selects the located city and retitles the screen,
            // moving on to its communities without a tap.
            presenter.selectCity(city);
            binding.titleBar.tvTitle.setText(R.string.select_community);
        }
    }

    @Override
    public void getCityList() {
        // The request handle is kept in cancelable so the back key can abort it; the city list is
        // requested for this app's package name.
        cancelable=x.http().get(ApiUrls.getInstance().getCityListUrl(x.app().getPackageName()), cityCallback);
    }

    @Override
    public void hideProgress() {
        ProgressDialogUtils.getInstance(this).destory();
    }

    @Override
    public void setCityList(List<CitySortModel> cityList) {
        // Collections.sort reorders the caller's list in place before the adapter gets it, so the
        // presenter's list ends up in pinyin order too.
        Collections.sort(cityList, new PinyinComparator());
        cityAdapter.setList(cityList);
    }

    @Override
    public void setIndexText(ArrayList<String> indexStr) {
        binding.sideBarCity.setIndexText(indexStr);
    }

    @Override
    public void setVillage(ArrayList<String> indexStr) {
        binding.sideBarCity.setIndexText(indexStr);
    }

    @Override
    public void getCommunityList(String city) {
        // Like getCityList, this overwrites cancelable, so only the latest request can be
        // cancelled from the back key.
        cancelable=x.http().get(ApiUrls.getInstance().getCommunityListUrl(city, x.app().getPackageName()), communityCallback);
    }

    @Override
    public void setTitle(String msg) {
        binding.titleBar.tvTitle.setText(msg);
    }

    @Override
    public void showReTry(int visible) {
        tvRetry.setVisibility(visible);
    }

    @Override
    public void setReTryText(String msg) {
        tvRetry.setText(msg);
    }

    @Override
    public void setReTryTextColor(int color) {
        tvRetry.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setCommunityList(List<Celllist> dateList) {
        // Sorted in place with the cell comparator, so letter lookups in communityLetterListener
        // find each letter's first row.
        Collections.sort(dateList, new PinyinComparatorCell());
        communityAdapter.setList(dateList);
        
    }

    @Override
    public void hideCity() {
        binding.flCity.setVisibility(View.GONE);
    }

    @Override
    public void hideCommunity() {
        binding.flCommunity.setVisibility(View.GONE);
    }

    @Override
    public void showCommunity() {
        // The mode is switched and the adapter reset with null before the community frame becomes
        // visible.
        listMode=2;
        communityAdapter.setList(null);
        binding.flCommunity.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCity() {
        // Mirrors showCommunity for the city frame; the back key and buttons read listMode set
        // here.
        listMode=1;
        cityAdapter.setList(null);
        binding.flCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void toMainActivity() {
        // The caller receives RESULT_OK with no data; FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities stacked above an existing MainActivity in the task.
        setResult(RESULT_OK);
        // The main tabs start again on the new community, whoever opened the picker.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void setJPushTags(Set<String> sets) {
        JPushInterface.setTags(getApplicationContext(), sets, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set set) {
                // A non-zero code from JPush is logged through Bugly together with the tag set;
                // success is silent.
                if (i != 0) {
                    BuglyLog.e("JPush", i + "|" + set.toString());
                }
            }
        });
    }

    @Override
    public void toHouseEntrustActivity(CommunityBean bean) {
        Intent intent = new Intent();
        // putExtra accepts the bean only because CommunityBean is Serializable or Parcelable; the
        // caller reads it back under the mCommunity key.
        intent.putExtra(mCommunity, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public SpannableStringBuilder setString(String format, int i, int length, int color) {
        return null;
    }
    AdapterView.OnItemClickListener cityItemClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions count the header, so tapping the first city row gives i = 1 and reads
            // adapter item 0.
            CitySortModel model=(CitySortModel) cityAdapter.getItem(i-1);
            if(model!=null){
                selectedCity=model.getName();
                presenter.selectCity(selectedCity);
                binding.titleBar.tvTitle.setText(R.string.select_community);
            }
        }
    };
    AdapterView.OnItemClickListener communityItemClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // No header offset here either; the row's bean is passed to the presenter only when
            // present.
            CommunityBean bean=communityAdapter.getCellItem(i).getBean();
            if(bean!=null){
                presenter.selectCommunity(bean);
            }
        }
    };
    SideBar.OnTouchingLetterChangedListener cityLetterListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            //该字母首次出现的位置
            int position = cityAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // The adapter position is shifted past the header: a letter whose first city is
                // adapter item 3 scrolls the list to row 4.
                binding.lvCity.setSelection(position+1);
            }
        }
    };
    SideBar.OnTouchingLetterChangedListener communityLetterListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            //该字母首次出现的位置
            int position = communityAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // The community list has no header, so the adapter position is used unchanged.
                binding.lvCommunity.setSelection(position);
            }
        }
    };
    View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The city is taken from the header label; while it shows the locating or failure
            // text there is no city to select.
            TextView tvcity = (TextView) v.findViewById(R.id.tv_city_name);
            String label = tvcity.getText().toString();
            if ("定位中...".equals(label) || "获取定位失败".equals(label)) {
                return;
            }
            presenter.selectCity(tvcity.getText().toString());
            binding.titleBar.tvTitle.setText(R.string.select_community);
            // Recording the city lets the refresh button in community mode select it again.
            selectedCity=tvcity.getText().toString();
        }
    };

    HttpCallback<String> communityCallback=new HttpCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // The body must be a JSON array of community objects; the parsed list goes to the
            // presenter, which decides what to show.
            List<CommunityBean> communityList=new Gson().fromJson(result, new TypeToken<List<CommunityBean>>() {
            }.getType());
            presenter.setCommunities(communityList);

        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            // Failures are reported through the presenter rather than shown directly.
            presenter.showError(msg);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            presenter.hideProgress();
        }
    };

    HttpCallback<String> cityCallback=new HttpCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // The body is parsed as a JSON array of CityBean, which the presenter turns into the
            // sorted models passed to setCityList.
            List<CityBean> list = new Gson().fromJson(result, new TypeToken<List<CityBean>>() {
            }.getType());
            presenter.setCities(list);
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            presenter.showError(msg);
        }

        // Runs after success or failure, so hideProgress is called either way.
        @Override
        protected void doFinish() {
            super.doFinish();
            presenter.hideProgress();
        }
    };

    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The located city goes to the presenter, which ends in setLocation, and location is
            // then stopped so only one fix is handled.
            presenter.setLocatedCity(bdLocation.getCity());
            presenter.stopLocation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Only the key-down of back is consumed; key-up events and other keys go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // An unfinished city or community request is cancelled before leaving or
                    // switching lists, so its callback does not fill a list that is no longer
                    // shown.
                    if (cancelable != null && !cancelable.isCancelled()) {
                        cancelable.cancel();
                    }
                    // Same branching as the title back button: community mode returns to the city
                    // list without locating again, city mode finishes.
                    if(listMode==2){
                        binding.titleBar.tvTitle.setText(getString(R.string.select_city));
                        locationEnabled=false;
                        presenter.start();
                    }else{
                        finish();
                    }
                    break;

                default:
                    result = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
