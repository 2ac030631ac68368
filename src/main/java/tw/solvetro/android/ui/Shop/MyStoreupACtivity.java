/*
 * Lists the user's saved shop items with paging, using StoreupPresenter to decide what to load and
 * when. Lists are fetched through xUtils x.http() GET requests. loadCallback passes the parsed
 * page, or null on failure, back to the presenter, which then drives setList or addlist. Deleting
 * a row stores its position in selectedPosition before the request, and deleteCallback removes
 * that row when the server answers. Both requests share the inherited cancelable handle and the
 * ProgressDialogUtils dialog.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.StoreupAdapter;

import java.util.List;

import view.StoreupView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.ProgressDialogUtils;

import zdyl.cust.android.R;

import api.ApiUrls;
import contract.StoreupContract;
import presenter.StoreupPresenter;
import http.HttpCallback;

@ContentView(R.layout.activity_storeup)
public class MyStoreupACtivity extends BaseActivity implements StoreupView {
    /**
     * 商城收藏列表
     */
    @ViewInject(R.id.rv_storeup)
    private ListView storeupList;

    /**
     * 接口
     */
    private StoreupContract presenter;
    /**
     * 适配器
     */
    private StoreupAdapter storeupAdapter;

    /**
     * 上下加载更多
     */
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;

    /**
     * This holds the row of the last delete request and is read in deleteCallback. Only one
     * position is kept, so a second delete started before the first returns overwrites it.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StoreupPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecycleview() {
        //收藏列表适配器
        storeupAdapter = new StoreupAdapter(this);
        //为listview添加适配器
        storeupList.setAdapter(storeupAdapter);

        storeupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 当不滚动时
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (presenter.hasMore())
                                presenter.loadMore();
                        }
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });


        //收藏项删除和点击回调
        storeupAdapter.setListener(new StoreupAdapter.StoreupActionListener() {
            @Override
            public void onDelete(MyStoreupBean bean, int position) {
                // Null beans are ignored, so no position is recorded and no request is sent.
                if (bean != null) {
                    selectedPosition=position;
                    presenter.deleteStoreup(bean.getId());
                }
            }

            @Override
            public void onItemClick(MyStoreupBean bean, int position) {
               if(bean!=null)
               {
                   // The detail screen is looked up by the item's resource id, not by the
                   // saved-item id used for deleting.
                   presenter.toDetail(bean.getResourcesID());
               }
            }
        });
    }

    @Override
    public void initFrish() {
        // Only pull-down refresh is handled by this listener; paging comes from the scroll
        // listener in initRecycleview.
        refresh.setSunStyle(true);
        //设置刷新监听回调
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }
        });
    }

    @Event(R.id.im_back)
    private void onclic(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }


    @Override
    public void initgetStoreup(String ID, int Page) {
        // The request handle replaces the inherited cancelable, so only the most recent of the
        // load and delete requests is held there.
        ProgressDialogUtils.getInstance(this).show("加载中...");
        cancelable = x.http().get(ApiUrls.getInstance().getStoreupListUrl(ID, Page), loadCallback);


    }

    @Override
    public void setList(List<MyStoreupBean> list) {
        storeupAdapter.setStoreups(list);

    }

    /**
     * 查询数据
     */
    HttpCallback<String> loadCallback = new HttpCallback<String>() {
        @Override
        protected void doSuccess(String json) {
            super.doSuccess(json);
            // The whole body is parsed directly as a list of MyStoreupBean, with no result
            // envelope around it.
            List<MyStoreupBean> list = new Gson().fromJson(json, new TypeToken<List<MyStoreupBean>>() {
            }.getType());
            presenter.setStoreupData(list);
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            showMsg(msg);
            // Failure passes null to the presenter, leaving it to decide what an unavailable page
            // means.
            presenter.setStoreupData(null);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
            // Both refresh and load-more are ended whichever one started the request.
            refresh.finishRefresh();
            refresh.finishRefreshLoadMore();
        }
    };

    @Override
    public void addlist(List<MyStoreupBean> list) {
        storeupAdapter.addStoreups(list);
    }

    @Override
    public void getMyWebView(String ID) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // Only GoodsID is passed; MyWebViewActivity receives no Url extra from this screen.
        intent.putExtra("GoodsID", ID);

        startActivity(intent);

    }

    @Override
    public void getDeletAsk(String ID) {
        ProgressDialogUtils.getInstance(this).show("加载中...");
        cancelable = x.http().get(ApiUrls.getInstance().getDeleteStoreupUrl(ID), deleteCallback);
    }

    HttpCallback<String> deleteCallback = new HttpCallback<String>() {
        @Override
        protected void doSuccess(String json) {
            super.doSuccess(json);
            // A body of "收藏成功" is shown as "删除成功"; any other text is shown as is. In both cases
            // the row at selectedPosition is removed. A failed request keeps the row.
            if (json.equals("收藏成功"))
                showMsg("删除成功");
            else
                showMsg(json);
            storeupAdapter.removeStoreup(selectedPosition);
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            showMsg(msg);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();

        }
    };

}
