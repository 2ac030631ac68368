/*
 * Coordinates the door-access screen: it reads the user and community, keeps a door list cached
 * through OpenModel, and tells DoorView what to request, show or open. The list reaches openList
 * from the cache in init or refreshOpenList, or through onOpenListLoaded, which also caches it and
 * makes its first entry currentDoor. The shared showOnLoad flag decides whether a freshly loaded
 * list is shown and whether openDoor acts; refreshOpenList sets it, while reloadDoorCards and
 * requestVisitorQrCode clear it. init must run first, since user and community stay null until
 * then and loadDoorCards sends nothing without them.
 */
package app.door.presenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import js.ble.service.client.BleDoorFacade;

import app.door.contract.DoorPresenter;
import door.DoorView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.OpenModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.OpenModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 功能：智能门禁
 */
public class DoorPresenterImpl implements DoorPresenter {
    private DoorView view;
    private UserModel userModel;
    private CommunityModel communityModel;
    private OpenModel openModel;
    //用户对象
    private UserBean user;
    //小区
    private CommunityBean community;

    //当前门禁
    private OpenBean currentDoor;

    //为 true 时加载完成后显示门禁列表，并允许开门
    private boolean showOnLoad;

    private List<OpenBean> openList;

    public DoorPresenterImpl(DoorView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        openModel = OpenModelImpl.getInstance();

        // Starts false, so a list fetched from init is cached but not shown.
        showOnLoad = false;
    }

    @Override
    public void init() {
        user = userModel.getUser();
        community = communityModel.getCommunity();
        view.initActionBar();
        view.initListener();
        view.initPermission();
        //从缓存中获取门禁列表
        openList = openModel.loadOpenList();
        // A non-empty cache only makes its first door currentDoor, with no request and nothing
        // shown; a null or empty cache falls through to a server request.
        if(openList != null && openList.size() > 0){
            currentDoor = openList.get(0);
        }else{
            loadDoorCards();
        }
    }

    /**
     * 刷新门禁列表
     */
    @Override
    public void reloadDoorCards() {
        // Cleared so the reloaded list is cached silently and openDoor stays inert until
        // refreshOpenList runs again.
        showOnLoad = false;
        openModel.openClean();
        loadDoorCards();
    }

    @Override
    public void refreshOpenList() {
        // Set first so that, when the cache is empty, the list fetched by loadDoorCards is shown
        // once onOpenListLoaded runs, and so openDoor below is allowed.
        showOnLoad = true;
        openList = openModel.loadOpenList();
        if (openList != null && openList.size() > 0) {
            Log.e("门禁列表", openList.size() + "");
            // With exactly one door it opens straight away; with two or more the user picks from
            // the shown list.
            if (openList.size() == 1) {
                openDoor(openList.get(0));
            } else if (openList.size() > 1) {
                view.showOpenList(openList);
            }
        } else {
            loadDoorCards();
        }
    }

    /**
     * 请求门禁列表
     */
    @Override
    public void loadDoorCards() {
        // Without both values no request is sent, so openList keeps whatever it held.
        if (user != null && community != null) {
            view.getDoorCardList(community.getCommID(), user.getMobile());
        }
    }

    /**
     * 门禁列表加载完成
     * @param list
     */
    @Override
    public void onOpenListLoaded(List<OpenBean> list) {
        // A null result is stored as an empty list, so after this method openList and the cache
        // are never null.
        if(list == null){
            list = new ArrayList<>();
        }
        //缓存列表
        openModel.saveOpenList(list);
        openList = list;
        // On an empty list currentDoor keeps its earlier value, so requestVisitorQrCode may still
        // use a door from a previous load.
        if(list.size()>0) {
            currentDoor = list.get(0);
        }
        if(showOnLoad){
            view.showOpenList(list);
        }
    }

    /**
     * 打开门禁
     */
    @Override
    public void openDoor(OpenBean bean) {
        if(bean != null && showOnLoad && community != null){
            view.open(community.getCommID(), bean.getDoorId(), bean.getCardId());
        }
    }

    /**
     * 请求访客二维码
     */
    @Override
    public void requestVisitorQrCode() {
        // Clears showOnLoad, so a door picked from the list afterwards is not opened until
        // refreshOpenList runs again.
        showOnLoad = false;
        if(currentDoor == null){
            view.showMsg("请刷新门禁");
        }else{
            if(community != null) {
                Log.e("openBean", currentDoor.getCardId());
                view.getVisitorQRCode(community.getCommID(), currentDoor.getCardId(), currentDoor.getPersonCode());
            }
        }
    }

    @Override
    public void openQrCodeUrl(String url) {
        if(!BaseUtils.isEmpty(url)){
            Log.e("查看web", url);
            view.toQrCodeActivity(url);
        }
    }

    /**
     * 打开第一个门禁
     */
    @Override
    public void openFirstDoor() {
        // Reads openList as last set by init, refreshOpenList or onOpenListLoaded.
        if(openList != null && openList.size()>0) {
            // This path does not check showOnLoad, so it can open the first door even when
            // openDoor would refuse.
            openDoorWithBle(openList.get(0));
        }else {
            view.showMsg("获取门禁列表失败，请重试");
            view.setProgressVisible(false);
            view.setOpening(false);
        }
    }

    /**
     * 使用蓝牙开门
     * @param bean
     */
    private void openDoorWithBle(OpenBean bean){
        if(bean == null){
            view.showMsg("获取门禁列表失败，请重试");
            view.setProgressVisible(false);
            view.setOpening(false);
        }else{
            try {
                //初始化 jssdk
                view.initJsSdk();
                // Initialised after the activity is bound (its key store needs it) and before the
                // scan, each time a door is opened.
                BleDoorFacade.initialize(0, bean.getSecretKey(), bean.getPhysicalNo());
                // If Bluetooth is not ready, no scan starts and the progress indicator stays
                // hidden.
                if(view.checkBleStatus()){
                    view.setProgressVisible(true);
                    view.startJsScan();
                }

            } catch (Exception e) {
                // Any exception from SDK setup or the scan start is shown as its message, and
                // progress and opening state are reset as on the empty-list path.
                e.printStackTrace();
                view.showMsg(e.getMessage());
                view.setProgressVisible(false);
                view.setOpening(false);
            }
        }

    }
}
