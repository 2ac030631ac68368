/*
 * Runs the main screen: it switches the bottom tabs, starts the SDK init that matches the build
 * type, and drives door opening. The build type is read from the VERSION_TYPE string resource on
 * every call, and each method branches on it. Door opening is a round trip through the view.
 * onShake, openQrCode, loadDoorKeys, loadLiLinDoors and selectHouse only ask the view to fetch
 * keys or a door list. The view hands the results back through showKeyList or onLiLinDoorLoaded.
 * The only state these calls share is openMode, which must be set before a door-list request so
 * the callback knows whether to open locally or go to the QR code page.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import view.MainView;
import app.presenter.OpenDoorPresenter;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.UpdatePatchInfo;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.ZdylOpenDoorModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.model.impl.ZdylOpenDoorModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class MainPresenterImpl implements OpenDoorPresenter {
    private MainView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    private ZdylOpenDoorModel zdylOpenDoorModel;
    private UpdatePatchInfo updatePatchInfo;
    /**
     * Set by onShake (0) or openQrCode (1) before the door list is requested.
     * onLiLinDoorLoaded reads it when the list arrives, so it must be set before that request goes out.
     */
    private int openMode;//0本地开门,1转到二维码页面

    /**
     * The view is the only dependency passed in; each model is created here, so every presenter
     * instance has its own model objects.
     */
    public MainPresenterImpl(MainView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        zdylOpenDoorModel = new ZdylOpenDoorModelImpl();
    }


    @Override
    public void init() {
        // Order of setup: pager pages first, then click handlers, then the update check, and last
        // the SDK init for the build type.
        view.initViewPage();

        view.initOnClick();

        view.checkUpdate();

        // The switch has no default, so a build type not listed here gets no SDK init from this
        // method; "hongkun_test" falls through and shares the "hongkun" init.
        switch (x.app().getString(R.string.VERSION_TYPE)){
            case "zdyl":
                view.initMiaoDouSDK();
                break;
            case "hongkun_test":
            case "hongkun":
                view.initHongkun();
                break;
            case "rsh":
                view.initRshSdk();
                break;
            case "fl":
                view.initJsSdk();
                break;
        }

    }

    @Override
    public void selectTab(int id) {
        // Maps the clicked layout id to a pager page. Each case sets the tapped icon to its
        // pressed image and the rest to normal, then sets text colours. An id not listed changes
        // nothing.
        switch (id) {
            case R.id.ll_index:
                view.setIvIndexImageResource(R.mipmap.home_index_press);
                view.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                view.setIvMyImageResource(R.mipmap.home_my_nomal);
                view.setIvNeighbourhoodImageResource(R.mipmap.home_neighbour_nomal);

                // In the "lifan" build the shop icon is never set, and a separate selected/normal
                // colour pair replaces the selected colour and black.
                if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                    view.setIvShopImageResource(R.mipmap.home_shop_nomal);
                    view.setTvIndexTextColor(R.color.main_selected_color);
                    view.setTvLeaseTextColor(R.color.black);
                    view.setTvShopTextColor(R.color.black);
                    view.setTvMyTextColor(R.color.black);
                    view.setTvNeighbourhoodTextColor(R.color.black);
                } else {
                    view.setTvIndexTextColor(R.color.main_select_lifan);
                    view.setTvLeaseTextColor(R.color.main_normal_lifan);
                    view.setTvNeighbourhoodTextColor(R.color.main_normal_lifan);
                    view.setTvMyTextColor(R.color.main_normal_lifan);
                    view.setTvShopTextColor(R.color.main_normal_lifan);
                }

                view.setCurrentItem(0);
                break;
            case R.id.ll_lease:
                view.setIvIndexImageResource(R.mipmap.home_index_nomal);
                view.setIvLeaseImageResource(R.mipmap.home_lease_press);
                view.setIvMyImageResource(R.mipmap.home_my_nomal);
                view.setIvNeighbourhoodImageResource(R.mipmap.home_neighbour_nomal);
                if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                    view.setIvShopImageResource(R.mipmap.home_shop_nomal);
                    view.setTvIndexTextColor(R.color.black);
                    view.setTvLeaseTextColor(R.color.main_selected_color);
                    view.setTvShopTextColor(R.color.black);
                    view.setTvMyTextColor(R.color.black);
                    view.setTvNeighbourhoodTextColor(R.color.black);
                } else {
                    view.setTvIndexTextColor(R.color.main_normal_lifan);
                    view.setTvLeaseTextColor(R.color.main_select_lifan);
                    view.setTvNeighbourhoodTextColor(R.color.main_normal_lifan);
                    view.setTvMyTextColor(R.color.main_normal_lifan);
                    view.setTvShopTextColor(R.color.main_normal_lifan);

                }
                view.setCurrentItem(1);
                break;
            case R.id.ll_shop:
                view.setIvIndexImageResource(R.mipmap.home_index_nomal);
                view.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                view.setIvMyImageResource(R.mipmap.home_my_nomal);
                view.setIvNeighbourhoodImageResource(R.mipmap.home_neighbour_nomal);
                if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                    view.setIvShopImageResource(R.mipmap.home_shop_press);
                    view.setTvIndexTextColor(R.color.black);
                    view.setTvLeaseTextColor(R.color.black);
                    view.setTvShopTextColor(R.color.main_selected_color);
                    view.setTvMyTextColor(R.color.black);
                    view.setTvNeighbourhoodTextColor(R.color.black);
                } else {
                    view.setTvIndexTextColor(R.color.main_normal_lifan);
                    view.setTvLeaseTextColor(R.color.main_normal_lifan);
                    view.setTvNeighbourhoodTextColor(R.color.main_normal_lifan);
                    view.setTvMyTextColor(R.color.main_normal_lifan);
                    view.setTvShopTextColor(R.color.main_select_lifan);

                }
                view.setCurrentItem(2);
                break;
            case R.id.ll_my:
                view.setIvIndexImageResource(R.mipmap.home_index_nomal);
                view.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                view.setIvMyImageResource(R.mipmap.home_my_press);
                view.setIvNeighbourhoodImageResource(R.mipmap.home_neighbour_nomal);
                if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                    view.setIvShopImageResource(R.mipmap.home_shop_nomal);
                    view.setTvIndexTextColor(R.color.black);
                    view.setTvLeaseTextColor(R.color.black);
                    view.setTvShopTextColor(R.color.black);
                    view.setTvMyTextColor(R.color.main_selected_color);
                    view.setTvNeighbourhoodTextColor(R.color.black);
                } else {
                    view.setTvIndexTextColor(R.color.main_normal_lifan);
                    view.setTvLeaseTextColor(R.color.main_normal_lifan);
                    view.setTvNeighbourhoodTextColor(R.color.main_normal_lifan);
                    view.setTvMyTextColor(R.color.main_select_lifan);
                    view.setTvShopTextColor(R.color.main_normal_lifan);
                }
                view.setCurrentItem(3);
                break;
            case R.id.ll_neighbourhood:
                view.setIvIndexImageResource(R.mipmap.home_index_nomal);
                view.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                view.setIvMyImageResource(R.mipmap.home_my_nomal);
                view.setIvNeighbourhoodImageResource(R.mipmap.home_neighbour_press);
                if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                    view.setIvShopImageResource(R.mipmap.home_shop_nomal);
                    view.setTvIndexTextColor(R.color.black);
                    view.setTvLeaseTextColor(R.color.black);
                    view.setTvShopTextColor(R.color.black);
                    view.setTvMyTextColor(R.color.black);
                    view.setTvNeighbourhoodTextColor(R.color.main_selected_color);
                } else {
                    view.setTvIndexTextColor(R.color.main_normal_lifan);
                    view.setTvLeaseTextColor(R.color.main_normal_lifan);
                    view.setTvNeighbourhoodTextColor(R.color.main_select_lifan);
                    view.setTvMyTextColor(R.color.main_normal_lifan);
                    view.setTvShopTextColor(R.color.main_normal_lifan);

                }
                // In the "shang" build the neighbourhood tab shows page 1, the same page the lease
                // tab uses; other builds show page 4.
                if (x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
                    view.setCurrentItem(1);
                } else {
                    view.setCurrentItem(4);
                }
                break;

        }
    }

    @Override
    public void loadDoorKeys() {
        UserBean user = userModel.getUser();
        if (App2.getInstance().isLogin() && user != null) {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区");
            } else {
                HousesBean bindCommunity = user.getCurrBindCommunityBean();
                if (bindCommunity == null) {
                    view.showMsg("请先绑定房屋");
                } else {
                    // Build types other than these two make no request. "zdyl" fetches keys by
                    // community ID and mobile number. "shang" sets openMode to 0 first, so the
                    // door list that comes back is used to open the door locally.
                    switch (x.app().getString(R.string.VERSION_TYPE)) {
                        case "zdyl":
                                view.getOpenDoorKey(community.getCommID(),user.getMobile());
                            break;
                        case "shang":
                                openMode = 0;
                                view.getLiLinDoorList(community.getCommID(), bindCommunity.getRoomID());
                            break;
                    }
                }
            }
        } else {
            view.showMsg("请先登录账号");
        }
    }

    @Override
    public void showKeyList(List<ZdylOpenDoorKeyBean> loadedKeyList) {
        List<ZdylOpenDoorKeyBean> keyList;
        if (loadedKeyList == null) {
            keyList = zdylOpenDoorModel.loadKeyList();
        } else {
            zdylOpenDoorModel.saveKeyList(loadedKeyList);
            keyList = loadedKeyList;
        }

        if (keyList == null) {
            keyList = new ArrayList<ZdylOpenDoorKeyBean>();
        }

        view.setKeyList(keyList);

    }


    @Override
    public void onLiLinDoorLoaded(LiLinDoorBean liLinDoorBean) {

        if (liLinDoorBean != null) {
            switch (openMode) {
                // The last else belongs to the checkBleStatus test, not to the data check. If
                // Bluetooth is unavailable, only the opening flag is cleared. If it is available,
                // the door opens only when the room config is present and both the door list and
                // the room call number are non-empty; otherwise an error is shown and the flag is
                // cleared.
                case 0//本地开门
                        :
                    if (view.checkBleStatus())
                        if (liLinDoorBean.getRoomConfig() != null && !BaseUtils.isEmpty(liLinDoorBean.getDoorList()) && !BaseUtils.isEmpty(liLinDoorBean.getRoomConfig().getCallNum()))
                            view.LiLinOpenDoor(liLinDoorBean);
                        else {
                            view.showMsg("获取门禁数据错误，请重试");
                            view.setIsOpenning(false);
                        }
                    else
                        view.setIsOpenning(false);
                    break;
                // Mode 1 passes the bean to the QR code page without the Bluetooth or data checks
                // used in mode 0.
                case 1//二维码开门
                        :
                    view.toLiLinQrCodeActivity(liLinDoorBean);
                    break;
            }
        } else {
            view.showMsg("没有获取到门禁设备");
            view.setIsOpenning(false);
        }

    }


    @Override
    public void loadLiLinDoors() {
        UserBean user = userModel.getUser();
        if (App2.getInstance().isLogin() && user != null) {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区");
                view.setIsOpenning(false);
            } else {
                HousesBean bindCommunity = user.getCurrBindCommunityBean();
                if (bindCommunity == null) {
                    view.showMsg("请先绑定房屋");
                    view.setIsOpenning(false);
                } else {
                    switch (x.app().getString(R.string.VERSION_TYPE)) {
                        case "shang":
                                view.getLiLinDoorList(community.getCommID(), bindCommunity.getRoomID());
                            break;
                    }
                }
            }
        } else {
            view.showMsg("请先登录账号");
            view.setIsOpenning(false);
        }


    }

    @Override
    public void onShake() {
        // Mode 0 is stored before the permission check starts, so any door list that follows is
        // used for a local open.
        openMode = 0;
        view.checkPermission();
    }

    @Override
    public void openQrCode() {
        // openMode is set before any check, so it stays 1 even when a check below fails and no
        // request is made.
        openMode = 1;
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        // Only a stored community and user are required here; the login flag is not checked.
        if (community != null && user != null) {
            // The feature is on only for these two corporation IDs; any other community gets the
            // not-open-yet message.
            if (community.getCorpID() == 1495 || community.getCorpID() == 2125) {
                HousesBean bindCommunity = user.getCurrBindCommunityBean();
                if (bindCommunity == null) {
                    view.showMsg("请先绑定房屋");
                } else {
                        view.getLiLinDoorList(community.getCommID(), bindCommunity.getRoomID());
                }
            } else {
                view.showMsg("功能暂未开放");
            }

        } else {
            view.showMsg("请先登录");
        }
    }

    @Override
    public void selectHouse(HousesBean houseBean) {
        if (houseBean != null) {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区");
            } else {
                view.getLiLinDoorList(community.getCommID(), houseBean.getRoomID());
            }
        }
    }


}
