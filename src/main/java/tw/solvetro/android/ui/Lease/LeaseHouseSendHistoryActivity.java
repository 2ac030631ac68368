/*
 * Shows the user's posted lease listings in a pull-to-refresh list that can page in more rows,
 * while a presenter decides what to load. The presenter is created in onCreate and uses
 * SendHistoryView to set up the list and refresh layout, start a refresh, request a page through
 * getSendHistory and push rows back. Pull and load-more gestures are forwarded to the presenter. A
 * JSON reply is parsed into beans and returned through onDataLoaded, with null sent on failure.
 */
package tw.solvetro.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.widget.RelativeLayout;

import api.ApiUrls;

import app.adapter.LeaseHouseSendHistoryAdapter;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import http.HttpCallback;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import presenter.LeaseHouseSendHistoryPresenter;

import presenterimpl.LeaseHouseSendHistoryPresenterImpl;

import lease.SendHistoryView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.LeaseHouseInfoBean;

import zdyl.cust.android.R;

@ContentView(R.layout.layout_lease_house_send_history)
public class LeaseHouseSendHistoryActivity extends BaseActivity implements SendHistoryView {

  @ViewInject(R.id.refresh)
  private MaterialRefreshLayout refreshLayout;

  @ViewInject(R.id.lv_history)
  private ListViewCompat historyListView;

  private LeaseHouseSendHistoryAdapter historyAdapter;

  private LeaseHouseSendHistoryPresenter presenter;

  private TitleBar titleBar;

  @ViewInject(R.id.rl_no_content)
  private RelativeLayout emptyLayout;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getMainKeysProperty();
  }

  private void getMainKeysProperty() {
    titleBar = new TitleBarImpl(this);
    titleBar.setStyle(1);
    titleBar.showBack(true);
    titleBar.showTitle(true, getString(R.string.lease_send_history));

    presenter = new LeaseHouseSendHistoryPresenterImpl(this);
    // init runs after the title bar is built, with this activity as the view.
    presenter.init();
  }

  @Event({
      R.id.iv_back
  })
  private void click(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void initListView() {
    historyAdapter = new LeaseHouseSendHistoryAdapter(this);
    // The adapter is created here, not in onCreate, so this must run before addHistoryList or
    // setHistoryList is called.
    historyListView.setAdapter(historyAdapter);
  }

  @Override
  public void initMaterialRefresh() {
    refreshLayout.setSunStyle(true);
    // Pull and load-more gestures go to refreshListener, which forwards them to the presenter.
    refreshLayout.setMaterialRefreshListener(refreshListener);
  }

  @Override
  public void beginRefresh() {
    refreshLayout.autoRefresh();
  }

  @Override
  public void getSendHistory(String userId, int state, int page) {
    // state and page are passed to ApiUrls as given. The request handle is kept in the inherited
    // cancelable field, and the reply goes to loadCallback.
    cancelable = x.http().get(ApiUrls.getInstance().getLeaseHistory(userId, state, page), loadCallback);
  }

  @Override
  public void enableLoadMore(boolean enableLoadMore) {
    // The presenter decides whether another page may be loaded.
    refreshLayout.setLoadMore(enableLoadMore);
  }

  @Override
  public void addHistoryList(List<LeaseHouseInfoBean> list) {
    historyAdapter.addList(list);
  }

  @Override
  public void setHistoryList(List<LeaseHouseInfoBean> list) {
    // A null list and an empty list both count as no content and show the empty layout.
    if (list == null || list.size() == 0){
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.GONE);
    }
    // The list goes to the adapter even when it is null or empty.
    historyAdapter.setList(list);
  }

  MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
      presenter.refresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
      super.onRefreshLoadMore(materialRefreshLayout);
      // A load-more gesture goes to presenter.loadMore, while a pull goes to presenter.refresh.
      presenter.loadMore();
    }

    @Override
    public void onfinish() {
      super.onfinish();
    }
  };


  HttpCallback<String> loadCallback = new HttpCallback<String>() {
    @Override
    protected void doSuccess(String s) {
      super.doSuccess(s);
      // s must be a JSON array of LeaseHouseInfoBean objects, and the parsed list is handed to the
      // presenter.
      presenter.onDataLoaded(new Gson().fromJson(s, new TypeToken<List<LeaseHouseInfoBean>>(){}.getType()));
    }

    @Override
    protected void doFailure(String msg) {
      super.doFailure(msg);
      // null stands for a failed load, and setHistoryList treats a null list as empty.
      presenter.onDataLoaded(null);
      showMsg(msg);
    }

    @Override
    protected void doFinish() {
      super.doFinish();
      // Both indicators are stopped because this callback cannot tell whether a pull or a
      // load-more started the request.
      refreshLayout.finishRefresh();
      refreshLayout.finishRefreshLoadMore();
    }
  };
}
