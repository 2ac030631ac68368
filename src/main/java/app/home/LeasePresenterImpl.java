package app.home;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CommunityPresenter;
import app.view.LeaseHouseView;
import tw.solvetro.android.app.LoginManager;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.view.CitySortModel;

import zdyl.cust.android.R;

/**
 * 房屋租售列表：出租/出售、城市小区、户型、价格筛选，下拉刷新和加载更多。
 */
public class LeasePresenterImpl implements CommunityPresenter {
    private static final int PAGE_SIZE = 10;
    private static final int SORT_NEWEST = 0;

    private LeaseHouseView view;
    /** 0 出租, 1 出售 */
    private int rentType;
    private int pageIndex = 1;
    private String city = "";
    private String commName = "";
    private String roomType = "";
    private String price = "";
    /** The city whose communities the popup shows. */
    private String shownCity = "";

    public LeasePresenterImpl(LeaseHouseView view) {
        this.view = view;
    }

    /** Sets up lists, popups and refresh, loads the cities, and shows page 1 of the rent tab. */
    @Override
    public void init() {
        view.initLvAdapter();
        view.initPopupView();
        view.initLvCity();
        view.initLvCommunity();
        view.initLvLease();
        view.initMaterialRefresh();
        view.initSizeData();
        view.getCity();
        selectRentType(0);
    }

    /** "发布": publish when logged in, else log in first. */
    @Override
    public void publish() {
        if (LoginManager.getInstance().isLogin()) {
            view.toSend();
        } else {
            view.toLogin();
        }
    }

    /** The rent (0) or sale (1) tab: its price brackets, with the price filter cleared. */
    @Override
    public void selectRentType(int position) {
        rentType = position;
        view.setTvRentBackground(position == 0 ? R.drawable.drawable_house_left : R.drawable.drawable_house_text_left);
        view.setTvRentTextColor(position == 0 ? R.color.white : R.color.styleBg);
        view.setTvBuyBackground(position == 1 ? R.drawable.drawable_house_right : R.drawable.drawable_house_text_right);
        view.setTvBuyTextColor(position == 1 ? R.color.white : R.color.styleBg);
        view.initAmountData(position == 0 ? "租售" : "出售");
        price = "";
        view.setTvAmountText("价格");
        reload();
    }

    /** Opens the city menu. */
    @Override
    public void openCityMenu() {
        view.setIvCityImage(R.mipmap.drop_up_yellow);
        view.setTvCityTextColor(R.color.main_selected_color);
        view.showCityMenu();
    }

    /** Opens the room-type menu. */
    @Override
    public void openSizeMenu() {
        view.setIvSizeImage(R.mipmap.drop_up_yellow);
        view.setTvSizeTextColor(R.color.main_selected_color);
        view.showSizeMenu();
    }

    /** Opens the price menu. */
    @Override
    public void openPriceMenu() {
        view.setIvAmountImage(R.mipmap.drop_up_yellow);
        view.setTvAmountTextColor(R.color.main_selected_color);
        view.showAmountMenu();
    }

    /** The city menu was closed. */
    @Override
    public void onCityMenuClosed() {
        view.setIvCityImage(R.mipmap.drop_down_nomal);
        view.setTvCityTextColor(R.color.black_4c);
    }

    /** The room-type menu was closed. */
    @Override
    public void onSizeMenuClosed() {
        view.setIvSizeImage(R.mipmap.drop_down_nomal);
        view.setTvSizeTextColor(R.color.black_4c);
    }

    /** The price menu was closed. */
    @Override
    public void onPriceMenuClosed() {
        view.setIvAmountImage(R.mipmap.drop_down_nomal);
        view.setTvAmountTextColor(R.color.black_4c);
    }

    /** Pull to refresh. */
    @Override
    public void refresh() {
        reload();
    }

    /** Load more. */
    @Override
    public void loadMore() {
        pageIndex++;
        load();
    }

    /** A city was tapped: list its communities. */
    @Override
    public void selectCity(String cityName) {
        shownCity = cityName;
        view.getCommunityList(cityName);
    }

    /** A community was tapped: filter by it and its city. */
    @Override
    public void selectCommunity(CommunityBean bean) {
        city = shownCity;
        commName = bean.getCommName();
        view.setTvCityText(commName);
        view.DismissCityPopupWindow();
        reload();
    }

    /** A room type was picked. */
    @Override
    public void selectSize(String size) {
        roomType = size;
        view.setTvSizeText(size);
        view.DismissSizePopupWindow();
        reload();
    }

    /** A price bracket was picked. */
    @Override
    public void selectPrice(String amount) {
        price = amount;
        view.setTvAmountText(amount);
        view.DismissAmountPopupWindow();
        reload();
    }

    @Override
    public void showCityList(List<CityBean> list) {
        List<CitySortModel> cities = new ArrayList<>();
        for (CityBean bean : list) {
            CitySortModel model = new CitySortModel();
            model.setName(bean.getCity());
            cities.add(model);
        }
        view.setCityList(cities);
    }

    @Override
    public void showCommunityList(List<CommunityBean> list) {
        view.setCommunityList(list);
    }

    /** One page of listings, or null when it failed; a full page means there may be more. */
    @Override
    public void showLeaseHouseList(List<LeaseHouseInfoBean> list) {
        if (pageIndex == 1) {
            view.setLeaseHouseList(list);
        } else {
            view.addLeaseHouseList(list);
        }
        view.enableLoadMore(list != null && list.size() == PAGE_SIZE);
    }

    @Override
    public void showLeaseHouse(LeaseHouseInfoBean bean) {
        view.toHouseDetail(bean);
    }

    private void reload() {
        pageIndex = 1;
        load();
    }

    private void load() {
        view.getLeaseHouseList(city, commName, roomType, price, pageIndex, PAGE_SIZE, rentType, SORT_NEWEST);
    }
}
