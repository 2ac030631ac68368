/*
 * Shows the resident's current unpaid fees as a selectable list, with a total, late-fee text, an
 * empty state and a pay button, and acts as the passive view for a PaymentFeesPresenter. The
 * presenter is created in onCreateView and told to init in onActivityCreated, so every binding
 * call made through it finds the layout inflated. Fee data flows from loadFees through the network
 * callback into presenter.showPaymentInfo, while adapter selections return through onFeesChanged
 * and the pay button through presenter.pay, ending in goToPayPage. A receiver on the application
 * context reloads fees when a NOTIFY_DATA broadcast arrives, and it lives from the first
 * onCreateView until onDestroy.
 */
package app.payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;
import app.databinding.FragmentCurrentNewFeesBinding;
import payment.PaymentFeesAdapter;
import payment.presenter.PaymentFeesPresenter;
import app.payment.contract.PaymentContract;
import tw.solvetro.android.base.BaseNewFragment;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;
import tw.solvetro.android.ui.PayMent.PayActivity;

import zdyl.cust.android.R;

public class CurrentFeesFragment2 extends BaseNewFragment implements
        PaymentFeesAdapter.FeesChangeListener, PaymentContract.PrepaymentView {

    /**
     * Replaced on every onCreateView, so each recreated view gets a presenter bound to the current
     * binding.
     */
    private PaymentContract.FeesView presenter ;
    private FragmentCurrentNewFeesBinding binding;
    /**
     * Kept so onDestroy can unregister the exact instance that was registered.
     */
    private CurrentFeesFragment2.FeesReceiver receiver;
    private PaymentFeesAdapter adapter ;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册广播接收器
        if (receiver == null) {
            // The null check stops a second registration when the view is recreated while the
            // fragment instance survives, for example after returning from the back stack.
            receiver = new FeesReceiver();
            // Registered on the application context, so the registration outlives the view and
            // must be removed explicitly in onDestroy. Delivery runs on the main thread, after
            // this method has already assigned presenter.
            getContext().getApplicationContext().registerReceiver(receiver
                    , new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_new_fees, container, false);
        presenter = new PaymentFeesPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow the presenter creation in onCreateView, since init is the first call that
        // reaches the presenter.
        presenter.init();

    }

    @Override
    public void initFeesList() {
        // Passing this as the FeesChangeListener routes every selection change in the list back
        // through onFeesChanged.
        adapter = new PaymentFeesAdapter(getActivity(),this) ;
        binding.rlView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rlView.setHasFixedSize(true);
        binding.rlView.setAdapter(adapter);
    }

    @Override
    public void initPayButton() {
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });
    }

    @Override
    public void initRefresh() {
        //刷新控件
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh and the NOTIFY_DATA broadcast both end in presenter.loadFees.
                presenter.loadFees();
            }
        });
    }

    @Override
    public void loadFees(String commId, String custId, String roomId, String userId) {
        sendRequest(ServiceApi.getCurrentFees(commId, custId, roomId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                parseResponse((String) o);
            }

            protected void parseResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both keys are read before the flag is checked, so a reply missing either
                    // "Result" or "data" lands in the JSONException branch. For example,
                    // {"Result":false,"data":"no bill"} shows "no bill".
                    boolean flag = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (flag) {
                        PaymentFeesNewBean feesBean = new Gson().fromJson(
                                data, new TypeToken<PaymentFeesNewBean>() {
                                }.getType());
                        // Only the typed bean goes back to the presenter, so parsing stays in this
                        // class and the rest is left to the presenter.
                        presenter.showPaymentInfo(feesBean);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    // A JSONException is logged and its message is shown to the user. Only
                    // JSONException is caught here.
                    e.printStackTrace();
                    showMsg(e.getMessage());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Ends the refresh spinner even when the load came from the broadcast or from init
                // rather than a pull.
                binding.refresh.finishRefresh();

            }
        });
    }

    /**
     * The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
     */
    @Override
    public void setEmptyVisible(int visible) {
        //是否有欠费
        binding.noContent.emptyLayout.setVisibility(visible);
    }

    @Override
    public void showFeesBeans(List<PaymentFeesNewBean.FeesBean> feesList) {
        // Needs initFeesList to have created the adapter first.
        adapter.setFees(feesList);
    }

    @Override
    public void setCost(String cost) {
        //应缴总额
        binding.tvCost.setText(cost);
    }

    /**
     * Takes a visibility constant. The same tvScoreLast view also receives the late-fee text in
     * setLateFeeText.
     */
    @Override
    public void setLateFeeVisible(int gone) {
        //设置违约金可见性
        binding.tvScoreLast.setVisibility(gone);

    }

    @Override
    public void setLateFeeText(String s) {
        //设置违约金
        binding.tvScoreLast.setText(s);
    }

    /**
     * The extras are typed: Amount and BreakContract are doubles and Score is an int, so
     * PayActivity must read them with the matching getters. Points used are sent as "Score" and
     * the fee names as "Subject".
     */
    @Override
    public void goToPayPage(double totalPrice, String mRoomStr, String str_fees_id
            , String custId, double breakContract, int customerIntegralUse, String str_fees) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PayActivity.class);
        // With SINGLE_TOP, a PayActivity already at the top of the task receives this intent
        // instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Amount", totalPrice);
        intent.putExtra("RoomID", mRoomStr);
        intent.putExtra("FeesID", str_fees_id);
        intent.putExtra("CustID", custId);
        intent.putExtra("BreakContract",  breakContract);
        intent.putExtra("Subject", str_fees);
        intent.putExtra("Score", customerIntegralUse);
        startActivity(intent);
    }

    @Override
    public void onFeesChanged(List<PaymentFeesNewBean.FeesBean> list) {
        presenter.onFeesSelectChanged(list);
    }

    @Override
    public void onDestroy() {
        if (receiver != null){
            // Uses the same application context as registration. Unregistering happens in
            // onDestroy rather than onDestroyView because registration is per fragment instance,
            // not per view.
            getContext().getApplicationContext().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Non-static, so it reaches the enclosing fragment's current presenter and keeps the fragment
     * reachable while registered.
     */
    class FeesReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            //回调
            presenter.loadFees();
        }
    }
}
