/*
 * A coupon screen with two tabs sharing one ListView: the draw tab (presenter tab 1) lists coupon
 * balances, and the use tab (tab 3) lists usage history. Layout, view fields and click handlers
 * are bound by xUtils annotations. The presenter drives paging through getDrawAsk and getUseAsk;
 * each parses its reply and returns the list to the presenter, or null on an error reply or a
 * failed request. Pull-to-refresh and load-more are routed to the presenter. Every request's
 * onFinish stops both refresh indicators, and the tab colours are set through the four setter
 * methods.
 */
package tw.solvetro.android.ui.Shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import api.ServiceApi;

import app.adapter.CouponListAdapter;
import app.adapter.EmployListAdapter;

import java.util.List;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import views.CouponView;

import presentercontract.CouponPresenter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import presenter.CouponPresenterImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;

import zdyl.cust.android.R;

@ContentView(R.layout.activity_coupon)
public class CouponActivity extends BaseActivity implements CouponView {


    @ViewInject(R.id.tv_draw)
    private TextView drawTextView;
    @ViewInject(R.id.tv_use)
    private TextView useTextView;
    @ViewInject(R.id.coupon_view)
    private ListView couponListView;



    @ViewInject(R.id.my_refresh)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.tv_sum)
    private TextView sumTextView;

    private CouponPresenter presenter;

    /**
     * Both adapters serve the same couponListView; getCouponList and getUserList swap which one is
     * attached.
     */
    private CouponListAdapter couponAdapter;
    private EmployListAdapter employAdapter;
    private TitleBar titleBar;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();

    }

    private void getMainKeysProperty(){
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true,"优惠券");
        presenter = new CouponPresenterImpl(this);
        presenter.init();
    }

    /**
     * xUtils binds this private method to clicks on the three ids. The tab numbers go straight to
     * presenter.switchTab, and iv_back closes the screen.
     */
    @Event(value = {R.id.tv_draw,R.id.tv_use,R.id.iv_back}, type = View.OnClickListener.class)
    private void onClic(View view){
        switch (view.getId()){
            case R.id.tv_draw:
                presenter.switchTab(1);
                break;
            case R.id.tv_use:
                presenter.switchTab(3);
                break;
            case R.id.iv_back:
            finish();
            break;
        }
    }

    /**
     * View.setBackground needs API 16, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void setDrawBackgrund(int color) {
        // Despite its name, color is used here as a drawable resource id and resolved with
        // ContextCompat.getDrawable.
        drawTextView.setBackground(ContextCompat.getDrawable(this,color));
    }

    @Override
    public void setDrawtvColor(int color) {
        // Here color is a colour resource id, resolved to an ARGB value before use.
        drawTextView.setTextColor(ContextCompat.getColor(this,color));
    }

    @SuppressLint("NewApi")
    @Override
    public void setUseBackgrund(int color) {
        useTextView.setBackground(ContextCompat.getDrawable(this,color));
    }

    @Override
    public void setUsertvColor(int color) {
        useTextView.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void initView() {
        couponAdapter = new CouponListAdapter(this);
        employAdapter = new EmployListAdapter(this);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down is forwarded only when the presenter allows refresh; load-more below
                // is always forwarded.
                if (presenter.isRefreshEnabled()){
                    presenter.refresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }
        });
    }

    /**
     *
     * 下拉刷新完成
     */
    @Override
    public void onRefresh(){
        refreshLayout.finishRefresh();
    }

    /**
     * 获得优惠券列表
     * @param userId
     * @param pageIndex
     */
    @Override
    public void getDrawAsk(String userId, int pageIndex) {
        // Fetches one page of coupon balances for the given user and page index.
        addRequest(ServiceApi.getCouponBalanceList(userId,pageIndex), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }

            protected void handleSuccess(String data){
                BaseResponse Response = new Gson().fromJson(data,BaseResponse.class);
                if (Response.isResult()){
                    List<CouponBean> benList = new Gson().fromJson(Response.getData().toString(),new TypeToken<List<CouponBean>>(){}.getType());
                    presenter.setCouponList(benList);
                } else {
                    showMsg(Response.getData().toString());
                    // Passing null tells the presenter that this page produced no data, both on an
                    // error reply and on the network failure below.
                    presenter.setCouponList(null);
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                presenter.setCouponList(null);
            }

            // No progress overlay is shown; the refresh header and footer are the only loading
            // indicators here.
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // Both indicators are finished whichever gesture started the request, so neither
                // stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void getUseAsk(String userId, int pageIndex) {

        // Fetches one page of used-coupon history; it mirrors getDrawAsk but parses EmployBean and
        // reports through setUsedList.
        addRequest(ServiceApi.getCouponUsedHistoryList(userId,pageIndex), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }

            protected void handleSuccess(String data){
                BaseResponse Response = new Gson().fromJson(data,BaseResponse.class);
                if (Response.isResult()){
                    List<EmployBean> benList = new Gson().fromJson(Response.getData().toString(),new TypeToken<List<EmployBean>>(){}.getType());
                    presenter.setUsedList(benList);
                } else {
                    showMsg(Response.getData().toString());
                    presenter.setUsedList(null);
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                presenter.setUsedList(null);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void getCouponList(List<CouponBean> lists) {
        // The adapter is attached before the list is set, so switching tabs also switches which
        // data the ListView draws.
        couponListView.setAdapter(couponAdapter);
        couponAdapter.setList(lists);

    }

    @Override
    public void getUserList(List<EmployBean> lists) {
        couponListView.setAdapter(employAdapter);
        employAdapter.setList(lists);
    }

    @Override
    public void getAddUserList(List<EmployBean> lists) {
        // Appends a further page to the history adapter only; no append path exists here for the
        // coupon adapter.
        employAdapter.addList(lists);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSumCoupon(double sumCoupon) {
        // String.valueOf gives no fixed decimals, so 12.5 shows as ￥12.5 and 10 as ￥10.0.
        sumTextView.setText("￥"+String.valueOf(sumCoupon));
    }



    @Override
    public void amout() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

    }


}
