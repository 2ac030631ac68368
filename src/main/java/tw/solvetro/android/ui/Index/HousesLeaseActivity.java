/*
 * Lists houses for rent or sale and lets the user filter them by city and community, room layout
 * and price range through three drop-down popups. The activity only acts as the view: clicks,
 * popup closings, list taps and pull gestures go to a presenter built in initData, and that
 * presenter calls back into the view methods here to restyle tabs and filter headers, fill
 * adapters and start network requests. Each request parses a response envelope with Gson,
 * re-parses its data field as a typed list and passes that list back to the presenter. The popup
 * views and adapters have to exist before they are attached or shown.
 */
package tw.solvetro.android.ui.Index;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.AmountAdapter;
import app.adapter.CityAdapter;
import app.adapter.CommunityAdapter;
import app.adapter.SizeAdapter;

import api.ServiceApi;

import app.adapter.LeaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CommunityPresenter;
import app.home.LeasePresenterImpl;
import app.view.LeaseHouseView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import titleview.ViewContract;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Lease.LeaseHouseDetailActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.view.CitySortModel;

import zdyl.cust.android.R;

/**
 * @描述 二手房出租
 */
@ContentView(R.layout.activity_houses_lease)
public class HousesLeaseActivity extends BaseActivity implements LeaseHouseView, ViewContract {
    /**
     * Views marked with ViewInject are bound by xUtils from the layout named in ContentView, so
     * they are usable by the time onCreate runs.
     */
    @ViewInject(R.id.iv_back)
    private AppCompatImageView backIcon;
    @ViewInject(R.id.tv_title)
    private AppCompatTextView titleText;
    @ViewInject(R.id.tv_retry)
    private AppCompatTextView retryText;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    /**
     * Main result list, filled page by page through leaseAdapter.
     */
    @ViewInject(R.id.lv_lease)
    private ListViewCompat leaseListView;
    /**
     * Created in initLvLease; setLeaseHouseList, addLeaseHouseList and the item click listener all
     * dereference it, so they need initLvLease to have run first.
     */
    private LeaseListAdapter leaseAdapter;
    @ViewInject(R.id.tv_lease_rent)
    private AppCompatTextView rentText;
    @ViewInject(R.id.tv_lease_buy)
    private AppCompatTextView buyText;
    //小区
    private CommunityPresenter leasePresenter;
    /**
     * Caption passed in the launching Intent under the "title" extra; may be null if the caller
     * did not set it.
     */
    private String title;

    //城市筛选
    @ViewInject(R.id.rl_city)
    private RelativeLayout cityLayout;
    /**
     * Inflated once in initPopupView and reused as the content of cityPopup, which holds both the
     * city list and the community list side by side.
     */
    private View cityView;
    @ViewInject(R.id.tv_city)
    private AppCompatTextView cityText;
    @ViewInject(R.id.iv_city)
    private AppCompatImageView cityIcon;
    /**
     * Built lazily on the first showCityMenu and then reused, so the Dismiss methods must tolerate
     * it still being null.
     */
    private PopupWindow cityPopup;
    private ListViewCompat cityListView;
    private ListViewCompat communityListView;
    private CityAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    //所有的城市
    private List<CitySortModel> cityList;

    //户型筛选
    @ViewInject(R.id.rl_size)
    private RelativeLayout sizeLayout;
    private View sizeView;
    @ViewInject(R.id.tv_size)
    private AppCompatTextView sizeText;
    @ViewInject(R.id.iv_size)
    private AppCompatImageView sizeIcon;
    /**
     * Three-column grid of room-layout choices inside sizeView.
     */
    private RecyclerView sizeRecyclerView;
    private SizeAdapter sizeAdapter;
    private PopupWindow sizePopup;

    //价格筛选
    @ViewInject(R.id.rl_amount)
    private RelativeLayout amountLayout;
    private View amountView;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView amountText;
    @ViewInject(R.id.iv_amount)
    private AppCompatImageView amountIcon;
    /**
     * Three-column grid of price ranges inside amountView; its items are replaced by
     * initAmountData when the trade type changes.
     */
    private RecyclerView amountRecyclerView;
    private AmountAdapter amountAdapter;
    private PopupWindow amountPopup;

    /**
     * Drives the shared title bar through this activity's ViewContract methods (showTitle,
     * showIvBack and the rest below).
     */
    private TitleBar titleBarPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData because the title bar shows this value as soon as initData runs.
        title = getIntent().getStringExtra("title");
        initData();
    }

    /**
     * Sets up the title bar first, then creates and initialises the presenter. The presenter's
     * calls back into this view rely on the injected views already being bound.
     */
    public void initData() {
        //标题
        titleBarPresenter = new TitleBarImpl((ViewContract) this);
        // Mode value passed straight to the title bar implementation.
        titleBarPresenter.setMode(1);
        titleBarPresenter.showTitle(true, title);
        titleBarPresenter.setBackVisible(true);
        // Default header text for the room-layout filter until a choice replaces it through
        // setTvSizeText.
        sizeText.setText("户型");
        // Stored in a field typed as CommunityPresenter, so only methods declared on that type can
        // be called through it.
        leasePresenter = new LeasePresenterImpl(this);
        leasePresenter.init();
    }

    /**
     * xUtils binds this method as the click handler for every id listed, so adding a clickable
     * filter header means adding its id here as well as a case below.
     */
    @Event(value = {R.id.tv_lease_rent,
            R.id.tv_lease_buy, R.id.tv_retry,
            R.id.iv_back, R.id.rl_amount,
            R.id.rl_size, R.id.rl_city})
    private void click(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                // The retry text view asks the presenter to publish rather than reload the list.
                leasePresenter.publish();
                break;
            case R.id.tv_lease_rent:
                // Rent type 0 selects the rental tab and 1 the sale tab; the presenter then
                // restyles the two tabs through the setTvRent and setTvBuy methods.
                leasePresenter.selectRentType(0);
                break;
            case R.id.tv_lease_buy:
                leasePresenter.selectRentType(1);
                break;
            case R.id.rl_city:
                leasePresenter.openCityMenu();
                break;
            case R.id.rl_size:
                leasePresenter.openSizeMenu();
                break;
            case R.id.rl_amount:
                leasePresenter.openPriceMenu();
                break;
        }
    }

    /**
     * 出租的色彩
     */
    @Override
    public void setTvRentTextColor(int colorId) {
        // colorId is a colour resource id, resolved for this context before use.
        rentText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 出租的样式
     */
    @Override
    public void setTvRentBackground(int resId) {
        // resId is a drawable resource id, resolved for this context and set as the tab
        // background.
        rentText.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    /**
     * 出售的色彩
     */
    @Override
    public void setTvBuyTextColor(int colorId) {
        buyText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 出售的样式
     */
    @Override
    public void setTvBuyBackground(int resId) {
        buyText.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void toSend() {
        // SINGLE_TOP reuses the posting screen if it is already on top instead of stacking a
        // second copy.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LeaseHouseSendActivity.class);
        startActivity(intent);
    }

    @Override
    public void initPopupView() {
        cityView = LayoutInflater.from(this).inflate(R.layout.item_lease_city, null, false);
        cityListView = (ListViewCompat) cityView.findViewById(R.id.lv_city);
        communityListView = (ListViewCompat) cityView.findViewById(R.id.lv_community);

        sizeView = LayoutInflater.from(this).inflate(R.layout.item_lease_size, null, false);
        sizeRecyclerView = (RecyclerView) sizeView.findViewById(R.id.rv_size);
        sizeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // sizeSelectListener is a field initializer, so it is already set when this runs; the
        // adapter reports taps on a layout string through it.
        sizeAdapter = new SizeAdapter(this, sizeSelectListener);
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        sizeRecyclerView.setHasFixedSize(true);
        sizeRecyclerView.setAdapter(sizeAdapter);
        sizeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        amountView = LayoutInflater.from(this).inflate(R.layout.item_lease_amount, null, false);
        amountRecyclerView = (RecyclerView) amountView.findViewById(R.id.rv_amount);
        amountRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        amountAdapter = new AmountAdapter(this, amountSelectListener);
        amountRecyclerView.setHasFixedSize(true);
        amountRecyclerView.setAdapter(amountAdapter);
        amountRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void getCity() {
        addRequest(ServiceApi.getCityList(x.app().getPackageName()), new BaseObserver() {

            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(Object result) {
                parseCity((String) result);
            }

            protected void parseCity(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    // The envelope's data is turned back into JSON text with toString and parsed
                    // again. TypeToken keeps the generic element type so Gson builds CityBean
                    // objects and not untyped maps.
                    List<CityBean> cityBeans = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<CityBean>>() {}.getType());
                    leasePresenter.showCityList(cityBeans);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void initLvAdapter() {
        cityAdapter = new CityAdapter(this, citySelectListener);
        communityAdapter = new CommunityAdapter(this, communityClickListener);
    }

    @Override
    public void initLvCity() {
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    public void initLvCommunity() {
        communityListView.setAdapter(communityAdapter);
    }

    @Override
    public void setCityList(List<CitySortModel> cityList) {
        // Keeps the full city list and hands the same reference to the adapter.
        this.cityList = cityList;
        cityAdapter.setData(this.cityList);
    }

    @Override
    public void getCommunityList(String cityName) {
        addRequest(ServiceApi.getCommList(cityName, x.app().getPackageName()), new BaseObserver() {

            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(Object result) {
                parseCommunities((String) result);
            }

            protected void parseCommunities(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    List<CommunityBean> communityBeans = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<CommunityBean>>() {}.getType());
                    leasePresenter.showCommunityList(communityBeans);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setCommunityList(List<CommunityBean> communityList) {
        communityAdapter.setData(communityList);
    }

    @Override
    public void initMaterialRefresh() {
        // Sun style only changes the look of the pull indicator; the listener passes refresh and
        // load-more gestures to the presenter.
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setTvCityTextColor(int colorId) {
        cityText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setIvCityImage(int resId) {
        cityIcon.setImageResource(resId);
    }

    @Override
    public void showCityMenu() {
        if (null == cityPopup) {
            cityPopup = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopup.setContentView(cityView);
            cityPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    leasePresenter.onCityMenuClosed();
                }
            });
        }
        // Zero offsets place the popup directly below the anchor's bottom-left corner.
        cityPopup.showAsDropDown(cityLayout, 0, 0);
    }

    @Override
    public void showAmountMenu() {
        if (null == amountPopup) {
            amountPopup = new PopupWindow(amountView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            amountPopup.setContentView(amountView);
            amountPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            amountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    leasePresenter.onPriceMenuClosed();
                }
            });
        }
        amountPopup.showAsDropDown(cityLayout, 0, 0);
    }

    /**
     * Null check covers the case where the price menu has never been opened, so no popup has been
     * built yet.
     */
    @Override
    public void DismissAmountPopupWindow() {
        if (null != amountPopup) {
            amountPopup.dismiss();
        }
    }

    @Override
    public void setTvCityText(String cityName) {
        cityText.setText(cityName);
    }

    /**
     * Same null guard as the price popup: the city popup only exists after the first showCityMenu.
     */
    @Override
    public void DismissCityPopupWindow() {
        if (null != cityPopup) {
            cityPopup.dismiss();
        }
    }

    @Override
    public void DismissSizePopupWindow() {
        if (null != sizePopup) {
            sizePopup.dismiss();
        }
    }

    @Override
    public void setTvSizeTextColor(int colorId) {
        sizeText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setIvSizeImage(int resId) {
        sizeIcon.setImageResource(resId);
    }

    @Override
    public void setTvAmountTextColor(int colorId) {
        amountText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setIvAmountImage(int resId) {
        amountIcon.setImageResource(resId);
    }

    @Override
    public void showSizeMenu() {
        if (null == sizePopup) {
            sizePopup = new PopupWindow(sizeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sizePopup.setContentView(sizeView);
            sizePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    leasePresenter.onSizeMenuClosed();
                }
            });
        }
        sizePopup.showAsDropDown(cityLayout, 0, 0);
    }

    @Override
    public void initSizeData() {
        List<String> sizeList = new ArrayList<>();
        sizeList.add("全部");
        sizeList.add("一室");
        sizeList.add("一室一厅");
        sizeList.add("二室");
        sizeList.add("二室一厅");
        sizeList.add("二室二厅");
        sizeList.add("三室");
        sizeList.add("三室一厅");
        sizeList.add("三室二厅");
        sizeList.add("四室");
        sizeList.add("四室一厅");
        sizeList.add("四室二厅");
        sizeList.add("五室");
        sizeList.add("五室一厅");
        sizeList.add("五室二厅");
        sizeAdapter.setData(sizeList);
    }

    @Override
    public void initAmountData(String typeStr) {
        List<String> amountList = new ArrayList<>();

        if (typeStr.equals("租售")) {
            amountList.add("全部");
            amountList.add("500元以下");
            amountList.add("500-1000元");
            amountList.add("1000-1500元");
            amountList.add("1500-2000元");
            amountList.add("2000-3000元");
            amountList.add("3000-4500元");
            amountList.add("4500-5500元");
            amountList.add("5500元以上");
        } else {
            amountList.add("全部");
            amountList.add("50万元以下");
            amountList.add("50-80万元");
            amountList.add("80-130万元");
            amountList.add("130-200万元");
            amountList.add("200-300万元");
            amountList.add("300-400万元");
            amountList.add("400-500万元");
            amountList.add("500万元以上");
        }

        amountAdapter.setData(amountList);
    }

    @Override
    public void setTvSizeText(String size) {
        sizeText.setText(size);
    }

    @Override
    public void setTvAmountText(String amount) {
        amountText.setText(amount);
    }

    @Override
    public void getLeaseHouseList(String cityName, String communityName, String roomType, String priceRange, int pageNo, int pageSize, int rentType, int sortType) {
        // The default app package is sent as an empty string
        addRequest(ServiceApi.getRentalList(x.app().getPackageName().equals("tw.solvetro.android")?"":x.app().getPackageName(),cityName, communityName, roomType, priceRange, pageNo, pageSize, rentType, sortType), new BaseObserver() {

            @Override
            protected void onStart() {
                // The progress indicator is shown for the request and hidden again in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object result) {
                parseLeaseHouses((String) result);
            }

            protected void parseLeaseHouses(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    List<LeaseHouseInfoBean> leaseHouses = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<LeaseHouseInfoBean>>() {}.getType());
                    leasePresenter.showLeaseHouseList(leaseHouses);
                } else {
                    // A result flag of false and a failed request both give the presenter null, so
                    // it handles empty or failed pages through one path.
                    leasePresenter.showLeaseHouseList(null);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netError, String message) {
                leasePresenter.showLeaseHouseList(null);
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure, stopping both the pull-to-refresh and the
                // load-more animations whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void initLvLease() {
        leaseAdapter = new LeaseListAdapter(this);
        leaseListView.setAdapter(leaseAdapter);
        // itemClickListener hands the tapped house to the presenter, which decides between opening
        // details and other actions.
        leaseListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void addLeaseHouseList(List<LeaseHouseInfoBean> leaseHouseList) {
        // Appends a further page; setLeaseHouseList replaces the whole list, for example after a
        // filter change or refresh.
        leaseAdapter.addData(leaseHouseList);
    }

    @Override
    public void setLeaseHouseList(List<LeaseHouseInfoBean> leaseHouseList) {
        leaseAdapter.setData(leaseHouseList);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // Lets the presenter switch off loading more, for example when a page comes back short.
        refreshLayout.setLoadMore(enable);
    }

    @Override
    public void toHouseDetail(LeaseHouseInfoBean infoBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LeaseHouseDetailActivity.class);
        // The house bean goes to the detail screen as an extra under this key.
        intent.putExtra("LeaseHouseInfoBean", infoBean);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 identifies this login launch in any result callback.
        startActivityForResult(intent, 2);
    }

    @Override
    public void setIvBackImage(int resId) {
        // Sets the resource as the back icon's background, not as its image source.
        backIcon.setBackgroundResource(resId);
    }

    @Override
    public void setTitleTextColor(int colorId) {
        titleText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void showIvBack(int visible) {
        // visible is a View visibility constant passed through unchanged.
        backIcon.setVisibility(visible);
    }

    @Override
    public void showTitle(int visible, String title) {
        // The title bar supplies both visibility and text, so a hidden title can still have its
        // text updated.
        titleText.setVisibility(visible);
        titleText.setText(title);
    }

    @Override
    public void showReTry(int visible) {
        retryText.setVisibility(visible);
    }

    @Override
    public void setReTryText(String retry) {
        retryText.setText(retry);
    }

    @Override
    public void setReTryTextColor(int colorId) {
        retryText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so every listener
     * below already exists when initPopupView and initLvAdapter pass them on. leasePresenter is
     * only read at click time.
     */
    CityAdapter.OnCityClickListener citySelectListener = new CityAdapter.OnCityClickListener() {
        @Override
        public void onCityClick(CitySortModel city) {
            // A null city from the adapter is ignored, so no selection reaches the presenter.
            if (null != city) {
                leasePresenter.selectCity(city.getName());
            }
        }
    };

    CommunityAdapter.OnCommunityClickListener communityClickListener = new CommunityAdapter.OnCommunityClickListener() {
        @Override
        public void onCommunityClick(CommunityBean communityBean) {
            leasePresenter.selectCommunity(communityBean);
        }
    };

    /**
     * Pull down refreshes through the presenter and pull up asks for the next page. Both end in
     * getLeaseHouseList, whose onFinish stops the animations.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            leasePresenter.refresh();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            leasePresenter.loadMore();
        }
    };

    /**
     * Passes the tapped layout string, such as "二室一厅", to the presenter, which then sets the
     * header text and closes the popup through the view methods.
     */
    SizeAdapter.OnSizeClickListener sizeSelectListener = new SizeAdapter.OnSizeClickListener() {
        @Override
        public void onSizeClick(String size) {
            leasePresenter.selectSize(size);
        }
    };
    /**
     * Passes the tapped price range string to the presenter unchanged; its wording depends on
     * which list initAmountData last loaded.
     */
    AmountAdapter.OnAmountClickListener amountSelectListener = new AmountAdapter.OnAmountClickListener() {
        @Override
        public void onAmountClick(String amount) {
            leasePresenter.selectPrice(amount);
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is used directly as the adapter index, so the list must have no header
            // rows for it to match.
            leasePresenter.showLeaseHouse(leaseAdapter.getItem(position));
        }
    };
}
