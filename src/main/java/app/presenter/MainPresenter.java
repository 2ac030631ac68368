/*
 * Declares the home screen presenter. It has navigation triggers such as toPayment and toNotices,
 * and loaders for service phones and community data. Callbacks hand back lists of notices, top
 * notices, houses, banners, permissions, shops, door entries, phones and prevent items for
 * display, and single-item calls open one of each. handleActivityResult lets the host forward
 * Android activity results.
 */
package app.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.Notify.ShangTopNoticeBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.PhoneBean;
import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.shop.GoodShopBean;

public interface MainPresenter {

    void initMain();

    void signIn();

    void toAdvice();

    void toOnlineReport();

    void selectCommunity();

    void toNotices();

    void toPayment();

    void loadServicePhones();

    void loadCommunityData();

    void showKeeperPhones();

    void showServiceEntries();

    void toLifePayment();

    void toVisitorPass();

    void toUserInfo();

    void callServicePhone();

    void openDoor();

    void refreshBinding();

    void updateNotifyList(List<NotifyInfoBean> list);

    void updateTopNoticeList(List<ShangTopNoticeBean> list);

    void showHousesList(List<HousesBean> list);

    void showBannerList(List<BannerInfoBean> list);

    void showPermissionList(List<PermissionBean> list);

    void showNotifyList(List<NotifyInfoBean> list);

    void showGoodShopList(List<GoodShopBean> list);

    void showOpenList(List<OpenBean> list);

    void updatePreventList(List<PreventBean> list);

    void showPreventList(List<PreventBean> list);

    void showGoodShop(GoodShopBean bean);

    /**
     * The isVisit flag travels with the bean, and showDoor takes a flag of the same name.
     */
    void showHouse(HousesBean bean, boolean isVisit);

    void showPhoneList(List<PhoneBean> list);

    /**
     * Same shape as HomeView.showDoor, so the bean, isVisit flag and room id can be handed to the
     * view as they are.
     */
    void showDoor(LiLinDoorBean bean, boolean isVisit, String roomId);

    void showNotify(NotifyInfoBean bean);

    void showTopNotice(ShangTopNoticeBean bean);

    void showPrevent(PreventBean bean);

    /**
     * Finds a notice by its heading text rather than by an id or a list position.
     */
    void openNoticeByHeading(String text);

    /**
     * state is a plain int, and the interface does not define which values it accepts.
     */
    void switchParkingLock(int state);

    void onServiceClick(String title);

    void setEntriesCollapsed(boolean collapsed);

    void openBanner(int position);

    void showSignInReward(int points);

    /**
     * Parameters follow the order Activity.onActivityResult delivers them in (request code, result
     * code, data Intent), so a host activity can forward its result unchanged.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
