package app.presenter;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.shop.MySpecialServicesBean;

public interface SpecialServiceContract {

    /**
     * Inherits BaseFragmentHost, so implementers must meet both contracts.
     */
    interface SpecialServiceView extends BaseFragmentHost {
        void beginRefresh();

        void initRecyclerView();

        void addMySpecialServiceList(List<MySpecialServicesBean> list);

        void setMySpecialServiceList(List<MySpecialServicesBean> list);

        void initTitleBar();

        void enableLoadMore(boolean enable);

        void initListener();

        /**
         * Visibility setters take an int, not a boolean, so an implementation can receive more
         * than two states.
         */
        void setLLLeaveMsgVisible(int visible);

        void setTvLeaveMsgTextColor(int color);

        void setTvLeaveMsgBackground(int color);

        void setRvReplyVisible(int visible);

        void setTvReplyTextColor(int color);

        void setTvReplyBackground(int color);

        void showImageSelectMethodView();

        void setImageList(List<String> list);

        void setTvContentText(String text);

        void setTvEdMobileText(String text);

        void setTvServiceTelText(String text);

        void setTvRoomSign(String text);

        void showDialog();

        void toMySpecialServicesDetailActivity(MySpecialServicesBean item, UserBean user);

        /**
         * Page and count are plain ints. Their starting value and limits are left to caller and
         * implementation.
         */
        void getSpecialServicesList(int page, int count);

        void setTvTitleText(String title);

        /**
         * Eight String parameters in a row. The compiler cannot catch two swapped arguments, so
         * match the declared order at every call.
         */
        void submitContent(String list, String content, String data2, String content2, String imageIds, String houseIds, String houseText, String roomData);

        /**
         * Takes one image path plus a list of strings. The list is passed by reference, so the
         * implementation can see changes the caller makes to it.
         */
        void uploadImage(String imagePath, List<String> list);

        void callPhone(String phone);

        void showHouseList(List<HousesBean> list);

        void toSelectView(int position);

        /**
         * A content string, a data string and a flag. Their meaning is fixed only by the caller.
         */
        void toGoodsListActivity(String content, String data, boolean flag);

        void toCameraView(int position);
    }

    /**
     * The presenter never references SpecialServiceView in its signatures. The link between the
     * two is made outside this contract.
     */
    interface SpecialServicePresenter {

        void initSpecialService();

        void refreshSpecialService();

        void loadSpecialService();

        void finishSpecialService();

        void startSpecialService();

        void stopSpecialService();

        void pauseSpecialService();

        void resumeSpecialService();

        void clearSpecialService();

        void setSpecialServiceName(String text);

        void setSpecialServiceLabel(String label);

        /**
         * Both counts are Strings, not ints, so formatting is the caller's job.
         */
        void setSpecialServiceTriple(String label, String count1, String count2);

        void setSpecialServiceIndex(int position);

        void showSpecialServiceText(String text);

        void showSpecialServiceItems(List<MySpecialServicesBean> list);

        void showSpecialServiceHouse(HousesBean bean);

        void showSpecialServiceItem(MySpecialServicesBean bean);

        void showSpecialServiceTags(List<String> list);

        void setSpecialServiceAt(int position);

        void showSpecialServiceAt(int position);
    }

}
