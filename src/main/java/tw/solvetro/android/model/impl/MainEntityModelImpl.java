/*
 * Builds the list of home-screen tiles (icon, count, label, text colour) for the app build
 * selected by the VERSION_TYPE string resource. A lazily created shared instance serves callers
 * through getInstance. getMainEntity switches on the resource value and appends MainBean entries
 * in display order, each made by createMainInfoBean. Every tile gets a count of 0 and the colour
 * R.color.black. The public label constants are the texts passed as each tile's description.
 */
package tw.solvetro.android.model.impl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.solvetro.android.bean.model.MainBean;
import tw.solvetro.android.model.MainEntityModel;

import zdyl.cust.android.R;

/**
 * Holds no state besides the cached instance, so every call to getMainEntity rebuilds its list
 * from scratch.
 */
public class MainEntityModelImpl implements MainEntityModel {


    /**
     * Each constant is passed as the des argument of one tile. Several tiles share an icon, so
     * this text is what tells them apart in the returned list.
     */
    public static final String onlinePayment = "在线缴费";

    public static final String onlineReport = "在线报事";

    public static final String IWillSignUp = "我要报名";

    public static final String customVisit = "问卷调查";

    public static final String housesLease = "房屋租赁";

    public static final String serviceHeat = "服务热线";

    public static final String lifePayment = "生活缴费";

    public static final String oneKeyHouseKeeper = "一键管家";

    /**
     * The shang list uses this constant, houseLease, not housesLease declared above it.
     */
    public static final String houseLease = "房屋租售";

    public static final String notify = "社区广播";

    public static final String notifyHongKun = "社区资讯";

    public static final String openDoor = "一键开门";

    public static final String visitorsTraffic = "访客通行";

    public static final String visitorsInvite = "访客邀请";

    public static final String valueAddedServices = "增值服务";

    public static final String specialServices = "特约服务";

    public static final String family = "社区建议";

    public static final String manager = "邻里互动";

    /**
     * The lifan list uses this label in place of family, with the same index_aika icon.
     */
    public static final String familyHongKun = "我爱我家";

    /**
     * Only the zdyl and shang lists add this tile, both with the R.mipmap.assign icon.
     */
    public static final String assign_cancel = "撤防布防";

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static volatile MainEntityModelImpl instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MainEntityModelImpl getInstance() {
        if (instance == null) {
            instance = new MainEntityModelImpl();
        }
        return instance;
    }

    /**
     * Returns a new ArrayList on each call, so a caller can reorder or trim it without affecting
     * other callers. The tile counts are 7 for yinda, 8 for hc, 9 for zhongji, 10 for zdyl, 8 for
     * lifan, 8 for tw and fl, 9 for shang, and 6 for any other value. The list is therefore never
     * empty.
     */
    @Override
    public List<MainBean> getMainEntity() {
        List<MainBean> mainBeanList = new ArrayList<>();
        // A switch on a String compares with equals, so matching is exact and case-sensitive. For
        // example, "Yinda" or "zdyl " misses every case and gets the default list.
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            // This is the only list with the oneKeyHouseKeeper tile. It is added after the six
            // tiles that most builds share.
            case "yinda":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(R.mipmap.life_payment , 0, lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));
                // 一键管家
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_house_keeper
                                , 0
                                , oneKeyHouseKeeper));
                // Each break ends a branch. Without this one, yinda would fall through into hc and
                // append its eight tiles after its own seven, giving 15.
                break;
            // Six shared tiles followed by openDoor and visitorsTraffic. This matches the tw/fl
            // list tile for tile.
            case "hc":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));

                // 一键开门
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_onekey_open_the_door
                                , 0
                                , openDoor));

                // 访客通行
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsTraffic));
                break;
            // Same as hc, except manager is inserted before openDoor, making 9 tiles with
            // visitorsTraffic last at index 8.
            case "zhongji":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));

                // 邻里互动
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.manager
                                , 0
                                , manager));

                // 一键开门
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_onekey_open_the_door
                                , 0
                                , openDoor));


                // 访客通行
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsTraffic));
                break;
            // Extends the zhongji order by placing assign_cancel between openDoor and
            // visitorsTraffic, giving 10 tiles. This is the longest list.
            case "zdyl":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));

                // 邻里互动
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.manager
                                , 0
                                , manager));

                // 一键开门
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_onekey_open_the_door
                                , 0
                                , openDoor));


                // 撤防布防
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.assign
                                , 0
                                , assign_cancel));

                // 访客通行
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsTraffic));
                break;
            // The order differs from the other builds: serviceHeat comes before notify, so it sits
            // at index 3 as its comment marks. familyHongKun replaces family.
            case "lifan":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment
                        ));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport
                        ));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment
                        ));

                // 服务热线 3
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat
                        ));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify
                        ));
                // 我爱我家
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , familyHongKun
                        ));

                // 一键开门
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_onekey_open_the_door
                                , 0
                                , openDoor
                        ));

                // 访客通行
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsTraffic));
                break;
            // The empty tw label falls through to fl, so both values produce the same eight tiles.
            case "tw":
            case "fl":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));

                // 一键开门
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_onekey_open_the_door
                                , 0
                                , openDoor));

                // 访客通行
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsTraffic));
                break;
            // This build drops lifePayment, notify, serviceHeat and family. After the first two
            // shared tiles it adds seven labels that no other branch uses together.
            case "shang":
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment
                        ));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport
                        ));

                // Reuses the index_visitors_traffic icon under the visitorsInvite label, so it
                // looks like the visitorsTraffic tile of other builds but carries different text.
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_visitors_traffic
                                , 0
                                , visitorsInvite
                        ));

                // valueAddedServices and specialServices each have their own icon and appear only
                // in this build.
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_value_added_services
                                , 0
                                , valueAddedServices
                        ));
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_special_services
                                , 0
                                , specialServices
                        ));

                // Shares the index_aika icon with the family and familyHongKun tiles of other
                // builds. Only the IWillSignUp label distinguishes it.
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , IWillSignUp
                        ));

                // customVisit appears only in this build.
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_custom_visit
                                , 0
                                , customVisit
                        ));

                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_house_lease
                                , 0
                                , houseLease
                        ));
                // The final tile at index 8, so shang returns nine tiles in total.
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.assign
                                , 0
                                , assign_cancel
                        ));
                break;
            // Any unmatched VERSION_TYPE gets only the six tiles that yinda, hc, zhongji, zdyl, tw
            // and fl all begin with, in the same order.
            default:
                // 在线缴费 0
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_payment
                                , 0
                                , onlinePayment));
                // 在线报事 1
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_online_report
                                , 0
                                , onlineReport));
                // 生活缴费
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.life_payment
                                , 0
                                , lifePayment));

                // 社区广播
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_community_radio
                                , 0
                                , notify));

                // 服务热线
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_service_hotline
                                , 0
                                , serviceHeat));
                // 社区建议
                mainBeanList.add(
                        createMainInfoBean(
                                R.mipmap.index_aika
                                , 0
                                , family));
                break;
        }

        // Every branch has added at least six tiles by this point, so the result is never null or
        // empty.
        return mainBeanList;
    }

    /**
     * Fixes the count at 0 and the text colour at R.color.black for every tile, so callers vary
     * only the icon and label. Arguments reach MainBean in the order icon, count, label, colour.
     */
    private MainBean createMainInfoBean(int imgRes, long num, String des) {
        return new MainBean(imgRes, num, des, R.color.black);
    }
}
