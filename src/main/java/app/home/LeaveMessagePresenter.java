/*
 * Runs a leave-message screen with two tabs: a form that collects phone, title, content, a house
 * and images, and a paged list of the user's earlier messages with their replies. The constructor
 * reads the stored user and community and needs a stored user, because it takes the current bound
 * house from it. submit checks the form and stores its fields; with images it asks the view to
 * upload them, and without images it shows the view's dialog. submitWithImages then sends the
 * stored fields together with an image string. The image paths are kept in two lists that
 * addImage, removeImage and clearForm change together, and the reply list pages through pageNo and
 * loadingMore.
 */
package app.home;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SpecialServiceContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.shop.MySpecialServicesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class LeaveMessagePresenter  implements SpecialServiceContract.SpecialServicePresenter {

    private SpecialServiceContract.SpecialServiceView view;
    private String title;
    private String content;
    private String phone;
    private UserModel userModel;
    private UserBean user;
    private CommunityModel communityModel;
    private CommunityBean community;
    private HousesBean house;
    /**
     * Page number for the reply list; it starts at 1, refreshReplies resets it to 1 and
     * loadMoreReplies advances it.
     */
    private int pageNo;
    //图片数组
    private List<String> imageList = new ArrayList<>();
    /**
     * Holds the same paths as imageList; imageList feeds the view's thumbnails and uploadImages
     * feeds the upload in submit.
     */
    private List<String> uploadImages = new ArrayList<>();
    private int pageSize = 10;
    /**
     * True between loadMoreReplies and the next showSpecialServiceItems, which appends while it is
     * set and then clears it.
     */
    private boolean loadingMore = false;


    public LeaveMessagePresenter(SpecialServiceContract.SpecialServiceView v) {
        this.view = v;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        user = userModel.getUser();
        community = communityModel.getCommunity();
        // house starts as the user's current bound house and can be replaced through setHouse;
        // submit refuses to send while it is null.
        house = user.getCurrBindCommunityBean();
        pageNo = 1;
    }

    /**
     * 初始化
     */
    @Override
    public void initSpecialService() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
    }

    @Override
    public void initForm() {
        view.setTvServiceTelText(community.getTel());
        view.setTvEdMobileText(user.getMobile());

        if (house != null) {
            // The room label is community name, room name, then customer name in brackets; for
            // example A, 101 and X give A101(X).
            view.setTvRoomSign(house.getCommName()+house.getRoomName() + "(" + house.getCustName() + ")");
        } else {
            view.setTvRoomSign("");
        }
    }

    @Override
    public void submit(String phone,String title, String content) {
        //不能为空
        if (BaseUtils.isEmpty(content)) {
            view.showMsg("请输入内容");
        } else if (BaseUtils.isEmpty(phone)) {
            view.showMsg("请输入联系电话");
        } else if (house == null) {
            view.showMsg("请选择房号");
        } else {
            // Stored for the later submit in submitWithImages, which reads these fields.
            this.title = title;
            this.content = content;
            this.phone = phone;
            List<String> fileList = new ArrayList<>();
            // With images, the view uploads a copy of the paths under the community ID; with none,
            // only the view's dialog is shown from here.
            if (uploadImages != null && uploadImages.size() > 0) {
                for (int i = 0; i < uploadImages.size(); i++) {
                    fileList.add(uploadImages.get(i));
                }
                //图片上传
                if (fileList != null && fileList.size() > 0) {
                    view.uploadImage(community.getCommID(), fileList);
                } else {
                    this.submitWithImages("");
                }
            } else {
                view.showDialog();
            }
        }
    }

    @Override
    public void showImagePicker() {
        //照片上传
        view.showImageSelectMethodView();
    }

    /**
     * 删除选择图片
     * @param filePath
     */
    @Override
    public void removeImage(String filePath) {
        if(imageList!=null) {
            // List.remove takes out only the first equal path from each list, so a path added
            // twice needs two removals.
            uploadImages.remove(filePath);
            imageList.remove(filePath);
            view.setImageList(imageList);
        }
    }

    @Override
    public void takePhoto(int requestCode) {
        //拍照上传
        view.toCameraView(requestCode);
    }

    @Override
    public void pickFromAlbum(int requestCode) {
        //相册上传
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String data) {
        if (imageList==null){
            imageList = new ArrayList<>();
        }
        // Each path goes into both lists, and the view gets the whole display list after every
        // add, so addImages redraws once per path.
        uploadImages.add(data);
        imageList.add(data);
        view.setImageList(imageList);
    }

    @Override
    public void addImages(List<String> paths) {
        //逐个添加选择的图片
        for (String file : paths) {
            addImage(file);
        }
    }

    /**
     * Uses the house and the title, content and phone stored by submit, so it
     * must run after that passes.
     */
    @Override
    public void submitWithImages(String data) {
        //提交后台
        view.submitContent(
                house.getCustID(),
                house.getCustName(),
                house.getRoomID(),
                house.getRoomSign(),
                title,
                content,
                phone,
                data);
    }

    @Override
    public void selectHouse() {
        List<HousesBean> list = user.getBindCommunity(community);
        // The house picker opens only when the user has at least one house bound in the current
        // community; otherwise nothing happens.
        if (list != null && list.size() > 0) {
            view.showHouseList(list);
        }
    }

    @Override
    public void setHouse(HousesBean bean) {
        house = bean;
        // A null house clears the room label, and submit will then refuse until another house is
        // set.
        if (house != null) {
            view.setTvRoomSign(house.getCommName()+house.getRoomName() + "(" + house.getCustName() + ")");
        } else {
            view.setTvRoomSign("");
        }
    }

    @Override
    public void refreshReplies() {
        // A refresh restarts at page 1, also while a load-more is pending.
        loadingMore = false;
        pageNo = 1;
        view.getSpecialServicesList(pageNo, pageSize);

    }

    @Override
    public void loadMoreReplies() {
        // pageNo is advanced first, and loadingMore makes the result append.
        pageNo++;
        loadingMore = true;
        view.getSpecialServicesList(pageNo, pageSize);
    }

    @Override
    public void showSpecialServiceItems(List<MySpecialServicesBean> list) {
        // A null result is treated as an empty page.
        if (list == null) {
            list = new ArrayList<MySpecialServicesBean>();
        }
        if (list.size() == 0) {
            // The empty-page message depends on the mode: no more data when loading more, no data
            // at all on a refresh.
            if (loadingMore) {
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }
        // A page shorter than pageSize turns load-more off; for example 7 items with pageSize 10
        // disable it, while exactly 10 keep it on even if no further page exists.
        if (list.size() < pageSize) {
            view.enableLoadMore(false);
        } else {
            view.enableLoadMore(true);
        }
        if (loadingMore) {
            view.addMySpecialServiceList(list);
            loadingMore = false;
        } else {
            view.setMySpecialServiceList(list);
        }
    }

    @Override
    public void showSpecialServiceItem(MySpecialServicesBean bean) {
        view.toMySpecialServicesDetailActivity(bean, user);
    }

    @Override
    public void toGoodsList() {
        view.toGoodsListActivity("","",true);
    }

    @Override
    public void clearForm() {
        // Phone and house are kept; title, content and both image lists are emptied, and the view
        // switches to the reply tab, which starts a refresh.
        title = "";
        content = "";
        uploadImages.clear();
        imageList.clear();
        view.setTvTitleText(title);
        view.setTvContentText(content);
        view.setImageList(imageList);
        this.selectTab(1);
    }

    @Override
    public void callService() {
        //拨打电话
        String tel = community.getTel();
        // No call is placed when the community has no phone number.
        if (!BaseUtils.isEmpty(tel)) {
            view.callPhone(tel);
        }
    }

    @Override
    public void selectTab(int index) {
        // Tab 0 shows the form and tab 1 shows the replies and starts a refresh; any other index
        // changes nothing.
        switch (index) {
            case 0:
                view.setTvLeaveMsgBackground(R.drawable.bg_keeper_full);
                view.setTvLeaveMsgTextColor(R.color.white);
                view.setTvReplyBackground(R.drawable.bg_keeper);
                view.setTvReplyTextColor(R.color.main_selected_color);
                view.setLLLeaveMsgVisible(View.VISIBLE);
                view.setRvReplyVisible(View.GONE);
                break;
            case 1:
                view.setTvLeaveMsgBackground(R.drawable.bg_keeper);
                view.setTvLeaveMsgTextColor(R.color.main_selected_color);
                view.setTvReplyBackground(R.drawable.bg_keeper_full);
                view.setTvReplyTextColor(R.color.white);
                view.setLLLeaveMsgVisible(View.GONE);
                view.setRvReplyVisible(View.VISIBLE);
                view.beginRefresh();
                break;
        }
    }
}
