/*
 * My favourites: paged loading with refresh and loadMore, hasMore to tell whether another page
 * exists, deletion by id, and opening an item's detail.
 */
package contract;

import java.util.List;

import tw.solvetro.android.bean.MyStoreupBean;

/**
 * 我的收藏
 */
public interface StoreupContract {

    void init();

    boolean hasMore();

    void loadMore();

    void refresh();

    void deleteStoreup(String id);

    void toDetail(String resourcesId);

    /**
     * 一页收藏到达；null 表示没有数据
     */
    void setStoreupData(List<MyStoreupBean> list);
}
