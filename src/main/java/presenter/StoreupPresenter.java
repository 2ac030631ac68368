/*
 * Pages the logged-in user's saved items and forwards delete and detail actions to the view.
 * refresh and loadMore set page before asking the view to fetch. setStoreupData reads the same
 * page to replace or append, and it sets hasMore, which callers check through hasMore() before
 * calling loadMore.
 */
package presenter;

import java.util.List;

import contract.StoreupContract;
import view.StoreupView;
import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;

/**
 * 我的收藏Presenter：按页加载（每页10条，不足一页即到底），删除，查看商品
 */
public class StoreupPresenter implements StoreupContract {

    private static final int PAGE_SIZE = 10;

    private StoreupView view;
    private UserModel userModel;
    private int page = 1;
    /**
     * Stays false from a request until its reply, and after any reply shorter than a page.
     */
    private boolean hasMore = false;

    public StoreupPresenter(StoreupView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initRecycleview();
        view.initFrish();
        refresh();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void loadMore() {
        page++;
        load();
    }

    @Override
    public void refresh() {
        page = 1;
        load();
    }

    private void load() {
        UserBean user = userModel.getUser();
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        // No further page is asked for until this one has come back.
        hasMore = false;
        view.initgetStoreup(user.getId(), page);
    }

    @Override
    public void deleteStoreup(String id) {
        // Only asks the view to confirm; the id is passed through untouched.
        view.getDeletAsk(id);
    }

    @Override
    public void toDetail(String resourcesId) {
        view.getMyWebView(resourcesId);
    }

    @Override
    public void setStoreupData(List<MyStoreupBean> list) {
        // 10 or more items mean another page may exist; 9 or a null reply end paging.
        hasMore = list != null && list.size() >= PAGE_SIZE;
        if (page == 1) {
            view.setList(list);
        } else {
            view.addlist(list);
        }
    }
}
