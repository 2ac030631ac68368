/*
 * Declares the view for a user page. It has navigation to orders, cart, coupons, posts, score,
 * storeup and houses, plus setters for name, head image, sex icon, community and three order
 * counts. It also covers push alias handling, update checks and logout.
 */
package app.view;

public interface LoadingView {

    void toUserInfo();
    void requestUserInfo(String mobile);
    /**
     * isLogin sets the logout label's state, while the dialog itself comes from showLogoutDialog.
     */
    void setLogoutLabel(boolean isLogin);
    /**
     * Opens the order list. Order types: 1 all orders, 2 awaiting payment, 3 awaiting goods, 4
     * awaiting evaluation.
     */
    void toMyOrder(int type);
    void clearPushAlias();




    /**
     * Takes the alias as a string, whereas clearPushAlias takes no argument.
     */
    void setPushAlias(String alias);
    void setSexIcon(boolean isMale);
    void setWaitGoodsCount(int count);
    void checkUpdate();
    void toWebPage(String url);
    void setWaitPayCount(int count);
    void toAdvice();
    /**
     * Takes a user id; the three wait counts come back through setWaitPayCount, setWaitGoodsCount
     * and setWaitEvaluationCount.
     */
    void requestOrderCount(String userId);
    void setWaitEvaluationCount(int count);
    void toStoreup();
    void setCommunityName(String name);
    void toSelectCommunity();
    void setHeadImage(String url);
    void toShopCart();
    void setUserName(String name);
    void toCoupon();
    void hideShopSection();
    void startLoading();
    void toMyPost();
    void toMyScore();
    void hideCoupon();
    void toLogin();
    void showLogoutDialog();
    void toMyHouses();
}
