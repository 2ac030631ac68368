/*
 * Contract for the My favorites screen: set up the list and refresh, fetch a page of a user's
 * favorites, set or append the results, open a favorite by goods id, and delete one by id.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.MyStoreupBean;

/**
 * 我的收藏页
 */
public interface StoreupView {

    void initRecycleview();

    void initFrish();

    void initgetStoreup(String userId, int page);

    void setList(List<MyStoreupBean> list);

    void addlist(List<MyStoreupBean> list);

    void getMyWebView(String goodsId);

    void getDeletAsk(String id);

    void showMsg(String msg);
}
