/*
 * Lists past payments between a begin date and an end date, acting as the view for a
 * PaymentHistoryPresenter. Both date fields start at today and open a day picker when tapped. The
 * search button and pull-to-refresh send the same two texts to presenter.queryHistory. The
 * presenter calls loadHistory, whose reply is parsed and passed to presenter.showHistory, and the
 * request's finish callback ends the refresh spinner. Views are injected by xUtils in createView,
 * so they are set before initData creates the presenter.
 */
package app.payment.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.PaymentHistoryAdapter;
import app.fees.PaymentHistoryPresenter;
import api.ServiceApi;
import paycontract.PaymentHistoryView;
import tw.solvetro.android.base.BaseFragment;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.view.DatePickDialogView;

import zdyl.cust.android.R;

@ContentView(R.layout.fragment_payment_history)
public class PaymentHistoryFragment extends BaseFragment implements PaymentHistoryView {


    @ViewInject(R.id.et_begindate)
    private AppCompatEditText beginDateEdit ;
    @ViewInject(R.id.et_enddate)
    private AppCompatEditText endDateEdit ;
    @ViewInject(R.id.btn_search)
    private AppCompatButton searchButton ;
    @ViewInject(R.id.listview)
    private ListViewCompat listView ;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout ;//下拉刷新
    /**
     * Written fully qualified because its simple name clashes with the
     * paycontract.PaymentHistoryView interface this class implements.
     */
    private pay.view.PaymentHistoryView presenter ;
    private PaymentHistoryAdapter adapter ;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new PaymentHistoryPresenter(this);
        presenter.init();
    }

    @Override
    public void initDateInputs() {
        // Begin and end both default to today, so a search before any picking covers a single day.
        beginDateEdit.setText(DateUtils.getTime("yyyy年M月dd日"));
        beginDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialogView dateTimePickDialogUtil = new DatePickDialogView(getActivity());
                // The picker writes back in the same "yyyy年M月dd日" pattern used for the default
                // text.
                dateTimePickDialogUtil.dateTimePicKDialog(beginDateEdit,true,false,"yyyy年M月dd日").show();
            }
        });

        endDateEdit.setText(DateUtils.getTime("yyyy年M月dd日"));
        endDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialogView dateTimePickDialogUtil = new DatePickDialogView(getActivity());
                dateTimePickDialogUtil.dateTimePicKDialog(endDateEdit,true,false,"yyyy年M月dd日").show();
            }
        });
    }

    @Override
    public void initHistoryList() {
        adapter = new PaymentHistoryAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        refreshLayout.setSunStyle(true);
        // Attaches the field-initialized listener below, which already exists by the time this
        // runs.
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * This is a field initializer, so the listener exists before initRefresh attaches it. It reads
     * presenter and the date fields only when a refresh fires, after initData has set presenter.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            //加载数据

            presenter.queryHistory(beginDateEdit.getText().toString()
                    ,endDateEdit.getText().toString());

        }

        @Override
        public void onfinish() {
            // Only delegates to super, and the same is true of onRefreshLoadMore, so load-more
            // adds no behaviour here.
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
        }
    };

    @Override
    public void loadHistory(String custID, String roomID, String userCommunityID, String beginDate, String endDate) {
        addRequest(ServiceApi.getHistoricalPaymentList(custID,roomID,userCommunityID,beginDate,endDate), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                parseResponse((String)o);
            }

            protected void parseResponse(String result) {
                BaseResponse baseResponse = new Gson().fromJson(result,BaseResponse.class);
                if(baseResponse.isResult()){
                    // When isResult is false the list keeps its old rows.
                    List<PayMentHistoryBean> responseBeans = new Gson().fromJson(baseResponse.getData().toString(),new TypeToken<List<PayMentHistoryBean>>(){}.getType());
                    presenter.showHistory(responseBeans);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                ((PayMentActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((PayMentActivity)getActivity()).setProgressVisible(false);
                // Stops the pull-to-refresh animation after the request ends.
                finishRefresh();
            }
        });
    }

    @Override
    public void showHistory(List<PayMentHistoryBean> payMentHistoryBeanList) {
        // Needs initHistoryList to have created the adapter first.
        adapter.setData(payMentHistoryBeanList);
    }

    @Event({R.id.btn_search})
    private void click(View view){
        switch (view.getId()){
            case R.id.btn_search:
                // Makes the same call as pull-to-refresh, so both entry points share whatever date
                // handling the presenter does.
                presenter.queryHistory(beginDateEdit.getText().toString()
                        ,endDateEdit.getText().toString());
                break;
            default:break;
        }
    }

}
