/*
 * Drives the key list screen through KeyListView. loadKeys needs a logged-in user and a selected
 * community, then asks the view to fetch that user's keys for that community, and the reply
 * returns through onKeysReceived and onRequestFinished. Sharing goes from shareKey to the view's
 * expiry picker and then to setExpireTime. setExpireTime asks the view to create a temporary key
 * for the user's current bound house with a fresh nonce, and onMKeyCreated reads that reply. The
 * presenter keeps no state apart from the view and its two models.
 */
package doorpresenterimpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

import doorpresenter.KeyListPresenter;
import doorview.KeyListView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 钥匙列表：当前用户在当前小区的钥匙，分享时申请一把有期限的临时钥匙
 */
public class KeyListPresenterImpl implements KeyListPresenter {
    private KeyListView view;
    private UserModel userModel;
    private CommunityModel communityModel;

    public KeyListPresenterImpl(KeyListView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        view.initListView();
        view.initMaterialRefresh();
    }

    @Override
    public void loadKeys() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        // With no user or no community there is nothing to request, so the list is cleared and the
        // refresh is ended here, because no request finish callback will come. When both are
        // missing, the login message wins.
        if (user == null || community == null) {
            view.showMsg(user == null ? "请先登录账号" : "请先选择小区");
            view.setKeyList(null);
            view.finishRefresh();
            return;
        }
        view.getOpenDoorKey(user.getId(), community.getCommID());
    }

    @Override
    public void onKeysReceived(List<ZdylOpenDoorKeyBean> keyList) {
        view.setKeyList(keyList);
    }

    @Override
    public void onRequestFinished() {
        view.finishRefresh();
    }

    @Override
    public void shareKey(ZdylOpenDoorKeyBean bean) {
        view.showSelectExpireTime(bean);
    }

    @Override
    public void setExpireTime(ZdylOpenDoorKeyBean bean, String endTime) {
        if (BaseUtils.isEmpty(endTime)) {
            // An empty end time ends the share with no message.
            return;
        }
        UserBean user = userModel.getUser();
        HousesBean house = user == null ? null : user.getCurrBindCommunityBean();
        if (house == null) {
            view.showMsg("请先绑定房屋");
            return;
        }
        // 每次申请一个新的随机数，服务端据此拒绝重复提交
        String cnonce = UUID.randomUUID().toString().replace("-", "");
        // The key's pid is sent as the key argument.
        view.createMKey(house.getRoomID(), endTime, bean.getPid(), cnonce);
    }

    @Override
    public void onMKeyCreated(String result) {
        try {
            // The reply carries a Result boolean and a data string: on success data is the share
            // id, otherwise it is the server's message. A missing Result counts as false, so the
            // data text is shown even if it is empty. A body that is not JSON shows a fixed error.
            JSONObject object = new JSONObject(result);
            String data = object.optString("data");
            if (object.optBoolean("Result")) {
                view.shar2WChat(data);
            } else {
                view.showMsg(data);
            }
        } catch (JSONException e) {
            view.showMsg("钥匙分享失败，请重试");
        }
    }
}
