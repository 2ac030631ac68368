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
     * 加载等待进度条,通常为圈圈
     */
    void showLoading();

    /**
     * 加载出错之后,请求重试
     */
    void showRetry();

    /**
     * 弹出信息给用户
     *
     * @param msg 信息
     */
    void showMsg(String msg);

    /**
     * 显示数据为空的界面
     */
    void showEmpty();

    /**
     * 隐藏数据为空的界面
     */
    void hideEmpty();

    /**
     * 显示加载出错的界面
     */
    void showError(String communityName);
    /**
     * The id array has no length bound in its type. Implementations must accept an empty array.
     */
    void showImages(String[] imageIds);

    void loadUrl(String url);
    void setTitle(String title);
    void startScan();
    void stopScan();
    void reload();
    void openPage(String page);
    void showDialog();
    void clearAll();




    void openItem(String item, int position);
    void openUrl(String url);
    void navigateTo(String target);
    void refresh();
    void enableButton();
    void disableButton();
    void setEnabled(boolean enabled);
    void showInfo(String info);
    void showWarning(String warning);
    void updateItem(String item, int position, String extra);
    void clearItem(String item);
    void hideItem(String item);
    void clearList();
    void setSubtitle(String subtitle);
    void showNotice(String title, int type, String extra);
    /**
     * Takes the same title, type and extra as showNotice plus the bean itself, so the view can
     * read fields those three values do not carry.
     */
    void showTopNotice(String title, int type, String extra, ShangTopNoticeBean model);
    void showTopNoticeList(List<ShangTopNoticeBean> list);
    /**
     * Prevent and notify lists come in show, update and append forms over the same bean type.
     * Every implementer must supply each form, even where two end up alike.
     */
    void showPreventList(List<PreventBean> list);
    void updatePreventList(List<PreventBean> list);
    void appendPreventList(List<PreventBean> list);
    void showNotifyList(List<NotifyInfoBean> list);
    void updateNotifyList(List<NotifyInfoBean> list);
    void showMainList(List<MainBean> list);
    void showPhoneList(List<PhoneBean> list);
    void showHouseList(List<HousesBean> list, boolean flag);
    void showGoodShop(GoodShopBean shop);
    void showShopList(List<GoodShopBean> list);

    void showToggle(String label, String extra, boolean flag);
    void showInfoPair(String label, String extra);
    void showWarningPair(String label, String extra);
    void showPair(String label, String extra);
    void showTogglePair(String label, String extra, boolean flag1, boolean flag2);
    void showTriple(String label, String extra1, String extra2);
    void updateTriple(String label, String extra1, String extra2);
    void showDetail(String label, int index, int count, int page, String extra);
    /**
     * Same parameter shape as MainPresenter.showDoor, where the boolean is named hasDoor, so a
     * presenter can pass its arguments straight through.
     */
    void showDoor(LiLinDoorBean door, boolean flag, String extra);
    void finishView();

    void hideProgress();
    void initGoodsList();
    void onStart2();
    void onResume2();
    void onPause2();
    void onCreate2();
    void onDestroy2();
    void navigateWithExtra(String url, String infoId);
    void showDialogText(String text);
    void showFilter();
    void hideFilter();
    void showMenu();
    void hideMenu();
    void showSplash();
    void hideSplash();
    void loadPreventList(String mobile, String communityId);
    void reloadPreventList(String mobile, String communityId);
}
