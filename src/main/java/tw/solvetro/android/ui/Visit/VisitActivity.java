/*
 * Shows the survey plan list as the view side of an MVP pair with VisitListPresenterImpl. onCreate
 * binds the layout and starts the presenter; the init methods set up the title bar, the list and
 * pull-to-refresh. Each resume triggers a refresh, whose listener asks the presenter to load.
 * getVisitList runs the request and returns the parsed VisitBean list to presenter.onListLoaded,
 * while setList and setNoContentVisible update the screen. Item taps go to
 * presenter.onVisitClicked, and toVisitDetailActivity opens the chosen task.
 */
package tw.solvetro.android.ui.Visit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import visit.VisitAdapter;

import app.databinding.ActivityVisitBinding;

import app.visit.VisitListContract;
import app.visit.VisitListPresenterImpl;

import api.ServiceApi;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.visit.VisitBean;

import zdyl.cust.android.R;

public class VisitActivity extends BaseActivity
    implements VisitAdapter.ItemClickListener, VisitListContract.VisitListView {


  private ActivityVisitBinding binding;
  private VisitListContract.VisitListPresenter presenter;
  private VisitAdapter adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_visit);
    // binding is assigned before the presenter is created and started, so any view method reached
    // from start() finds it set.
    presenter = new VisitListPresenterImpl(this);
    presenter.start();
  }

  @Override
  public void initActionBar() {
    binding.includeTitlebar.ivBack.setImageResource(R.mipmap.back_white);
    binding.includeTitlebar.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebar.tvRight.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebar.tvTitle.setText("调查计划");
    binding.includeTitlebar.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initRecycleView() {
    binding.includeNoContent.ivNoContent.setImageResource(R.mipmap.no_content);
    adapter = new VisitAdapter(this, this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Fixed size lets adapter changes update items without relayout of the RecyclerView itself.
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void initFresh() {
    binding.refreshLayout.setSunStyle(true);
    binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(final MaterialRefreshLayout refreshLayout) {
        // Both manual pulls and the autoRefresh from onResume end here and hand the load to the
        // presenter.
        presenter.loadVisitList();
      }
    });
  }

  @Override
  public void getVisitList(String communityId, String applicationId) {
    // Fetches the questionnaires for the given ids; on a true result the data field is parsed
    // again as a JSON list of VisitBean and passed to presenter.onListLoaded, otherwise the data
    // is shown as a message.
    addRequest(ServiceApi.getQuestionnaires(communityId, applicationId), new BaseObserver() {
      @Override
      protected void onSuccess(Object response) {
        onResponse((String) response);
      }

      protected void onResponse(String response) {
        final BaseResponse result = (BaseResponse) new Gson()
            .fromJson(response,
                new TypeToken<BaseResponse>() {
                }.getType());
        if (result.isResult()) {
          List<VisitBean> visitBeans = new Gson()
              .fromJson(result.getData().toString(),
                  new TypeToken<List<VisitBean>>() {
                  }.getType());
          presenter.onListLoaded(visitBeans);
        } else {
          showMsg(result.getData().toString());
        }
      }

      // Failures are shown to the user here. onFinish still runs and stops the spinner.
      @Override
      protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
        showMsg(msg);
      }

      @Override
      protected void onStart() {

      }

      @Override
      protected void onFinish() {
        // Ends both the pull and the load-more animation once the request has finished.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishRefreshLoadMore();
      }
    });
  }

  @Override
  public void toVisitDetailActivity(VisitBean visitBean) {
    Intent intent = new Intent();
    // SINGLE_TOP reuses a detail screen already at the top instead of stacking another; only the
    // task id is passed, under VisitDetailActivity.mTaskId.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, VisitDetailActivity.class);
    intent.putExtra(VisitDetailActivity.mTaskId, visitBean.getTaskID());
    startActivity(intent);
  }

  @Override
  public void setNoContentVisible(int visible) {
    binding.includeNoContent.llNoContent.setVisibility(visible);
  }

  @Override
  public void setList(List<VisitBean> visitBeans) {
    adapter.setVisits(visitBeans);
  }

  @Override
  public void exit() {
    finish();
  }

  @Override
  public void onItemClick(VisitBean visitBean) {
    presenter.onVisitClicked(visitBean);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes on every return to the foreground, so the list is reloaded after a detail screen
    // closes.
    binding.refreshLayout.autoRefresh();
  }
}
