/*
 * Backs the "my" page. loadUserInfo and loadOrderCount fill the header from the stored user and
 * community, and loadOrderCount also asks the view for fresh user info and order counts. Those
 * answers come back through setUserList, which saves the user and refreshes the header, and
 * setOrderCountList, which fills the order badges. logout clears the stored user and HK open data
 * and then reruns loadOrderCount, so the page falls back to its tourist state. onActivityResult
 * reruns the same load when request code 2 returns RESULT_OK.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import app.presenter.MyPresenter;
import app.view.LoadingView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.HKOpenModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.HKOpenModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * Presenter for the "my" page. Most click handlers follow one pattern: when logged in they call
 * the view method for that item, and otherwise they make the shared toLogin call.
 */
public class MyPresenterImpl implements MyPresenter {
    private LoadingView view;
    private UserModel userModel;
    private CommunityModel communityModel;
    private HKOpenModel hkOpenModel;

    public MyPresenterImpl(LoadingView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        hkOpenModel = new HKOpenModelImpl();
    }

    @Override
    public void loadUserInfo() {
        UserBean userBean = userModel.getUser();
        if (userBean != null) {
            view.setHeadImage(userBean.getUserPic());
            String   realName= BaseUtils.isEmpty(userBean.getNickName()) ? userBean.getMobile() : userBean.getNickName();
            view.setUserName(realName);
            view.setSexIcon(userBean.getSex() == 1);
        } else {
            view.setHeadImage(null);
            view.setUserName(x.app().getString(R.string.my_tourists));
            view.setSexIcon(true);
        }
    }

    @Override
    public void loadOrderCount() {
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            case "hongkun":
                view.hideShopSection();
                break;
            case "fl":
                view.hideCoupon();
                break;
        }
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean != null) {
            view.setCommunityName(communityBean.getCommName());
        }
        UserBean user = userModel.getUser();
        if (user != null) {
            view.requestUserInfo(user.getMobile());
            view.requestOrderCount(user.getId());
        } else {
            view.setHeadImage(null);
            view.setUserName(x.app().getString(R.string.my_tourists));
            view.setSexIcon(true);
        }
        view.setLogoutLabel(App2.getInstance().isLogin());
    }
    @Override
    public void toUserInfo() {
        if (App2.getInstance().isLogin()) {
            view.toUserInfo();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toCommunity() {
        if (App2.getInstance().isLogin()) {
            view.toSelectCommunity();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toFeedback() {
        if (App2.getInstance().isLogin()) {
            // Feedback needs a house bound in the community; without one the user goes to bind
            // a house.
            if (App2.getInstance().isBind()) {
                view.toAdvice();
            } else {
                view.toMyHouses();
            }
        } else {
            view.toLogin();
        }
    }

    @Override
    public void checkUpdate() {
        view.checkUpdate();
    }

    @Override
    public void toAbout() {
        CommunityBean community = communityModel.getCommunity();
        if (community != null) {
            view.toWebPage(x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityIntroduce?CommunityId=" + community.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK reloads the page; every other result is ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrderCount();
                }
                break;
        }
    }

    @Override
    public void logoutClick() {
        if (App2.getInstance().isLogin()) {
            view.showLogoutDialog();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void logout() {
        // The stored user and HK open data are deleted before loadOrderCount runs, so the reload
        // shows the tourist state. The "rsh" build runs an extra view step in between.
        view.clearPushAlias();
        userModel.delUser();
        App2.getInstance().setLogin(false);
        hkOpenModel.delHKOpenBean();
        if("rsh".equals(x.app().getString(R.string.VERSION_TYPE))){
            view.startLoading();
        }
        loadOrderCount();
    }

    @Override
    public void toBind() {
        if (App2.getInstance().isLogin()) {
            view.toMyHouses();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void setUserList(List<UserBean> userBeen) {
        if (userBeen != null && userBeen.size() > 0) {
            UserBean user = userBeen.get(0);
            if (user != null) {
                userModel.saveOrUpdate(user);
                view.setHeadImage(user.getUserPic());   //头像
                String realName= (BaseUtils.isEmpty(user.getNickName()) ? "游客"+ BaseUtils.getRandom(4) : user.getNickName());
                view.setUserName(realName);    //名称
                view.setSexIcon(user.getSex() == 1);   //性别icon显示
                // The push alias is bound to the mobile number unless it is bound already.
                if (!App2.getInstance().isAliasBound()) {
                    view.setPushAlias(user.getMobile());    //手机号
                }
            } else {
                view.setHeadImage(null);
                view.setUserName(x.app().getString(R.string.my_tourists));
                view.setSexIcon(true);
            }
        }
    }

    @Override
    public void toMyOrder(int position) {
        if (App2.getInstance().isLogin()) {
            view.toMyOrder(position);
        } else {
            view.toLogin();
        }
    }

    @Override
    public void setOrderCountList(List<OrderCountBean> orderCountBeen) {
        if (orderCountBeen == null) {
            orderCountBeen = new ArrayList<tw.solvetro.android.bean.OrderCountBean>();
        }
        OrderCountBean orderCount = null;
        if (orderCountBeen.size() > 0) {
            orderCount = orderCountBeen.get(0);
        }
        if (orderCount != null) {
            view.setWaitGoodsCount(orderCount.getIsReceive());
            view.setWaitPayCount(orderCount.getIsPay());
            view.setWaitEvaluationCount(orderCount.getEvaluation());
        } else {
            view.setWaitGoodsCount(0);
            view.setWaitPayCount(0);
            view.setWaitEvaluationCount(0);
        }
    }

    @Override
    public void toStore() {
        if (App2.getInstance().isLogin()) {
            view.toStoreup();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toShopping() {
        if (App2.getInstance().isLogin()) {
            view.toShopCart();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toCoupon() {
        if (App2.getInstance().isLogin()) {
            view.toCoupon();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toMyPost() {
        if (App2.getInstance().isLogin()) {
            view.toMyPost();
        } else {
            view.toLogin();
        }
    }

    @Override
    public void toScore() {
        if (App2.getInstance().isLogin()) {
            view.toMyScore();
        } else {
            view.toLogin();
        }
    }
}
