/*
 * Declares the rental listing screen's view. It has set-up calls for list adapters, refresh and
 * popups, and three filter menus (city, amount, size), each with a show call, a dismiss call and
 * image, text and color setters. It also has rent and buy toggles, list setters and the calls that
 * fetch cities, communities and lease pages.
 */
package app.view;

import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.view.CitySortModel;

/**
 * 租房UI调用接口
 *
 */
public interface LeaseHouseView {
    /**
     * 加载带ListView 适配器
     */
    void initLvAdapter();
    /**
     * 加载刷新
     */
    void  initMaterialRefresh();
    /**
     * 加载弹窗
     */
    void initPopupView();
    /**
     * 隐藏城市弹窗
     */
    void DismissCityPopupWindow();
    /**
     * 获取小区列表
     */
    void getCommunityList(String str);
    /**
     * 隐藏租金弹窗
     */
    void DismissAmountPopupWindow();
    /**
     * 加载城市列表
     */
    void initLvCity();
    /**
     * 隐藏 面积
     */
    void DismissSizePopupWindow();
    /**
     * 设置租金级别图标
     * @param i
     */
    void setIvAmountImage(int i);
    /**
     * 设置文字
     * @param str
     */
    void setTvAmountText(String str);
    /**
     * 设置文字颜色
     * @param color
     */
    void setTvAmountTextColor(int color);
    /**
     * The city header takes the same image, text and color setters as the amount and size headers,
     * so each header is restyled the same way.
     */
    void setIvCityImage(int i);

    void setTvCityText(String str);

    void setTvCityTextColor(int color);
    void setIvSizeImage(int i);
    void setTvSizeText(String str);
    void setTvSizeTextColor(int color);

    /**
     * The rent and buy toggles each take an int background and an int text color.
     */
    void setTvRentBackground(int i);
    void setTvRentTextColor(int color);
    void setTvBuyBackground(int i);
    void setTvBuyTextColor(int color);

    /**
     * 列表适配设置列表
     * @param userHouseInfoBeenList
     */
    void setCityList(List<CitySortModel> userHouseInfoBeenList);

    /**
     * 小区列表
     * @param userHouseInfoBeenList
     */
    void setCommunityList(List<CommunityBean> userHouseInfoBeenList);

    /**
     * Sets the lease list; addLeaseHouseList takes the same element type for later pages.
     */
    void setLeaseHouseList(List<LeaseHouseInfoBean> userHouseInfoBeenList);
    void initLvCommunity();

    void initLvLease();

    /**
     * 租房信息接口
     * @param cityName
     * @param commName
     * @param roomType
     * @param price
     * @param pageIndex
     * @param pageSize
     * @param rentType
     * @param sortType
     */
    void getLeaseHouseList(String cityName, String commName, String roomType, String price, int pageIndex,  int pageSize, int rentType, int sortType);

    void addLeaseHouseList(List<LeaseHouseInfoBean> userHouseInfoBeenList);

    /**
     * Turns paging on or off as pages of lease results come back.
     */
    void enableLoadMore(boolean enable);
    /**
     * Takes no arguments; cities reach the screen through setCityList as CitySortModel entries.
     */
    void getCity();

    void toHouseDetail(LeaseHouseInfoBean bean);

    /**
     * Takes a title string, unlike initSizeData, which takes none.
     */
    void initAmountData(String title);

    void initSizeData();

    void toSend();
    void showMsg(String str);

    /**
     * Opens the login page, so the screen can send a user there first, for example before toSend.
     */
    void toLogin();
    void showCityMenu();
    void showAmountMenu();
    void showSizeMenu();
}
