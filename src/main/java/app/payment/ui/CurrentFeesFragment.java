/*
 * Runs the current-arrears tab: an expandable list of unpaid fee groups topped by a select-all
 * header, plus total, late-fee and points texts and a pay button. initData creates a
 * PayFeesPresenterImpl around this fragment. The fragment then forwards list clicks, selection
 * changes reported by PayFeesAdapter through onFeesChanged, refreshes, retries, resumes and
 * activity results to that presenter. loadArrears and loadScoreExchange send requests and pass
 * parsed results back to the presenter. goToPay opens PayActivity, and toScoreExchange opens
 * ScoreExchangeActivity for a result. A NOTIFY_DATA receiver registered in onCreate and
 * unregistered in onDestroy makes the presenter reload.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.PayFeesAdapter;
import api.ServiceApi;
import app.databinding.FragmentCurrentFeesBinding;
import app.fees.PayFeesPresenterImpl;
import payment.ui.PaymentFeesView;
import pay.view.PayActivityView;

import java.io.Serializable;
import java.util.List;

import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;
import tw.solvetro.android.bean.myScore.ScoreExchangeBean;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.myScore.ScoreExchangeActivity;

import zdyl.cust.android.R;

/**
 * 应交欠费
 */
public class CurrentFeesFragment extends BaseFragment implements PayFeesAdapter.OnFeesChangedListener, PaymentFeesView {

    public static final String INPUT_SCORE_KEY = "inputScore";
    public static final String QUERY_MONEY_KEY = "queryMoney";
    public static final String DIRECT_RETURN_KEY = "DirectReturn";

    /**
     * Request code used when ScoreExchangeActivity is started. onActivityResult forwards every
     * result, whatever its code, to the presenter, which must check for this value itself.
     */
    public static final int REQUEST_SCORE = 101;

    /**
     * The select-all row created in initFeesList. setArrearsVisible shows or hides only this row,
     * not the list below it.
     */
    private View headerView;
    private PayFeesAdapter feesAdapter;
    private FeesNotifyReceiver notifyReceiver;
    private AppCompatCheckBox selectAllCheckBox;
    private FragmentCurrentFeesBinding binding;
    private PayActivityView presenter;


    //控件刷新监听
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.loadData();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    //控件点击监听
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Groups toggle with an animation. Returning true marks the click as handled, so the
            // list's default expand or collapse does not also run and undo the animated toggle.
            if (binding.eplvFees.isGroupExpanded(groupPosition)) {
                binding.eplvFees.collapseGroupWithAnimation(groupPosition);
            } else {
                binding.eplvFees.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    //子控件点击监听
    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The adapter takes the child position first and the group position second. Returning
            // true stops any default child-click handling.
            feesAdapter.toggleChild(childPosition, groupPosition);
            return true;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register broadcast
        notifyReceiver = new FeesNotifyReceiver();
        // Registered in onCreate rather than on view creation, so the receiver survives view
        // recreation and is removed only in onDestroy.
        getContext().getApplicationContext().registerReceiver(notifyReceiver, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // bind view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_fees, container, false);
        return binding.getRoot();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // init presenter and call init
        presenter = new PayFeesPresenterImpl(this);
        // init touches binding, so createView must already have inflated it.
        presenter.init();

        // 网络异常
        AppCompatTextView tvRetry = (AppCompatTextView) getActivity().findViewById(R.id.tv_retry);
        // tv_retry is looked up in the host activity's layout, not this fragment's binding, so the
        // activity must contain that view or this line fails with a null reference.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reload();
            }
        });

    }

    @Override
    public void initRefresh() {
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(refreshListener);
    }

    // 结束欠费列表数据查询
    @Override
    public void finishRefresh() {
        binding.refresh.finishRefresh();
    }

    @Override
    public void autoRefresh() {
        binding.refresh.autoRefresh();
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        // Drives only the select-all checkbox. selectAllCheckBox exists only after initFeesList
        // has run.
        selectAllCheckBox.setChecked(checked);
    }

    @Override
    public void loadScoreExchange(String userId, String commId) {

        // A true envelope is parsed into a ScoreExchangeBean for the presenter. A false envelope
        // shows its data text as the message. A transport failure shows the observer's message.
        addRequest(ServiceApi.getPointControlPropertyFees(userId, commId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // A TypeToken is used here even though the target is a plain class; the result
                    // is the same as passing ScoreExchangeBean.class.
                    ScoreExchangeBean bean = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<ScoreExchangeBean>() {
                    }.getType());
                    presenter.setScoreExchange(bean);
                } else {
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });

    }

    @Override
    public void initFeesAdapter() {
        //初始化adapter
        feesAdapter = new PayFeesAdapter(getContext(), this);
    }

    // 初始化欠费列表界面
    @SuppressLint("InflateParams")
    @Override
    public void initFeesList() {
        //设置expandablelistView属性
        binding.eplvFees.setGroupIndicator(null);
        // Both listeners return true, so every group and child tap goes through this fragment's
        // toggle logic.
        binding.eplvFees.setOnGroupClickListener(groupClickListener);
        binding.eplvFees.setOnChildClickListener(childClickListener);

        //添加头部视图，实现点击全选
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_item_fees, null);
        selectAllCheckBox = (AppCompatCheckBox) headerView.findViewById(R.id.cb_item_select);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs after the checkbox has toggled, so isChecked() is the
                // new state. Tapping an unchecked box selects every fee; tapping a checked one
                // clears them all.
                feesAdapter.selectAll(selectAllCheckBox.isChecked());
            }
        });
        AppCompatTextView costNameTv = (AppCompatTextView) headerView.findViewById(R.id.tv_item_cost_name);
        costNameTv.setText("全选");
        // The header is added before setAdapter, which ListView required before API 19.
        binding.eplvFees.addHeaderView(headerView);
        binding.eplvFees.setAdapter(feesAdapter);
    }

    @Override
    public void initPayButton() {
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toPay();
            }
        });
    }

    // 显示欠费列表
    @Override
    public void showArrearsList(List<PayMentFeesBean> feesBeanList) {

        // A null or empty list shows the no-content view, but setData still receives the same
        // list, so the adapter must accept null.
        if (feesBeanList == null || feesBeanList.size() == 0) {
            binding.rlNoContent.setVisibility(View.VISIBLE);
        } else {
            binding.rlNoContent.setVisibility(View.GONE);
        }
        feesAdapter.setData(feesBeanList);//适配
        // Each new list starts fully selected. The loop then expands every group, using the group
        // count after setData, so the fees are visible at once.
        feesAdapter.selectAll(true);//添加全选内容
        for (int i = 0; i < feesAdapter.getGroupCount(); i++) {
            binding.eplvFees.expandGroup(i);
        }
    }

    // 加载欠费列表
    @Override
    public void loadArrears(String commId, String custId, String roomId) {
        // Parsing follows the same envelope pattern as loadScoreExchange, but the result is a list
        // of PayMentFeesBean for setArrearsVisible-driven display.
        addRequest(ServiceApi.getArrearsList(commId, custId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<PayMentFeesBean> feesBeenList = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PayMentFeesBean>>() {
                    }.getType());
                    presenter.setArrearsList(feesBeenList);
                } else {
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Runs after success and failure alike, so the pull-to-refresh animation ends
                // even when loading fails.
                presenter.finishRefresh();
            }
        });

    }

    // 跳至缴费界面
    @Override
    public void goToPay(double sum, String roomId, String costIds, String custId, double fees, int integration) {
        //跳转到缴费界面
        Intent payIntent = new Intent();
        payIntent.setClass(getActivity(), PayActivity.class);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Amount carries the selected total and FeesID the joined cost ids. BreakContract carries
        // the late fee and Score the points used. The Subject is a fixed string for every arrears
        // payment.
        payIntent.putExtra("Amount", sum);
        payIntent.putExtra("CustID", custId);
        payIntent.putExtra("RoomID", roomId);
        payIntent.putExtra("FeesID", costIds);
        payIntent.putExtra("BreakContract", fees);
        payIntent.putExtra("Subject", "物业管理综合费用缴纳");
        payIntent.putExtra("Score", integration);
        startActivity(payIntent);
    }

    // 显示缴费金额
    @Override
    public void showAmounts(double totalAmount, double waivedAmount) {
        // Exact comparison: only a waived amount of exactly 0 uses the single-amount text. For
        // example, 120.5 with 3.2 uses the two-value format.
        if (waivedAmount == 0) {
            // String.format fills the resource templates; the two-value template takes the total
            // first and then the waived amount.
            binding.tvCost.setText(String.format(getString(R.string.online_payment_pay_money), totalAmount));
        } else {
            binding.tvCost.setText(String.format(getString(R.string.online_payment_pay_money_all), totalAmount, waivedAmount));
        }
    }

    // 设置切换显示items
    @Override
    public void setArrearsVisible(int visible) {
        headerView.setVisibility(visible);
    }

    // 设置违约金可见性
    @Override
    public void setLateFeeVisible(int visible) {
        binding.tvBreakContract.setVisibility(visible);
    }

    // 设置违约金
    @SuppressLint("SetTextI18n")
    @Override
    public void setLateFeeText(double fees2) {
        // The double is appended by string concatenation, so a late fee of 10 prints as 10.0 and
        // no rounding or fixed decimals are applied.
        binding.tvBreakContract.setText("含违约金\uffe5" + fees2 + "元");
    }

    @Override
    public void onFeesChanged(List<PayMentFeesBean> selectedFees) {
        // Receives the adapter's current selection after each change and passes it on for
        // recalculating totals and the late fee.
        presenter.onFeesSelectChanged(selectedFees);
    }

    @Override
    public void toScoreExchange(List<CanUseScoreFeesSum> canUseScoreFeesSums) {
        /**
         * 跳转到 积分抵扣界面
         */
        Intent scoreIntent = new Intent();
        scoreIntent.setClass(getActivity(), ScoreExchangeActivity.class);
        scoreIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The list is cast to Serializable for the Intent extra; the list passed in must really be
        // serializable (an ArrayList is), or the cast throws at runtime.
        scoreIntent.putExtra("canUserScoreFees", (Serializable) canUseScoreFeesSums);
        startActivityForResult(scoreIntent, REQUEST_SCORE);
    }

    // 标题栏“积分”：所选费项使用积分抵扣
    public void useScore() {
        // Public and not part of the view interface, so the host activity can trigger point
        // deduction for the selected fees.
        presenter.useScore();
    }

    @Override
    public void setScoreMoneyVisible(int gone) {
        // Despite the parameter name, any View visibility constant is passed straight through.
        binding.tvScoreMoney.setVisibility(gone);
    }

    @Override
    public void setScoreMoneyText(String string) {
        binding.tvScoreMoney.setText(string);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The presenter then gets every result unfiltered, including cancelled
        // ones with null data.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PayActivity or ScoreExchangeActivity,
        // giving the presenter a chance to refresh state after payment.
        presenter.onPageResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering through the application context matches the context used in onCreate. It
        // happens before super.onDestroy, while getContext() still returns the host.
        if (notifyReceiver != null)
            getContext().getApplicationContext().unregisterReceiver(notifyReceiver);
        super.onDestroy();
    }

    class FeesNotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any NOTIFY_DATA broadcast triggers the same reload as a pull-to-refresh.
            presenter.loadData();
        }
    }


}
