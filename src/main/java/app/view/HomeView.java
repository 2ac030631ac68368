package app.view;

import java.util.List;

import tw.solvetro.android.bean.Notify.ShangTopNoticeBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.PhoneBean;
import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.model.MainBean;
import tw.solvetro.android.bean.shop.GoodShopBean;

/**
 * 首页UI调用接口
 *
 */
public interface HomeView {
    /**
     * 打开在线缴费界面
     */
    void toPayment();

    /**
     * 打开在线报事界面
     */
    void toOnlineReport();

    /**
     * 弹出信息给用户
     *
     * @param msg 信息
     */
    void showMsg(String msg);

    /**
     * 打开选择小区界面
     */
    void toSelectCommunity();

    /**
     * 打开绑定房屋界面
     */
    void toBindCommunity();

    /**
     * 显示小区名称
     */
    void setCommunityName(String communityName);
    /**
     * The URL array has no length bound in its type. Implementations must accept an empty array.
     */
    void showBanners(String[] urls);

    void loadPayConfig(String communityId);
    void toBannerPage(String url);
    void initRefresh();
    void toSpecialServices();
    void toAdvice();
    void showKeeperAvatar(String avatar);
    void toNotices();
    void toLease();




    void toCommunityInfoPage(String url, int type);
    void setAllOrHideText(String text);
    void loadBanners(String communityId);
    void initListeners();
    void scanMiaodouDoors();
    void initHeaderIcons();
    void toQrCode(boolean isCust);
    void setUserName(String name);
    void showWarning(String warning);
    void loadAnnouncements(String communityId, int type, String userId);
    void toWebPage(String url);
    void loadRecommendGoods(String communityId);
    void clearList();
    void showCallDialog(String phone);
    void lockParking(String carSign, int state, String commId);
    /**
     * Opens a top notice's page. Takes the bean as well as the url, type and info id, so the view
     * can read fields those three values do not carry.
     */
    void showTopNotice(String url, int type, String infoId, ShangTopNoticeBean notice);
    void showTopNoticeList(List<ShangTopNoticeBean> list);
    /**
     * showCarSignDialog and showPreventDialog each build and show a new dialog over the list.
     * refreshPreventDialog only puts a list into the prevent dialog already shown.
     */
    void showCarSignDialog(List<PreventBean> list);
    void showPreventDialog(List<PreventBean> list);
    void refreshPreventDialog(List<PreventBean> list);
    void showNotifyList(List<NotifyInfoBean> list);
    void updateNotifyList(List<NotifyInfoBean> list);
    void showMainList(List<MainBean> list);
    void showPhoneList(List<PhoneBean> list);
    void showHouseList(List<HousesBean> list, boolean flag);
    void showGoodShop(GoodShopBean shop);
    void showShopList(List<GoodShopBean> list);

    void loadLiLinDoors(String commId, String roomId, boolean isVisit);
    void loadServicePhones(String communityId, String roomId);
    void signIn(String communityId, String userId);
    void loadDoorCards(String communityId, String mobile);
    void toGoodsList(String typeId, String name, boolean isSpecialServices, boolean isValueAdd);
    void loadBoundHouses(String communityId, String userId, String mobile);
    void requestDoorOpen(String commId, String mobile, String personCode);
    void loadNotices(String communityId, int pageIndex, int pageSize, int type, String userId);
    /**
     * Same parameter shape as MainPresenter.showDoor, so a presenter can pass its arguments
     * straight through.
     */
    void showDoor(LiLinDoorBean door, boolean isVisit, String roomId);
    void toLogin();

    void initBanner();
    void initGoodsList();
    void initNoticeList();
    void initServiceGrid();
    void toFlVisitorPass();
    void toKeyList();
    void toFlOpen();
    void toNewsPage(String url, String infoId);
    void showSignInDialog(String text);
    void toShareKey();
    void toUserInfo();
    void toOpenDoor();
    void toHousesLease();
    void toSignUpNotices();
    void toSurvey();
    void loadPreventList(String mobile, String communityId);
    void reloadPreventList(String mobile, String communityId);
}
