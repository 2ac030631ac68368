/*
 * Lists the user's past incident reports for one house, switching between a public tab (type 1)
 * and an indoor tab (type 2), with pull-to-refresh and paging by load-more. A
 * ReportHistoryContract presenter holds the state; this activity forwards clicks to it and exposes
 * view methods that the presenter calls to style the tabs, fill the list and start requests.
 * onCreate builds the title bar and presenter, then asks the presenter to load houses. Each fetch
 * hands the presenter either a parsed list or null, and its onFinish stops both the refresh and
 * the load-more animation.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapter.ReportHistoryAdapter;

import api.ServiceApi;

import report.contract.ReportHistoryContract;

import report.presenter.ReportHistoryPresenter;

import java.util.List;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import report.view.ReportHistoryView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.view.BaseItemDialog;

import zdyl.cust.android.R;

/**
 * xUtils binds the layout and the view fields from these annotations.
 */
@ContentView(R.layout.layout_report_history)
public class ReportHistoryActivity extends BaseActivity implements ReportHistoryView {

    @ViewInject(R.id.tv_public)
    private AppCompatTextView tvPublic;
    @ViewInject(R.id.tv_indoor)
    private AppCompatTextView tvIndoor;
    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;
    @ViewInject(R.id.lv_list)
    private ListViewCompat listView;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout emptyLayout;
    /**
     * Created only in initListView, so setReportHistoryList, addReportHistoryList and item clicks
     * rely on that method having run first.
     */
    private ReportHistoryAdapter historyAdapter;
    private TitleBar titleBarPresenter;
    private ReportHistoryContract historyPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }

    private void getMainKeysProperty() {
        titleBarPresenter = new TitleBarImpl(this);
        titleBarPresenter.setStyle(1);
        titleBarPresenter.setBackVisible(true);
        titleBarPresenter.setTitle(true, getString(R.string.online_report_history));
        historyPresenter = new ReportHistoryPresenter(this);
        // loadHouses is the only thing started here; the presenter calls the init and fetch
        // methods it needs.
        historyPresenter.loadHouses();
    }

    @Event({R.id.iv_back, R.id.rl_city, R.id.tv_public, R.id.tv_indoor})
    private void click(View view) {
        // The tabs pass the type codes 1 (public) and 2 (indoor) to the presenter, which restyles
        // the tabs through the setTv… methods and reloads.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_public:
                historyPresenter.switchReportType(1);
                break;
            case R.id.tv_indoor:
                historyPresenter.switchReportType(2);
                break;
            case R.id.rl_city:
                historyPresenter.showHouseList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCurrHouseName(String houseName) {
        tvCity.setText(houseName);
    }


    /**
     * The cast holds because showHouseList fills the dialog only with HousesBean items.
     */
    BaseItemDialog.OnChoiceLintener houseChoiceListener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object o) {
            HousesBean bean = (HousesBean) o;
            historyPresenter.selectHouse(bean);
        }
    };


    @Override
    public void showHouseList(List<HousesBean> houses) {
        new BaseItemDialog(this, houseChoiceListener).setSingleChoiceItems(houses, "RoomSign").show();
    }

    @Override
    public void initListView() {
        historyAdapter = new ReportHistoryAdapter(this);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The row position i is used directly as the adapter index for getReportAt.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            historyPresenter.openReportDetail(historyAdapter.getReportAt(i));
        }
    };

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    /**
     * A pull reloads the history through loadReportHistory, and load-more asks for the next page
     * through loadNextPage. Both animations are stopped in the request observers' onFinish.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            historyPresenter.loadReportHistory();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            historyPresenter.loadNextPage();
        }

        @Override
        public void onfinish() {
            super.onfinish();

        }
    };

    /**
     * Starts the refresh from code rather than waiting for the user to pull.
     */
    @Override
    public void beginRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void setTvPublicBackground(int resId) {
        tvPublic.setBackgroundResource(resId);
    }

    /**
     * The presenter passes a color resource id, so it is resolved through ContextCompat before it
     * is applied.
     */
    @Override
    public void setTvPublicTextColor(int resId) {
        tvPublic.setTextColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setTvIndoorBackground(int resId) {
        tvIndoor.setBackgroundResource(resId);
    }

    @Override
    public void setTvIndoorTextColor(int resId) {
        tvIndoor.setTextColor(ContextCompat.getColor(this, resId));
    }

    /**
     * Public-area history for a region and house, one page of pageSize items at pageIndex, with
     * lastInfo passed through as given. A false result or a failure sends null to
     * showReportHistory, and the failure also shows a message. onFinish ends both animations,
     * because this one request serves both a pull refresh and a load-more.
     */
    @Override
    public void getPublicReportHistoryInfo(String regionalId, String houseId, String lastInfo, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getIncidentListRegion(regionalId, houseId, lastInfo, pageIndex, pageSize), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleResult(data);
            }

            protected void handleResult(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<ReportHistoryBean> history = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<ReportHistoryBean>>() {
                            }.getType());
                    historyPresenter.showReportHistory(history);
                } else {
                    historyPresenter.showReportHistory(null);

                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                historyPresenter.showReportHistory(null);
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });

    }

    /**
     * The same flow as the public request, but without a region id, and the response is parsed as
     * raw JSON.
     */
    @Override
    public void getIndoorReportHistoryInfo(String houseId, String lastInfo, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getIncidentList(houseId, lastInfo, pageIndex, pageSize), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleResult(data);
            }

            // This parses the raw JSON by its "Result" and "data" keys instead of using
            // BaseResponse. If the body is malformed or a key is missing, a JSONException is
            // thrown and printed, and null is passed to showReportHistory as for a false
            // result. onFinish still stops the indicators.
            protected void handleResult(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    boolean result = object.getBoolean("Result");
                    String info = object.getString("data");
                    if (result) {
                        List<ReportHistoryBean> history = new Gson().fromJson(info, new TypeToken<List<ReportHistoryBean>>() {
                        }.getType());
                        historyPresenter.showReportHistory(history);
                    } else {
                        historyPresenter.showReportHistory(null);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    historyPresenter.showReportHistory(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                historyPresenter.showReportHistory(null);

                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // Lets the presenter turn the load-more gesture on or off, for example once no further
        // pages are expected.
        refreshLayout.setLoadMore(enable);
    }

    @Override
    public void addReportHistoryList(List<ReportHistoryBean> dataList) {
        // appendData adds a page after the rows already shown, while setReportHistoryList replaces
        // the whole list.
        historyAdapter.appendData(dataList);
    }

    @Override
    public void setReportHistoryList(List<ReportHistoryBean> dataList) {
        // The empty placeholder shows for both null and an empty list. In either case the adapter
        // still receives the value as given.
        if (dataList != null && dataList.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter.setData(dataList);
    }

    /**
     * putExtra only accepts the bean because it is Serializable or Parcelable. Unlike the report
     * form, this screen stays on the back stack after opening the detail.
     */
    @Override
    public void toReportHistoryDetail(ReportHistoryBean reportHistory) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ReportHistoryBean", reportHistory);
        intent.setClass(this, ReportHistoryDetailActivity.class);
        startActivity(intent);
    }


}
