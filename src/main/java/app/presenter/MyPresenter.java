package app.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;

/**
 * The "my" page's presenter: the profile and order counts, and one entry per row of the page.
 * The to* entries need a login, except toAbout and checkUpdate.
 */
public interface MyPresenter {

    void loadUserInfo();

    void loadOrderCount();

    void setUserList(List<UserBean> users);

    void setOrderCountList(List<OrderCountBean> counts);

    void toUserInfo();

    void toMyOrder(int type);

    void toCommunity();

    void toFeedback();

    void toBind();

    void checkUpdate();

    void toAbout();

    void logoutClick();

    void logout();

    void toStore();

    void toShopping();

    void toScore();

    void toCoupon();

    void toMyPost();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
