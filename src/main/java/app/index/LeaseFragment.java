/*
 * Shows a filterable list of lease houses, with a rent or sale tab, city and community, room type
 * and price drop-down menus, and a pull-to-refresh list whose rows open a detail screen. The
 * fragment is the passive view of a LeasePresenterImpl: clicks and adapter callbacks are forwarded
 * to the presenter, and the presenter calls back into the view methods here to recolor labels,
 * open or close popups and fill adapters. Network calls go through addRequest with a BaseObserver;
 * each response string is parsed by Gson into a BaseResponse, its data is reparsed into a typed
 * list, and that list goes back to the presenter. Some views must be built before they are used:
 * initPopupView before any show*Menu call, initLvAdapter before initLvCity, initLvCommunity or
 * setCityList, and initLvLease before the lease list setters.
 */
package app.index;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import app.adapter.LeaseListAdapter;
import app.adapter.SizeAdapter;
import app.home.LeasePresenterImpl;
import app.presenter.CommunityPresenter;
import app.view.LeaseHouseView;

import api.ServiceApi;

import titleview.ViewContract;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseDetailActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.view.CitySortModel;

import zdyl.cust.android.R;

@ContentView(R.layout.fragment_lease)
public class LeaseFragment extends BaseFragment implements LeaseHouseView,ViewContract{
    /**
     * Created lazily on the first showCityMenu and reused afterwards, so its dismiss listener is
     * attached only once.
     */
    private PopupWindow cityPopup;
    @ViewInject(R.id.rl_size)
    private RelativeLayout sizeLayout;
    private View sizeView;
    @ViewInject(R.id.tv_size)
    private AppCompatTextView sizeText;
    @ViewInject(R.id.iv_size)
    private AppCompatImageView sizeIcon;
    private RecyclerView sizeRecycler;
    private PopupWindow sizePopup;
    @ViewInject(R.id.rl_amount)
    private RelativeLayout amountLayout;
    private PopupWindow amountPopup;
    private View amountView;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView amountText;
    @ViewInject(R.id.iv_amount)
    private AppCompatImageView amountIcon;
    private RecyclerView amountRecycler;

    @ViewInject(R.id.ll_my_top)
    private LinearLayoutCompat topLayout;
    private CityAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    private SizeAdapter sizeAdapter;
    private AmountAdapter amountAdapter;
    /**
     * Holds the last list given to setCityList; the same list is also passed to cityAdapter.
     */
    private List<CitySortModel> cityList;
    @ViewInject(R.id.iv_back)
    private AppCompatImageView backIcon;
    @ViewInject(R.id.tv_title)
    private AppCompatTextView titleText;
    @ViewInject(R.id.tv_retry)
    private AppCompatTextView retryText;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;



    private TitleBar titleBar;
    /**
     * Typed as the CommunityPresenter interface but built as LeasePresenterImpl in initData. It is
     * null before initData, so no listener or request callback below may fire earlier.
     */
    private CommunityPresenter presenter;
    @ViewInject(R.id.lv_lease)
    private ListViewCompat leaseListView;
    private LeaseListAdapter leaseAdapter;
    @ViewInject(R.id.tv_lease_rent)
    private AppCompatTextView rentText;
    @ViewInject(R.id.tv_lease_buy)
    private AppCompatTextView buyText;
    @ViewInject(R.id.rl_city)
    private RelativeLayout cityLayout;
    private View cityPopupView;
    @ViewInject(R.id.tv_city)
    private AppCompatTextView cityText;
    @ViewInject(R.id.iv_city)
    private AppCompatImageView cityIcon;
    private ListViewCompat cityListView;

    private ListViewCompat communityListView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Returns the inflated root; after this call all annotated view fields are non-null.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar=new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setTitle(true,getString(R.string.index_lease));
        titleBar.setRightButton(true, "发布",R.color.white);
        // The top filter row is made visible explicitly before the presenter starts.
        topLayout.setVisibility(View.VISIBLE);
        sizeText.setText("厅室");
        // The presenter is created after the title bar and filter labels are set up, so anything
        // it triggers through init sees those views ready.
        presenter=new LeasePresenterImpl(this);
        // init starts the presenter's setup, which then drives this fragment through the view
        // callbacks below.
        presenter.init();
    }

    /**
     * xUtils routes only the ids listed in this annotation to click; a case in the switch whose id
     * is missing from the list would never run.
     */
    @Event(value={R.id.iv_back,R.id.tv_retry,R.id.tv_lease_rent,
            R.id.tv_lease_buy,R.id.rl_city,R.id.rl_size,R.id.rl_amount})
    private void click(View v){
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_retry:
                // What publishing does is left to the presenter; toSend and toLogin are the two
                // navigation targets this view offers it.
                presenter.publish();
                break;
            case R.id.tv_lease_rent://出租
                presenter.selectRentType(0);
                break;
            case R.id.tv_lease_buy://出售
                presenter.selectRentType(1);
                break;
            case R.id.rl_city:
                // The three filter rows only notify the presenter; the popups themselves are shown
                // by showCityMenu, showSizeMenu and showAmountMenu when those are called.
                presenter.openCityMenu();
                break;
            case R.id.rl_size:
                presenter.openSizeMenu();
                break;
            case R.id.rl_amount:
                presenter.openPriceMenu();
                break;
        }
    }

    @Override
    public void setTvRentTextColor(@ColorRes int color) {
        // ContextCompat resolves the color resource id to an ARGB value; setTextColor takes a
        // color, not a resource id.
        rentText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void setTvRentBackground(@DrawableRes int id) {
        rentText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),id));
    }

    @Override
    public void setTvBuyTextColor(@ColorRes int color) {
        buyText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void setTvBuyBackground(@DrawableRes int id) {
        buyText.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),id));
    }

    @Override
    public void toSend() {
        Intent intent=new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second copy of the send screen from being created while
        // it is already on top, for example after a double tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), LeaseHouseSendActivity.class);
        startActivity(intent);
    }

    @Override
    public void initPopupView() {
        // One inflated view holds both the city list and the community list, so a single popup
        // shows both. With a null parent, the root's XML layout params are not applied; the popup
        // supplies its own width and height.
        cityPopupView =LayoutInflater.from(getContext()).inflate(R.layout.item_lease_city,null,false);
        cityListView= (ListViewCompat) cityPopupView.findViewById(R.id.lv_city);
        communityListView= (ListViewCompat) cityPopupView.findViewById(R.id.lv_community);
        sizeView =LayoutInflater.from(getContext()).inflate(R.layout.item_lease_size,null,false);
        sizeRecycler= (RecyclerView) sizeView.findViewById(R.id.rv_size);
        // Three columns: the 15 room-type entries from initSizeData fill 5 rows, and the 9 price
        // entries from initAmountData fill 3.
        sizeRecycler.setLayoutManager(new GridLayoutManager(getContext(),3));
        sizeAdapter =new SizeAdapter(getContext(), sizeListener);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout on updates.
        sizeRecycler.setHasFixedSize(true);
        sizeRecycler.setAdapter(sizeAdapter);
        sizeRecycler.setItemAnimator(new DefaultItemAnimator());

        amountView =LayoutInflater.from(getContext()).inflate(R.layout.item_lease_amount,null,false);
        amountRecycler= (RecyclerView) amountView.findViewById(R.id.rv_amount);
        amountRecycler.setLayoutManager(new GridLayoutManager(getContext(),3));
        amountAdapter =new AmountAdapter(getContext(), amountListener);
        amountRecycler.setHasFixedSize(true);
        amountRecycler.setAdapter(amountAdapter);
        amountRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void getCity() {
        // The app's package name is sent with the request, and the reply arrives on the observer
        // registered through addRequest.
        addRequest(ServiceApi.getCityList(x.app().getPackageName()), new BaseObserver() {
            @Override
            protected void onSuccess(Object value) {
                String msg = (String) value;
                handleResponse(msg);
            }

            @Override
            protected void onFailure(Throwable e, boolean b, String msg) {
                // On failure only a message is shown, and the city list keeps whatever it already
                // held.
                LeaseFragment.this.showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            protected void handleResponse(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                // A response whose result flag is false is dropped without any message to the
                // user.
                if(response.isResult()){
                    // The data field is turned back into a string and parsed a second time with a
                    // TypeToken, so that it can be read as a typed List<CityBean>.
                    List<CityBean> cityList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CityBean>>(){}.getType());
                    presenter.showCityList(cityList);
                }
            }
        });
    }

    @Override
    public void initLvAdapter() {
        // Both adapters are built here, before initLvCity and initLvCommunity attach them and
        // before setCityList or setCommunityList fill them.
        cityAdapter =new CityAdapter(getContext(), cityListener);
        communityAdapter =new CommunityAdapter(getContext(), communityListener);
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
        this.cityList=cityList;
        cityAdapter.setData(cityList);
    }

    @Override
    public void getCommunityList(String cityName) {
        // The community request is keyed by the chosen city name plus the package name. As with
        // the city request, a false result flag is ignored and a failure only shows a message.
        addRequest(ServiceApi.getCommList(cityName,x.app().getPackageName()), new BaseObserver() {
            @Override
            protected void onSuccess(Object object) {
                String msg = (String) object;
                handleResponse(msg);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                LeaseFragment.this.showMsg(msg);

            }

            protected void handleResponse(String json){
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if(response.isResult()){
                    List<CommunityBean> communityList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CommunityBean>>(){}.getType());
                    presenter.showCommunityList(communityList);
                }
            }

            @Override
            protected void onStart() {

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
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setTvCityTextColor(@ColorRes int color) {
        cityText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void setIvCityImage(@DrawableRes int drawable) {
        cityIcon.setImageResource(drawable);
    }

    @Override
    public void showCityMenu() {
        // The first call builds the popup with focusable set to true, so it takes touch focus and
        // a back press closes it; later calls only show it again.
        if(cityPopup == null) {
            cityPopup=new PopupWindow(cityPopupView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            cityPopup.setContentView(cityPopupView);
            // ColorDrawable(0) gives the popup a fully transparent background.
            cityPopup.setBackgroundDrawable(new ColorDrawable(0));
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any way of closing runs this listener, whether a selection calls
                    // DismissCityPopupWindow or the user touches outside, so the presenter hears
                    // about every close.
                    presenter.onCityMenuClosed();
                }
            });
        }
        cityPopup.showAsDropDown(cityLayout, 0, 0);
    }

    @Override
    public void showAmountMenu() {
        if(amountPopup == null) {
            amountPopup=new PopupWindow(amountView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            amountPopup.setContentView(amountView);
            amountPopup.setBackgroundDrawable(new ColorDrawable(0));
            amountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.onPriceMenuClosed();
                }
            });
        }
        // The price popup also drops below cityLayout rather than amountLayout, so all three menus
        // open at the same position under the city filter.
        amountPopup.showAsDropDown(cityLayout, 0, 0);
    }

    @Override
    public void DismissAmountPopupWindow() {
        // The null check covers a dismiss request arriving before this popup was ever shown.
        if(amountPopup!=null) {
            amountPopup.dismiss();
        }
    }

    @Override
    public void setTvCityText(String str) {
        cityText.setText(str);
    }

    @Override
    public void DismissCityPopupWindow() {
        if(cityPopup!=null) {
            cityPopup.dismiss();
        }
    }

    @Override
    public void DismissSizePopupWindow() {
        if(sizePopup!=null) {
            sizePopup.dismiss();
        }
    }

    @Override
    public void setTvSizeTextColor(@ColorRes int color) {
        sizeText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void setIvSizeImage(@DrawableRes int drawable) {
        sizeIcon.setImageResource(drawable);
    }

    @Override
    public void setTvAmountTextColor(@ColorRes int color) {
        amountText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void setIvAmountImage(@DrawableRes int drawable) {
        amountIcon.setImageResource(drawable);
    }

    @Override
    public void showSizeMenu() {
        if(sizePopup == null) {
            sizePopup=new PopupWindow(sizeView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            sizePopup.setContentView(sizeView);
            sizePopup.setBackgroundDrawable(new ColorDrawable(0));
            sizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.onSizeMenuClosed();
                }
            });
        }
        sizePopup.showAsDropDown(cityLayout, 0, 0);
    }

    @Override
    public void initSizeData() {
        // The first entry is the catch-all 全部 choice and the rest are room layouts, 15 entries in
        // all, passed to the adapter's setData.
        List<String> sizeList=new ArrayList<>();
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
    public void initAmountData(String Rbtn) {
        List<String> amountList=new ArrayList<>();
        // Rbtn must be non-null, because equals is called on it. Only the exact string "租售"
        // selects the first list of yuan ranges; any other value gets the second list, whose
        // ranges are in 万元. Both lists start with 全部 and hold nine entries.
        if(Rbtn.equals("租售")){
            amountList.add("全部");
            amountList.add("500元以下");
            amountList.add("500-1000元");
            amountList.add("1000-1500元");
            amountList.add("1500-2000元");
            amountList.add("2000-3000元");
            amountList.add("3000-4500元");
            amountList.add("4500-5500元");
            amountList.add("5500元以上");
        }else{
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
    public void setTvSizeText(String str) {
        sizeText.setText(str);
    }

    @Override
    public void setTvAmountText(String str) {
        amountText.setText(str);
    }

    @Override
    public void getLeaseHouseList(String cityname, String commname, String roomtype, String price, int pageindex, int pagesize, int isrent, int sorttype) {
        // An empty string is sent as the first argument when the package is "tw.solvetro.android".
        // Every other package sends its own name.
        addRequest(ServiceApi.getRentalList(x.app().getPackageName().equals("tw.solvetro.android")?"":x.app().getPackageName(),cityname,commname,roomtype,price,pageindex,pagesize,isrent,sorttype), new BaseObserver() {
            @Override
            protected void onSuccess(Object value) {
                String msg = (String) value;
                handleResponse(msg);
            }

            // A failed request reaches the presenter as a null list, the same as a response with a
            // false result flag, so the presenter has one path for no data.
            @Override
            protected void onFailure(Throwable e, boolean b, String msg) {
                presenter.showLeaseHouseList((List<LeaseHouseInfoBean>)null);
            }

            // The hosting activity must be a MainActivity, or the cast throws. The progress
            // indicator is turned on here and turned off in onFinish.
            @Override
            protected void onStart() {
                ((MainActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both the refresh animation and the load-more animation are ended, whichever one
                // started the request, so neither spinner is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                ((MainActivity)getActivity()).setProgressVisible(false);
            }

            protected void handleResponse(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if(response.isResult()){
                    List<LeaseHouseInfoBean> blist = new Gson().fromJson(response.getData().toString(), new TypeToken<List<LeaseHouseInfoBean>>(){}.getType());
                    presenter.showLeaseHouseList(blist);
                }else{
                    presenter.showLeaseHouseList((List<LeaseHouseInfoBean>)null);
                }
            }
        });
    }

    @Override
    public void initLvLease() {
        // This must run before addLeaseHouseList or setLeaseHouseList, both of which use
        // leaseAdapter.
        leaseAdapter=new LeaseListAdapter(getContext());
        leaseListView.setAdapter(leaseAdapter);
        leaseListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void addLeaseHouseList(List<LeaseHouseInfoBean> lblist) {
        // There are two entry points into the adapter: this one goes to addData, and
        // setLeaseHouseList below goes to setData.
        leaseAdapter.addData(lblist);
    }

    @Override
    public void setLeaseHouseList(List<LeaseHouseInfoBean> lblist) {
        leaseAdapter.setData(lblist);
    }

    @Override
    public void enableLoadMore(boolean isenable) {
        refreshLayout.setLoadMore(isenable);
    }

    @Override
    public void toHouseDetail(LeaseHouseInfoBean info) {
        Intent intent =new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), LeaseHouseDetailActivity.class);
        // The whole bean is put under the key "LeaseHouseInfoBean", so the detail screen must read
        // that same key. This putExtra overload compiles only because the bean is Serializable or
        // Parcelable.
        intent.putExtra("LeaseHouseInfoBean",info);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        Intent intentLogin=new Intent();
        intentLogin.setClass(getActivity(), LoginActivity.class);
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 tags this launch so the result callback can tell the login result apart
        // from others.
        startActivityForResult(intentLogin,2);
    }

    @Override
    public void setIvBackImage(@DrawableRes int src) {
        // The icon is set as the view's background, not as its image source.
        backIcon.setBackgroundResource(src);
    }

    @Override
    public void setTitleTextColor(@ColorRes int color) {
        titleText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    @Override
    public void showIvBack(int visible) {
        // visible takes View visibility constants such as View.VISIBLE or View.GONE.
        backIcon.setVisibility(visible);
    }

    @Override
    public void showTitle(int visible, String str) {
        titleText.setVisibility(visible);
        // Visibility and text are set together, so a hidden title still keeps the latest string.
        titleText.setText(str);
    }

    @Override
    public void showReTry(int visible) {
        retryText.setVisibility(visible);
    }

    @Override
    public void setReTryText(String str) {
        // Only the text changes here; whether the view is shown is controlled separately by
        // showReTry.
        retryText.setText(str);
    }

    @Override
    public void setReTryTextColor(@ColorRes int color) {
        retryText.setTextColor(ContextCompat.getColor(getContext(),color));
    }

    /**
     * The listener fields are set when the fragment is constructed, so they are not null when
     * initPopupView and initLvAdapter pass them to adapters. They read presenter only when they
     * fire, which comes after initData.
     */
    SizeAdapter.OnSizeClickListener sizeListener =new SizeAdapter.OnSizeClickListener() {
        @Override
        public void onSizeClick(String name) {
            presenter.selectSize(name);
        }
    };

    AmountAdapter.OnAmountClickListener amountListener =new AmountAdapter.OnAmountClickListener() {
        @Override
        public void onAmountClick(String name) {
            // The tapped price label string itself is passed to the presenter, so selectPrice sees
            // exactly the text built in initAmountData.
            presenter.selectPrice(name);
        }
    };
    CommunityAdapter.OnCommunityClickListener communityListener=new CommunityAdapter.OnCommunityClickListener() {
        @Override
        public void onCommunityClick(CommunityBean bean) {
            // The whole CommunityBean is passed on, not just a name, unlike the city listener
            // below.
            presenter.selectCommunity(bean);
        }
    };

    MaterialRefreshListener refreshListener=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.refresh();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // The library's default load-more handling runs first, then the presenter is asked for
            // the next page.
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.loadMore();
        }
    };
    CityAdapter.OnCityClickListener cityListener = new CityAdapter.OnCityClickListener() {
        @Override
        public void onCityClick(CitySortModel model) {
            // A null model is ignored, so no city selection reaches the presenter.
            if(model!=null){
                presenter.selectCity(model.getName());
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's bean is looked up by position in leaseAdapter and handed to the
            // presenter, which can open it through toHouseDetail.
            presenter.showLeaseHouse(leaseAdapter.getItem(position));
        }
    };

    /**
     * onPause and onResume only call through to BaseFragment and add no behavior of their own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
