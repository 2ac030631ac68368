/*
 * Shows the list of report categories fetched from the server and, when one is tapped, opens the
 * report submission screen for the same target with that category. onCreate reads the intent
 * extras and then creates and initialises the presenter, which works with this activity through
 * the contract view methods that set up the list and pull-to-refresh. Pulling down calls
 * presenter.refresh. getAccuseList sends the network request and passes the raw data string, or
 * null on any failure, to presenter.handleAccuseData. The resulting categories arrive through
 * setList, and a row tap arrives at onclick.
 */
package tw.solvetro.android.ui.Accuse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import app.complaint.AccuseAdapter;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import api.ServiceApi;

import java.util.List;

import titlebar.TitleBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.Accuse.AccuseBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.AccuseCommit.AccuseCommitActivity;

import titlebarimpl.TitleBarImpl;

import zdyl.cust.android.R;

@ContentView(R.layout.activity_accuse)
public class AccuseActivity extends BaseActivity implements AccuseAdapter.AccuseListener, AccuseContract.AccuseView {

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    @ViewInject(R.id.rl_accuse)
    private RecyclerView recyclerView;

    private TitleBar titleBar;
    private AccuseContract.AccusePresenter presenter;
    private AccuseAdapter adapter;
    //信息id
    private String InfoId;
    private String userId;
    /**
     * Defaults to 0 when the caller puts no "Type" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the presenter is created, so they are already set when
        // presenter.init and any callbacks it triggers run.
        getMainKeysProperty();
    }

    //初始化参数
    private void getMainKeysProperty() {
        // These keys must match the ones the caller writes; onclick writes the same "InfoID",
        // "userId" and "Type" keys for the next screen.
        InfoId = getIntent().getStringExtra("InfoID");
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("Type",0);
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setCenterTitle(true, "用户举报");
        // The presenter is created last, so the title bar and the extras are ready before init
        // runs.
        presenter = new AccusePresenterImpl(this);
        presenter.init();
    }

    @Event(value = {R.id.iv_back}, type = View.OnClickListener.class)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // This activity is passed both as context and as listener, so taps on a row reach onclick.
        adapter = new AccuseAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        refreshLayout.setSunStyle(true);
        // Pulling down hands the reload to the presenter, while load-more fetches nothing and only
        // stops both indicators at once.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                super.onRefreshLoadMore(refreshLayout);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void aoutRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void showToast(String content) {
        showMsg(content);
    }

    @Override
    public void getAccuseList(String communityId) {
        Log.e("s","communityId:"+communityId);
        ServiceApi  api= new ServiceApi();
        addRequest(api.getReportTypes(communityId),new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }
            // A response with result true passes its data through toString; result false passes
            // null, so the presenter receives the same value as for a network failure.
            protected void handleResponse(String response){
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    presenter.handleAccuseData(baseResponse.getData().toString());
                } else {
                    presenter.handleAccuseData(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                presenter.handleAccuseData(null);
            }


            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // Runs after success and after failure alike, so the refresh indicators never keep
                // spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });

    }

    @Override
    public void setList(List<AccuseBean> list) {
        adapter.setAccuses(list);
    }

    @Override
    public void onclick(AccuseBean accuseBean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the submission screen if it is already at the top of the task instead
        // of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, AccuseCommitActivity.class);
        intent.putExtra("InfoID", InfoId);
        intent.putExtra("userId",userId);
        intent.putExtra("Type",type);
        // The category id is what the submission screen sends, and the name is only displayed
        // there.
        intent.putExtra("reportType",accuseBean.getID());
        intent.putExtra("reportTypeName",accuseBean.getTypeName());
        startActivity(intent);
    }
}
