/*
 * Pairs a special-service page's view and presenter. The view extends BaseFragmentHost and owns
 * two panes, a leave-message form and a reply list, each with visibility, text color and
 * background setters. It also owns the image picker and camera, image upload, submission and
 * navigation. The presenter handles tab choice, house selection, the image list, the form and
 * submitting.
 */
package app.presenter;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.shop.MySpecialServicesBean;

public interface SpecialServiceContract {

    interface SpecialServiceView extends BaseFragmentHost {
        void beginRefresh();

        void initRecyclerView();

        void addMySpecialServiceList(List<MySpecialServicesBean> list);

        void setMySpecialServiceList(List<MySpecialServicesBean> list);

        void initTitleBar();

        void enableLoadMore(boolean enable);

        void initListener();

        /**
         * Visibility takes an int, as Android's View.VISIBLE and View.GONE constants are ints; the
         * reply pane setter takes one the same way.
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
         * Takes a page index and a count per page; refresh and load-more on the presenter drive
         * the paging.
         */
        void getSpecialServicesList(int page, int count);

        void setTvTitleText(String title);

        /**
         * All eight arguments are Strings, so their order must be kept exactly: customer id and
         * name, room id and room sign, title, content, phone, then the image ids joined into one
         * string.
         */
        void submitContent(String custId, String custName, String roomId, String roomSign, String title, String content, String phone, String imageIds);

        /**
         * Uploads the image files at the given paths for the community.
         */
        void uploadImage(String commId, List<String> paths);

        void callPhone(String phone);

        void showHouseList(List<HousesBean> list);

        /**
         * The caller picks the requestCode so the returned result can be matched to this request;
         * toCameraView works the same way.
         */
        void toSelectView(int requestCode);

        void toGoodsListActivity(String typeId, String typeName, boolean isSpecialServices);

        void toCameraView(int requestCode);
    }

    interface SpecialServicePresenter {

        void initSpecialService();

        void selectHouse();

        void initForm();

        void refreshReplies();

        void loadMoreReplies();

        void toGoodsList();

        void clearForm();

        void callService();

        void showImagePicker();

        /**
         * addImage, addImages and removeImage all name images by file path, so a path must match
         * exactly for removeImage to find it.
         */
        void addImage(String path);

        /**
         * submitWithImages takes only image ids, while submit takes phone, title and content but
         * no image ids.
         */
        void submitWithImages(String imageIds);

        void submit(String phone, String title, String content);

        void selectTab(int index);

        void removeImage(String path);

        void showSpecialServiceItems(List<MySpecialServicesBean> list);

        void setHouse(HousesBean bean);

        void showSpecialServiceItem(MySpecialServicesBean bean);

        void addImages(List<String> paths);

        void pickFromAlbum(int requestCode);

        void takePhoto(int requestCode);
    }

}
