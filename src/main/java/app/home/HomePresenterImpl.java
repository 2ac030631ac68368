/*
 * Runs the home screen of a community-service app. It reads the current community and user from
 * local models, decides which entries and destinations are allowed, and sends data requests and
 * navigation calls to a HomeView. The view's load calls are answered through this presenter's show
 * and update methods. Those methods keep results in fields such as banners, notices, phoneList and
 * parkingList, which later clicks read back. Much of the branching depends on the VERSION_TYPE
 * string resource, which picks per-build service entries, door opening and visitor access. Login
 * and bind state are read from App2, and showHousesList and refreshBinding write the bind flag
 * back to it.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.x;

import app.presenter.MainPresenter;
import tw.solvetro.android.app.App;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Notify.ShangTopNoticeBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.PhoneBean;
import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.model.MainBean;
import tw.solvetro.android.bean.shop.GoodShopBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.MainEntityModel;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.MainEntityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.BitmapUtil;
import app.view.HomeView;

import zdyl.cust.android.R;

/**
 * Each method re-reads the community and user from the models when it is called instead of keeping
 * copies, so results follow whatever the models hold at that moment.
 */
public class HomePresenterImpl implements MainPresenter {

    /**
     * Every display and navigation call goes through this view, and no method checks it for null,
     * so it must be set by the constructor.
     */
    private HomeView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    private PermissionModel permissionModel;
    private MainEntityModel mainEntityModel;
    /**
     * Empty until showOpenList copies the first entry's code. requestDoorOpen returns without a
     * request while it is still empty.
     */
    private String personCode = "";
    /**
     * Set from the first phone in showPhoneList, or to the fixed number in loadServicePhones.
     * callServicePhone falls back to the community's Tel while this is empty.
     */
    private String servicePhone;
    /**
     * Starts as an empty list rather than null, so showKeeperPhones can test it before any phone
     * list has arrived. showPhoneList replaces it only with a non-empty list.
     */
    private List<PhoneBean> phoneList = new ArrayList<>();
    /**
     * Loaded once in initMain and then trimmed in place by showServiceEntries. setEntriesCollapsed
     * may show a subList view backed by this same list.
     */
    private List<MainBean> mainEntities;
    /**
     * Stays null until updateNotifyList stores a list. openNoticeByHeading swaps a null for an
     * empty list so its search simply finds nothing.
     */
    private List<NotifyInfoBean> notices;
    /**
     * The lot that switchParkingLock acts on. updatePreventList sets it to the first lot, and
     * showPrevent moves it to the lot the user picks.
     */
    private PreventBean selectedParking;
    /**
     * Kept in the same order as the URLs given to showBanners, so a banner position from the view
     * indexes straight into this list.
     */
    private List<BannerInfoBean> banners;
    /**
     * One entry per parking lot after updatePreventList splits each CarSign. It stays null until a
     * non-empty lot list has been built.
     */
    private List<PreventBean> parkingList;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.communityModel = new CommunityModelImpl();
        this.userModel = new UserModelImpl();
        this.permissionModel = new PermissionModelImpl();
        // Three models are created new for this presenter, while the entity model comes from
        // getInstance and is not owned here.
        this.mainEntityModel = MainEntityModelImpl.getInstance();
    }

    /**
     * mainEntities must be loaded before showServiceEntries, which filters and shows that field.
     * loadCommunityData runs last to fill the community-dependent panels.
     */
    @Override
    public void initMain() {
        view.initListeners();
        view.initRefresh();
        view.initBanner();
        view.initNoticeList();
        view.initGoodsList();
        this.mainEntities = mainEntityModel.getMainEntity();
        view.initServiceGrid();
        view.initHeaderIcons();
        showServiceEntries();
        loadCommunityData();
    }


    /**
     * Entries are removed by exact function name per build type, and onServiceClick dispatches on
     * the same names. shang builds start collapsed to five entries.
     */
    @Override
    public void showServiceEntries() {
        // VERSION_TYPE is compared with equals, so at most one of the two removal blocks runs for
        // a given build.
        if (x.app().getString(R.string.VERSION_TYPE).equals("hd")) {
            if (this.mainEntities != null && this.mainEntities.size() > 0) {
                for (int i = 0; i < this.mainEntities.size(); i++) {
                    if ("一键开门".equals(this.mainEntities.get(i).getFunName()) ||
                            "访客通行".equals(this.mainEntities.get(i).getFunName()) ||
                            "撤防布防".equals(this.mainEntities.get(i).getFunName())) {
                        // Removing at i shifts the next entry into slot i, so i is decremented to
                        // test that slot again. Example: with [A, 一键开门, 访客通行, B], i=1 removes the
                        // first match, i drops to 0, and the next pass at i=1 removes the second.
                        // Without the decrement, the adjacent match would be skipped.
                        this.mainEntities.remove(i);
                        i--;
                    }
                }
            }
        }

        if (x.app().getString(R.string.VERSION_TYPE).equals("fl")) {
            if (this.mainEntities != null && this.mainEntities.size() > 0) {
                for (int i = 0; i < this.mainEntities.size(); i++) {
                    // Same remove-and-step-back pattern, dropping only the life-payment entry for
                    // fl builds.
                    if ("生活缴费".equals(this.mainEntities.get(i).getFunName())) {
                        this.mainEntities.remove(i);
                        i--;
                    }
                }
            }
        }

        // For shang the full list is never pushed directly here. setEntriesCollapsed(true) shows
        // the shortened list and also sets the toggle text.
        if (x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
            setEntriesCollapsed(true);
        } else {
            view.showMainList(this.mainEntities);
        }
    }

    /**
     * When flag is true, at most the first five entries are shown, and the text given to
     * setAllOrHideText switches with flag. With 8 entries, indices 0 to 4 are shown. With exactly
     * 5, the whole list is shown.
     */
    @Override
    public void setEntriesCollapsed(boolean flag) {
        if (flag) {
            // Checking for emptiness before size() sends a missing or empty list to the else
            // branch, which passes it through as is.
            if (!BaseUtils.isEmpty(this.mainEntities) && this.mainEntities.size() > 5) {
                // subList is a view backed by mainEntities, not a copy, so the view receives
                // entries that still belong to the stored list.
                view.showMainList(this.mainEntities.subList(0, 5));
            } else {
                view.showMainList(this.mainEntities);
            }
        } else {
            view.showMainList(this.mainEntities);
        }
        // Example: flag true gives "全部" next to the five-entry list, and flag false gives "隐藏"
        // next to the full list.
        view.setAllOrHideText(flag ? "全部" : "隐藏");
    }

    @Override
    public void showKeeperPhones() {
        // The checks run in order: community and user present, at least one house bound in this
        // community, then a non-empty phoneList. The first check that fails shows its message and
        // stops.
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        if (community == null || user == null) {
            view.showMsg("请先登录");
        } else {
            List<HousesBean> housesBeen = user.getBindCommunity(community);
            if (BaseUtils.isListEmpty(housesBeen)) {
                view.showMsg("请先绑定房屋");
            } else {
                // phoneList is filled only by showPhoneList. Before that call it is the empty
                // initial list, so this branch shows the no-phone message.
                if (BaseUtils.isEmpty(phoneList)) {
                    view.showMsg("未设置管家电话");
                } else {
                    view.showPhoneList(phoneList);
                }
            }
        }
    }

    @Override
    public void showPhoneList(List<PhoneBean> phoneBeen) {
        //处理电话列表
        if (phoneBeen == null || phoneBeen.size() <= 0) {
            // A null or empty result returns before any field changes, so an earlier phoneList,
            // avatar and servicePhone stay in place.
            return;
        }
        String headImg = "";
        this.phoneList = phoneBeen;
        // The avatar is the first non-empty HeadImg in list order. Example: head images "",
        // "a.png", "b.png" give "a.png". If every entry is empty, an empty string is passed.
        for (PhoneBean phoneBean : phoneBeen) {
            if (!BaseUtils.isEmpty(phoneBean.getHeadImg())) {
                headImg = phoneBean.getHeadImg();
                break;
            }
        }
        view.showKeeperAvatar(headImg);
        // The phone always comes from entry 0, even when the avatar came from a later entry, so
        // the two can belong to different keepers.
        this.servicePhone = phoneBeen.get(0).getMobileTel();
    }

    @Override
    public void loadServicePhones() {
        CommunityBean community = communityModel.getCommunity();
        if (community != null) {
            UserBean user = userModel.getUser();
            if (user != null) {
                //房间列表
                List<HousesBean> housesBeen = user.getBindCommunity(community);
                if (housesBeen != null && housesBeen.size() > 0) {
                    // Only the first bound house's RoomID is sent. With no bound houses in this
                    // community, no request is made.
                    view.loadServicePhones(communityModel.getCommunity().getId(), housesBeen.get(0).getRoomID());
                }
            }
        } else {
            // With no community, hongkun builds store a fixed service phone. callServicePhone only
            // shows a phone when a community exists.
            if (x.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                    x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                this.servicePhone = "400 000 0000";
            }
        }
    }

    @Override
    public void openNoticeByHeading(String text) {
        CommunityBean community = communityModel.getCommunity();
        if (community != null) {
            // The loop then runs zero times when updateNotifyList has not yet stored a list.
            if (notices == null) {
                notices = new ArrayList<>();
            }
            for (NotifyInfoBean notifyInfoBean : notices) {
                // text is the receiver of equals, so a null heading throws. Headings must match
                // exactly, and the first match wins because of the break.
                if (text.equals(notifyInfoBean.getHeading())) {
                    // The URL is chosen in three ways. An empty NoticeType gives the
                    // community-info detail page. Otherwise ContentURL is used if present, or
                    // Notice/NoticeView/<InfoID> if not. Example: NoticeType "1", empty ContentURL
                    // and InfoID "42" give SERVICE_WEB_URL + "Notice/NoticeView/42".
                    if (BaseUtils.isEmpty(notifyInfoBean.getNoticeType())) {
                        view.toNewsPage(x.app().getString(R.string.SERVICE_WEB_URL) +
                                        "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() +
                                        "&InfoId=" + notifyInfoBean.getInfoID(),
                                notifyInfoBean.getInfoID());

                    } else {

                        String url = notifyInfoBean.getContentURL();
                        if (BaseUtils.isEmpty(url)) {
                            view.toNewsPage(x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + notifyInfoBean.getInfoID(), notifyInfoBean.getInfoID());

                        } else {
                            // An external content URL is passed with an empty id in place of the
                            // InfoID.
                            view.toNewsPage(url, "");
                        }
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void signIn() {
        // The App2 login flag is checked first. If it is set but no user is stored, the login
        // message shows instead of any navigation.
        if (App2.getInstance().isLogin()) {
            CommunityBean community = communityModel.getCommunity();
            UserBean user = userModel.getUser();
            //当前小区
            if (user == null) {
                view.showMsg("请先登录");
            } else if (community == null) {
                view.toSelectCommunity();
            } else {
                view.signIn(community.getId(), user.getId());
            }
        } else {
            view.toLogin();
        }
    }

    @Override
    public void showSignInReward(int points) {
        // The reward is shown as text with a plus sign. Example: 5 points become "+5".
        view.showSignInDialog("+" + points);
    }

    @Override
    public void loadCommunityData() {
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        // Without a community nothing else loads. The user is sent to pick one, and the remaining
        // panels wait for a later call.
        if (community == null) {
            view.toSelectCommunity();
        } else {

            view.loadPayConfig(community.getId());
            //显示小区名称
            view.setCommunityName(community.getCommName());
            view.loadBanners(community.getId());
            // The numeric arguments are passed to loadNotices as they are. The user id is an empty
            // string when no user is stored.
            view.loadNotices(community.getId(), 1, 5, 1, user == null ? "" : user.getId());
            view.loadRecommendGoods(community.getId());

            UserBean userBean = userModel.getUser();
            CommunityBean communityBean = communityModel.getCommunity();
            if (userBean == null) {
                view.setUserName("登录/注册");
            } else {
                // When the nickname is empty, the mobile number is shown as the user name.
                String nickname = BaseUtils.isEmpty(
                        userBean.getNickName()) ? userBean.getMobile() : userBean.getNickName();
                view.setUserName(nickname);
                if (communityBean != null) {
                    // Bound houses are requested only for a stored user. The no-user branch just
                    // sets the login label.
                    view.loadBoundHouses(communityBean.getId(), userBean.getId(), userBean.getMobile());
                }
            }

        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 both refresh through loadCommunityData, and only on RESULT_OK. Any
        // other code is ignored.
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    loadCommunityData();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadCommunityData();
                }
                break;
        }

    }

    @Override
    public void selectCommunity() {
        view.toSelectCommunity();
    }

    @Override
    public void toPayment() {
        // The gate checks App2's login flag first, then its bind flag, which showHousesList and
        // refreshBinding set.
        if (App2.getInstance().isLogin()) {
            boolean flag = App2.getInstance().isBind();
            if (flag) {
                view.toPayment();
            } else {
                view.toBindCommunity();
            }
            if (communityModel.getCommunity() != null) {
                communityModel.getCommunity().getId();
                communityModel.getCommunity().getCommID();
            }
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toOnlineReport() {
        // The gate is the same as in toPayment: not logged in goes to login, and logged in but
        // unbound goes to binding.
        if (App2.getInstance().isLogin()) {
            boolean bind = App2.getInstance().isBind();
            if (bind) {
                view.toOnlineReport();
            } else {
                view.toBindCommunity();
            }
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toAdvice() {
        // The gate is the same login-then-bind check as in toPayment and toOnlineReport.
        if (App2.getInstance().isLogin()) {
            boolean bind = App2.getInstance().isBind();
            if (bind) {
                view.toAdvice();
            } else {
                view.toBindCommunity();
            }
        } else {
            view.toLogin();
        }
    }

    @Override
    public void showHousesList(List<HousesBean> housesList) {
        // A null or empty input becomes a fresh empty list, so the code below never stores or
        // loops over a null list.
        if (housesList == null || housesList.size() == 0) {
            housesList = new ArrayList<>();
        }
        if (App2.getInstance().isLogin()) {
            UserBean user = userModel.getUser();
            CommunityBean community = communityModel.getCommunity();
            // Without a user or community the result is dropped with no message.
            if (user == null || community == null) return;
            // The first time, with no current house, the whole list is stored on the user and
            // saved. The current house then becomes the first house whose CommID equals the
            // community's CommID. Houses with an empty CommID are skipped.
            if (user.getCurrBindCommunityBean() == null) {
                user.setBindCommunitys(housesList);
                userModel.saveOrUpdate(user);
                for (int i = 0; i < housesList.size(); i++) {
                    if (!BaseUtils.isEmpty(housesList.get(i).getCommID())) {
                        if (housesList.get(i).getCommID().equals(community.getCommID())) {
                            user.setCurrBindCommunityBean(housesList.get(i));
                            break;
                        }
                    }
                }
                if (user.getCurrBindCommunityBean() == null) {
                    view.showMsg("该小区下暂无绑定房屋");
                } else {
                    // set.add returns false when the id is already present. So the bind flag is
                    // true exactly when some house's CommunityID equals the community's Id.
                    // Example: CommunityIDs {"7","9"} with community Id "9" give false from add,
                    // so the flag is true.
                    Set<String> set = new HashSet<>();
                    for (HousesBean bean : housesList) {
                        set.add(bean.getCommunityID());
                    }
                    if (!set.add(community.getId())) {
                        App2.getInstance().setBind(true);
                    } else {
                        App2.getInstance().setBind(false);
                    }
                }
            } else {
                // The same CommunityID test runs when a current house already exists, but in this
                // path the list is not stored on the user.
                Set<String> set = new HashSet<>();
                for (HousesBean bean : housesList) {
                    set.add(bean.getCommunityID());
                }
                if (!set.add(community.getId())) {
                    App2.getInstance().setBind(true);
                } else {
                    App2.getInstance().setBind(false);
                }
            }
        }
    }

    @Override
    public void showBannerList(List<BannerInfoBean> banners) {
        //广告栏数据
        if (banners == null) {
            banners = new ArrayList<>();
        }
        // openBanner reads this field, and position indexes into it.
        this.banners = banners;
        // One URL is taken per banner in list order, keeping the view's positions aligned with the
        // banners field.
        String[] url = new String[banners.size()];
        for (int i = 0; i < url.length; i++) {
            url[i] = banners.get(i).getImageURL();
        }
        // An empty banner list is replaced by one default image converted with
        // BitmapUtil.bitmap2String, so showBanners always gets at least one entry. The banners
        // field stays empty, so openBanner does nothing for that placeholder.
        if (url.length == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getContextObject().getResources(), R.mipmap.banner_default);
            url = new String[]{BitmapUtil.bitmap2String(bitmap)};
        }
        view.showBanners(url);
    }

    @Override
    public void openBanner(int position) {
        // The position indexes directly into the banners stored by showBannerList. A null or empty
        // list does nothing.
        if (banners != null && banners.size() != 0) {
            if (banners.size() >= position) {
                BannerInfoBean bannerInfoBean = banners.get(position);
                if (bannerInfoBean != null) {
                    String content = bannerInfoBean.getContentURL();
                    String url;
                    // With no ContentURL, the notice page is built from the banner Id. Example: Id
                    // "12" gives SERVICE_WEB_URL + "Notice/NoticeView/12".
                    if (BaseUtils.isEmpty(content)) {
                        url = x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + bannerInfoBean.getId();
                    } else {
                        url = content;
                    }
                    view.toBannerPage(url);
                }
            }
        }
    }

    @Override
    public void toNotices() {
        view.toNotices();
    }

    @Override
    public void toUserInfo() {
        // User info opens only when App2 reports a login. Otherwise the login screen opens.
        if (App2.getInstance().isLogin()) {
            view.toUserInfo();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void callServicePhone() {
        //显示物业电话号码
        CommunityBean community = communityModel.getCommunity();
        // A custom servicePhone wins over the community's Tel. Example: servicePhone null or empty
        // shows community.getTel().
        if (community != null) {
            //换成自定义电话
            view.showCallDialog(BaseUtils.isEmpty(servicePhone) ? community.getTel() : servicePhone);
        } else {
            view.toSelectCommunity();
        }
    }

    /**
     * This does not store the list in notices, so openNoticeByHeading cannot find these entries.
     */
    @Override
    public void showNotifyList(List<NotifyInfoBean> notices) {
        //消息列表
        if (notices == null) {
            notices = new ArrayList<>();
        }
        view.showNotifyList(notices);
        view.clearList();
    }

    @Override
    public void showNotify(NotifyInfoBean notifyInfoBean) {
        if (notifyInfoBean == null) {
            // Each missing value gets its own message: a null notice first, then no selected
            // community.
            view.showMsg("数据错误!");
        } else {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区!");
            } else {
                // The URL rules match openNoticeByHeading, but here the bean is passed in directly
                // instead of being looked up by heading.
                if (BaseUtils.isEmpty(notifyInfoBean.getNoticeType())) {
                    view.toNewsPage(x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId=" + notifyInfoBean.getInfoID()
                            , notifyInfoBean.getInfoID());

                } else {

                    String url = notifyInfoBean.getContentURL();
                    if (BaseUtils.isEmpty(url)) {
                        view.toNewsPage(x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + notifyInfoBean.getInfoID(), notifyInfoBean.getInfoID());

                    } else {
                        view.toNewsPage(url, "");
                    }

                }
            }
        }
    }


    @Override
    public void showTopNotice(ShangTopNoticeBean noticeBean) {
        if (noticeBean == null) {
            view.showMsg("数据错误!");
        } else {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区!");
            } else {
                // IsActivity 0 opens the community-info detail with code 1. IsActivity 1 opens the
                // activity detail with code 3. Any other value does nothing.
                switch (noticeBean.getIsActivity()) {
                    case 0:
                        view.toCommunityInfoPage(x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/" +
                                "CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId=" + noticeBean.getIID(), 1);
                        break;
                    case 1:
                        // Only Version "10" goes to the CommActivitiesDetailNew page through
                        // showTopNotice, which also receives the bean. Every other version,
                        // including empty, uses CommActivitiesDetail.
                        if (!BaseUtils.isEmpty(noticeBean.getVersion()) && noticeBean.getVersion().equals("10")) {
                            view.showTopNotice(x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/" +
                                    "CommActivitiesDetailNew?CommunityId=" + community.getId() + "&" +
                                    "ActivitiesID=" + noticeBean.getIID(), 3, noticeBean.getIID(), noticeBean);
                        } else {
                            view.toCommunityInfoPage(x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/" +
                                    "CommActivitiesDetail?CommunityId=" + community.getId() + "&" +
                                    "ActivitiesID=" + noticeBean.getIID(), 3);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showPermissionList(List<PermissionBean> permissions) {
        // Only the first permission is kept. A null or empty list passes null to updatePermission.
        if (permissions == null || permissions.size() <= 0) {
            permissionModel.updatePermission(null);
        } else {
            permissionModel.updatePermission(permissions.get(0));
        }
    }

    @Override
    public void showGoodShopList(List<GoodShopBean> shopBeen) {
        //商户信息列表
        if (shopBeen == null) {
            // A null list becomes empty, so showShopList always gets a list.
            shopBeen = new ArrayList<>();
        }
        view.showShopList(shopBeen);
    }

    @Override
    public void showGoodShop(GoodShopBean goodShopBean) {
        if (goodShopBean == null) {
            view.showMsg("数据错误!");
        } else {
            // The shop is shown only when a community is selected, and it is passed through
            // unchanged.
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                view.showMsg("请先选择小区!");
            } else {
                view.showGoodShop(goodShopBean);
            }
        }
    }

    @Override
    public void showOpenList(List<OpenBean> openBeen) {
        if (openBeen != null && openBeen.size() > 0) {
            // The first entry's PersonCode is stored before requestDoorOpen reads it. A null or
            // empty list leaves personCode unchanged and sends nothing.
            personCode = openBeen.get(0).getPersonCode();
            requestDoorOpen();
        }
    }

    @Override
    public void onServiceClick(String title) {
        //按功能名称分发主页入口
        switch (title) {
            case "在线缴费":
                toPayment();
                break;
            case "在线报事":
                toOnlineReport();
                break;
            case "生活缴费":
                toLifePayment();
                break;
            case "社区广播":
            case "社区资讯":
                toNotices();
                break;
            case "服务热线":
            case "一键管家":
                callServicePhone();
                break;
            case "社区建议":
            case "我爱我家":
                toAdvice();
                break;
            case "邻里互动":
                view.showMsg("敬请期待！");
                break;
            case "一键开门":
                openDoor();
                break;
            case "撤防布防": {
                if (!App2.getInstance().isLogin()) {
                    view.toLogin();
                }
                CommunityBean community = communityModel.getCommunity();
                UserBean user = userModel.getUser();
                if (user != null && community != null) {
                    // startsWith means any VERSION_TYPE beginning with "shang" calls
                    // loadPreventList, while the other builds call reloadPreventList.
                    if (App.getContextObject().getString(R.string.VERSION_TYPE).startsWith("shang")) {
                        view.loadPreventList(user.getMobile(), community.getId());
                    } else {
                        view.reloadPreventList(user.getMobile(), community.getId());
                    }
                }
                break;
            }
            case "访客通行":
                toVisitorPass();
                break;
            case "访客邀请": {
                CommunityBean community = communityModel.getCommunity();
                UserBean user = userModel.getUser();
                if (community == null || user == null) {
                    view.showMsg("请先登录");
                } else {
                    // Only communities whose CorpID is 1495 or 2125 reach the door lookup. Any
                    // other CorpID gets the not-open message.
                    if (community.getCorpID() != 1495 && community.getCorpID() != 2125) {
                        view.showMsg("功能暂未开放");
                    } else {
                        HousesBean housesBean = user.getCurrBindCommunityBean();
                        if (housesBean == null) {
                            view.showMsg("请先绑定房屋");
                        } else {
                            // true here opens the door screen in its visitor-invitation form.
                            // openDoor passes false.
                            view.loadLiLinDoors(community.getCommID(), housesBean.getRoomID(), true);
                        }
                    }
                }
                break;
            }
            case "房屋租赁":
                view.toLease();
                break;
            case "我要报名":
                view.toSignUpNotices();
                break;
            case "问卷调查": {
                if (!App2.getInstance().isLogin()) {
                    view.toLogin();
                }
                CommunityBean community = communityModel.getCommunity();
                if (userModel.getUser() == null) {
                    view.showMsg("请先登录账号");
                } else if (community == null) {
                    view.showMsg("请先选择小区");
                } else {
                    view.toSurvey();
                }
                break;
            }
            case "增值服务":
                // The arguments are passed to toGoodsList as they are, and no login or community
                // check is made first.
                view.toGoodsList("", "", false, true);
                break;
            case "特约服务": {
                CommunityBean community = communityModel.getCommunity();
                UserBean user = userModel.getUser();
                if (community == null || user == null) {
                    view.showMsg("请先登录");
                } else {
                    // This checks the houses bound in this community, as showKeeperPhones does,
                    // not the user's current bound house.
                    if (BaseUtils.isListEmpty(user.getBindCommunity(community))) {
                        view.showMsg("请先绑定房屋");
                    } else {
                        view.toSpecialServices();
                    }
                }
                break;
            }
            case "房屋租售":
                view.toHousesLease();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPreventList(List<PreventBean> preventList) {
        // A null or empty list shows the no-parking message. Otherwise the list goes to the dialog
        // unchanged.
        if (BaseUtils.isEmpty(preventList)) {
            preventList = new ArrayList<>();
        }
        if (preventList.size() == 0) {
            view.showMsg("没有车位信息！");
        } else {
            view.showCarSignDialog(preventList);
        }
    }

    @Override
    public void updatePreventList(List<PreventBean> preventList) {
        if (BaseUtils.isEmpty(preventList)) {
            preventList = new ArrayList<>();
        }
        List<PreventBean> parkingList = new ArrayList<>();
        for (PreventBean preventBean : preventList) {
            if (!BaseUtils.isEmpty(preventBean.getCarSign())) {
                // Each CarSign is split on commas into one entry per lot, all sharing the
                // DefenseCode and starting unselected. Example: "A1,A2" with code "D" gives (A1,
                // D) and (A2, D). String.split drops trailing empty pieces, so "A1,A2," also gives
                // two lots.
                String[] parkinglots = preventBean.getCarSign().split(",");
                for (String parkinglot : parkinglots) {
                    parkingList.add(new PreventBean(parkinglot, preventBean.getDefenseCode(), false));
                }
            }
        }
        if (parkingList.size() == 0) {
            view.showMsg("没有车位信息！");
        } else {
            int size = parkingList.size();
            // The first lot is preselected here, so switchParkingLock can rely on selectedParking
            // whenever parkingList is set. Both are assigned only together in this branch.
            parkingList.get(0).setStatus(true);
            selectedParking = parkingList.get(0);
            this.parkingList = parkingList;
            view.showPreventDialog(parkingList);
        }
    }

    @Override
    public void switchParkingLock(int state) {
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            view.showMsg("请选择小区");
        } else {
            if (this.parkingList == null) {
                view.showMsg("请选择操作的车位");
            } else {
                // The state is passed through unchanged, together with the selected lot's CarSign
                // and the community's CommID.
                view.lockParking(selectedParking.getCarSign(), state, community.getCommID());
            }
        }
    }

    @Override
    public void showPrevent(PreventBean preventBean) {
        // Every lot whose CarSign equals the picked one is marked, and all others are cleared.
        // Example: lots A1 and A2 with A2 picked leave A1 false, A2 true and selectedParking on
        // A2. If CarSigns repeat, selectedParking ends on the last match.
        for (PreventBean bean : parkingList) {
            if (bean.getCarSign().equals(preventBean.getCarSign())) {
                selectedParking = bean;
                bean.setStatus(true);
            } else {
                bean.setStatus(false);
            }
        }
        view.refreshPreventDialog(parkingList);
    }

    @Override
    public void updateNotifyList(List<NotifyInfoBean> messageInfoBeen) {
        if (messageInfoBeen == null) {
            messageInfoBeen = new ArrayList<>();
        }
        // openNoticeByHeading searches this field by heading.
        notices = messageInfoBeen;
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        if (community != null) {
            // Announcements are requested with code 2 only when a community exists. An empty user
            // id is sent when no user is stored.
            view.loadAnnouncements(community.getId(), 2, user == null ? "" : user.getId());
        }
        view.updateNotifyList(messageInfoBeen);
        view.clearList();
    }

    @Override
    public void updateTopNoticeList(List<ShangTopNoticeBean> shangTopNoticeList) {
        if (shangTopNoticeList == null) {
            shangTopNoticeList = new ArrayList<>();
        }
        // A null list becomes empty, so the view always gets a list before clearList runs.
        view.showTopNoticeList(shangTopNoticeList);
        view.clearList();
    }

    @Override
    public void toLifePayment() {
        // The fixed life-payment web page opens with no login or community check.
        view.toWebPage("http://lifepay.example/wap/PAYMENT_PAGE_ID");
    }

    @Override
    public void toVisitorPass() {
        // Builds outside this list get the programming message. Each listed build gets a login
        // check before its own destination.
        if (x.app().getString(R.string.VERSION_TYPE).equals("zdyl") ||
                x.app().getString(R.string.VERSION_TYPE).equals("fl") ||
                x.app().getString(R.string.VERSION_TYPE).equals("rsh") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") ||
                x.app().getString(R.string.VERSION_TYPE).equals("tw") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hc")) {
            if (!App2.getInstance().isLogin()) {
                view.showMsg("请先登录");
                view.toLogin();
            } else {
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "zdyl":
                        view.toKeyList();
                        break;
                    case "fl":
                        view.toFlVisitorPass();
                        break;
                    case "tw":
                    case "hc":
                        CommunityBean community = communityModel.getCommunity();
                        UserBean user = userModel.getUser();
                        if (community == null || user == null) {
                            view.showMsg("请先登录");
                        } else {
                            // tw and hc open this only for CorpID 1495. openDoor also accepts
                            // 2125.
                            if (community.getCorpID() != 1495) {
                                view.showMsg("功能暂未开放");
                            } else {
                                // tw and hc pass false to the QR code screen.
                                view.toQrCode(false);
                            }
                        }
                        break;
                    case "hongkun":
                    case "hongkun_test":
                        // The hongkun builds go to the share-key screen without community or user
                        // checks.
                        view.toShareKey();
                        break;
                }
            }
        } else {
            view.showMsg(x.app().getString(R.string.programming));
        }
    }

    @Override
    public void openDoor() {
        // Door opening is handled only for these build types, and every other build gets the
        // programming message. The shang build is included here but not in toVisitorPass.
        if (x.app().getString(R.string.VERSION_TYPE).equals("zdyl") ||
                x.app().getString(R.string.VERSION_TYPE).equals("fl") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") ||
                x.app().getString(R.string.VERSION_TYPE).equals("hc") ||
                x.app().getString(R.string.VERSION_TYPE).equals("tw") ||
                x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
            if (!App2.getInstance().isLogin()) {
                view.showMsg("请先登录");
                view.toLogin();
            } else {
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "zdyl":
                        // zdyl starts a door scan with no community or house checks.
                        view.scanMiaodouDoors();
                        break;
                    case "fl":
                        view.toFlOpen();
                        break;
                    case "tw":
                    case "hc":
                    case "shang":
                        CommunityBean community = communityModel.getCommunity();
                        UserBean user = userModel.getUser();
                        if (community == null || user == null) {
                            view.showMsg("请先登录");
                        } else {
                            // The CorpID gate here admits both 1495 and 2125.
                            if (community.getCorpID() != 1495 && community.getCorpID() != 2125) {
                                view.showMsg("功能暂未开放");
                            } else {
                                HousesBean housesBean = user.getCurrBindCommunityBean();
                                if (housesBean == null) {
                                    view.showMsg("请先绑定房屋");
                                } else {
                                    // The current bound house supplies the RoomID, so a user with
                                    // bound houses but no current one gets the bind message.
                                    view.loadLiLinDoors(community.getCommID(), housesBean.getRoomID(), false);
                                }
                            }
                        }
                        break;
                    case "hongkun":
                    case "hongkun_test":
                        view.toOpenDoor();
                        break;
                }
            }
        } else {
            view.showMsg(x.app().getString(R.string.programming));
        }
    }

    @Override
    public void refreshBinding() {
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        // Without both a community and a user the method returns silently and leaves the bind flag
        // unchanged.
        if (community == null || user == null) return;
        view.setCommunityName(community.getCommName());
        // With a current bound house, only the bind flag is set. Otherwise the bound houses are
        // requested for the community and user.
        if (user.getCurrBindCommunityBean() != null) {
            App2.getInstance().setBind(true);
        } else {
            view.loadBoundHouses(community.getId(), user.getId(), user.getMobile());
        }
    }

    @Override
    public void showHouse(HousesBean houseBean, boolean isVisit) {
        // A null house is ignored. isVisit is passed on unchanged, so the door screen keeps the
        // form chosen by the caller.
        if (houseBean != null) {
            CommunityBean community = communityModel.getCommunity();
            view.loadLiLinDoors(community.getCommID(), houseBean.getRoomID(), isVisit);
        }
    }

    @Override
    public void showDoor(LiLinDoorBean liLinDoorBean, boolean isVisit, String roomId) {
        // A null door bean shows the no-device message instead of opening the door view.
        if (liLinDoorBean != null) {
            view.showDoor(liLinDoorBean, isVisit, roomId);
        } else {
            view.showMsg("没有获取到门禁设备");
        }
    }

    /**
     * This is called only from showOpenList after personCode is set. Any missing user, community
     * or code makes it return without a request.
     */
    private void requestDoorOpen() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        if (user == null || community == null || BaseUtils.isEmpty(personCode))
            return;
        view.requestDoorOpen(community.getCommID(), user.getMobile(), personCode);
    }

}
