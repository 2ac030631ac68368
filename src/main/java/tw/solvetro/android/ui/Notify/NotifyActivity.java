/*
 * News and notice list with four category tabs, pull-to-refresh and load-more paging. xUtils sets
 * the layout, fills the annotated view fields and routes clicks from the ContentView, ViewInject
 * and Event annotations; onCreate builds the title bar and hands the intent to the presenter,
 * which calls back the view methods to set up the list, color the tabs and fetch pages.
 * getNotifyInfo uses one of two transports, and both pass the parsed list to
 * presenter.showNotifyList and stop the refresh indicators. Item taps go to presenter.openDetail,
 * and the two toXxx methods start the web detail screens.
 */
package tw.solvetro.android.ui.Notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import api.ServiceApi;
import api.ApiUrls;

import app.adapter.NotifyListAdapter;

import java.lang.reflect.Type;
import java.util.List;

import http.HttpCallback;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import notify.NotifyPresenter;
import notify.NotifyView;

import notify.impl.NotifyPresenterImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.App;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsWebView;

import zdyl.cust.android.R;

/**
 * Description:资讯公告页面
 */
@ContentView(R.layout.layout_notify)
public class NotifyActivity extends BaseActivity implements NotifyView {
    public static String IsSignUp = "IsSignUp";
    /**
     * Fields marked ViewInject are filled by xUtils from these layout ids and stay null until that
     * injection has run.
     */
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_community_notify)
    private AppCompatTextView notifyTextView;
    @ViewInject(R.id.tv_community_culture)
    private AppCompatTextView cultureTextView;
    @ViewInject(R.id.tv_community_active)
    private AppCompatTextView activeTextView;
    @ViewInject(R.id.tv_community_service)
    private AppCompatTextView serviceTextView;
    @ViewInject(R.id.lv_notify)
    private ListViewCompat notifyListView;
    /**
     * Created in initListView; addNotifyList, setNotifyList and the item click listener all depend
     * on it already existing.
     */
    private NotifyListAdapter notifyAdapter;
    private NotifyPresenter presenter;
    private TitleBar titleBar;
    @ViewInject(R.id.ll_head)
    private LinearLayout headLayout;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }
    /**
     * 获取各个关键属性
     */
    private void getMainKeysProperty() {
        // The title bar is built before the presenter so setTitleText and settvTitleText have a
        // target if handleIntent triggers them.
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        // The community-notice title is only the starting text; the presenter can replace it per
        // tab or by plain text.
        titleBar.setTitle(true,getString(R.string.notify_community_notify));
        presenter = new NotifyPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }
    /**
     * xUtils binds clicks on these ids to this method by reflection, which is why it can stay
     * private.
     */
    @Event({R.id.iv_back,
            R.id.tv_community_notify,
            R.id.tv_community_culture,
            R.id.tv_community_active,
            R.id.tv_community_service})
    private void click(View view) {
        // Tabs map to numbers 1 to 4 in the order notify, culture, active, service; number 3 is
        // the one getNotifyInfo treats specially.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_community_notify:
                presenter.selectTab(1);
                break;
            case R.id.tv_community_culture:
                presenter.selectTab(2);
                break;
            case R.id.tv_community_active:
                presenter.selectTab(3);
                break;
            case R.id.tv_community_service:
                presenter.selectTab(4);
                break;
        }
    }

    @Override
    public void initListView() {
        notifyAdapter = new NotifyListAdapter(this);
        notifyListView.setAdapter(notifyAdapter);
        notifyListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setTvNotifyBackground(int resId) {
        notifyTextView.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void setTvNotifyTextColor(int resId) {
        notifyTextView.setTextColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTvCultureBackground(int resId) {
        cultureTextView.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void setTvCultureTextColor(int resId) {
        cultureTextView.setTextColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTvActiveBackground(int resId) {
        activeTextView.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void setTvActiveTextColor(int resId) {
        activeTextView.setTextColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTvServiceBackground(int resId) {
        serviceTextView.setBackgroundDrawable(ContextCompat.getDrawable(this, resId));
    }

    @Override
    public void setTvServiceTextColor(int resId) {
        serviceTextView.setTextColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTitleText(int resId) {
        titleBar.setTitle(true,getString(resId));
    }

    @Override
    public void beginRefresh() {
        // Starts the refresh animation, and through the listener set in initMaterialRefresh this
        // leads to presenter.loadNotifyList.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getNotifyInfo(final String userId, final String communityId, final int pageIndex, final int pageSize,final int type,final boolean IsLogin) {
        // Activity tab (type 3) in a build whose VERSION_TYPE string is "shang" uses the
        // ServiceApi observer; every other case, e.g. type 1 in any build, uses the xUtils GET
        // below. The first path does not send userId and the second does not send IsLogin.
        if (type==3&& App.getContextObject().getString(R.string.VERSION_TYPE).equals("shang")){
            addRequest(ServiceApi.getCommunityActivities(communityId,pageIndex,pageSize,type,IsLogin), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    onResponse(s);
                }

                protected void onResponse(String s) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    BaseResponse baseResponse = gson.fromJson(s, type);
                    if (baseResponse.isResult()){
                        // The data field is turned back into a string and parsed again as a list
                        // of NotifyInfoBean.
                        List<NotifyInfoBean> infoBeanList = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<NotifyInfoBean>>() {
                        }.getType());
                        presenter.showNotifyList(infoBeanList);
                    }else {
                        showMsg(baseResponse.getData().toString());
                        // A false result shows the server text and passes null, which
                        // setNotifyList treats as empty and shows the no-content layout for.
                        presenter.showNotifyList(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isRequestSuccess, String errorMessage) {
                    // Only the message is shown here; showNotifyList is not called, so the current
                    // list stays on screen.
                    showMsg(errorMessage);
                }

                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {
                    // Both indicators are stopped because a request can come from either a pull
                    // refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                }
            });
        }else {
            // The handle is kept in cancelable; this URL's reply is parsed by requestCallback as a
            // bare JSON list, not a BaseResponse.
            cancelable = x.http().get(ApiUrls.instance().getNotifyUrl(userId, pageIndex, pageSize, type), requestCallback);

        }

    }

    @Override
    public void addNotifyList(List<NotifyInfoBean> list) {
        // Appends the next page, while setNotifyList replaces the whole list.
        notifyAdapter.addItems(list);
    }

    @Override
    public void setNotifyList(List<NotifyInfoBean> list) {
        // Null and zero-size lists both show the no-content layout; the adapter still receives the
        // list as given, including null.
        if (list == null || list.size() == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
        } else {
            noContentLayout.setVisibility(View.GONE);
        }
        notifyAdapter.setItems(list);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // The presenter turns load-more off, for example when a page comes back short, so no
        // further page is asked for.
        refreshLayout.setLoadMore(enable);
    }

    @Override
    public void toNotifyWebDetail(String url, int tabType) {
        Intent mIntent = new Intent();
        // SINGLE_TOP avoids a second copy of the web screen when it is already on top.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.setClass(this, MyWebViewActivity.class);
        mIntent.putExtra("Url", url);
        mIntent.putExtra("currType", tabType);
        // The "state" extra is added only in a build whose VERSION_TYPE string is "zdyl".
        if (x.app().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            mIntent.putExtra("state", "zdyl");
        }
        startActivity(mIntent);
    }

    @Override
    public void toNewWebViewDetail(String title, int pageIndex, String url, NotifyInfoBean infoItem) {
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.setClass(this, NewsWebView.class);
        // Extras are stored by position, not by parameter name: title goes under Url, pageIndex
        // under Type and url under InfoId. infoItem must be non-null because its type and end flag
        // are read.
        mIntent.putExtra("Url", title);
        mIntent.putExtra("Type", pageIndex);
        mIntent.putExtra("InfoId", url);
        mIntent.putExtra("NewType", infoItem.getType());
        mIntent.putExtra("IsEnd", infoItem.getIsEnd());
        startActivity(mIntent);
    }

    @Override
    public void setLLHeadVisible(int ifLogin) {
        // Takes a View visibility constant such as View.GONE, despite the parameter name.
        headLayout.setVisibility(ifLogin);
    }
    @Override
    public void settvTitleText(String text) {
        titleBar.setTitle(true,text);
    }
    /**
     * Set up as a field so it exists before onCreate; a pull reloads from the first page through
     * loadNotifyList and load-more asks for loadNextPage.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.loadNotifyList();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.loadNextPage();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The list position is resolved through the adapter, so it matches the rows currently
            // shown.
            presenter.openDetail(notifyAdapter.getNotifyAt(position));
        }
    };
    HttpCallback<String> requestCallback = new HttpCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);

            // The xUtils path returns the list JSON directly, so it is parsed without unwrapping a
            // BaseResponse.
            List<NotifyInfoBean> infoBeanList = new Gson().fromJson(result, new TypeToken<List<NotifyInfoBean>>() {
            }.getType());
            presenter.showNotifyList(infoBeanList);
        }

        @Override
        protected void doFailure(String errorMessage) {
            super.doFailure(errorMessage);
            // Failure passes null so the list shows as empty with the no-content layout, then
            // shows the error text.
            presenter.showNotifyList(null);
            showMsg(errorMessage);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            // Both indicators stop here whether the request succeeded or failed.
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
        }
    };
}
