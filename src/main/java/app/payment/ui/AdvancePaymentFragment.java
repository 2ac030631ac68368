/*
 * Runs the prepayment tab of a payment screen. The fragment inflates its binding, hands itself to
 * a PrePayPresenterImpl, and then acts as the view that presenter calls back. User actions are
 * forwarded to the presenter: the pay button, the prepay text, the month-count input, the date
 * fields and pull-to-refresh. The request methods (queryPreStore, checkArrears, submitPreStore,
 * loadAdvanceList) send network calls, parse the BaseResponse envelope and pass the parsed results
 * back to the presenter. The host activity must be a PayMentActivity, because customer id,
 * community id and the progress indicator are reached by casting getActivity(). A NOTIFY_DATA
 * broadcast receiver lives from onCreateView until onDestroyView.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.PrestoreAdapter;
import app.adapter.SpinnerAdapter;
import api.ServiceApi;
import app.databinding.FragmentCurrentAdvancePaymentBinding;
import app.fees.PrePayPresenterImpl;
import paycontract.PreStoreView;

import java.util.List;

import tw.solvetro.android.base.BaseNewFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PreSubjectKeyValueBean;
import tw.solvetro.android.bean.Prestore;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.view.DatePickDialogView;

import zdyl.cust.android.R;

/**
 * 预缴费用
 */
public class AdvancePaymentFragment extends BaseNewFragment implements PreStoreView {


    /**
     * Created in onCreateView and reset to null in onDestroyView. onDestroy checks it, so once
     * onDestroyView has unregistered the receiver, onDestroy skips a second unregister. A second
     * unregister would throw IllegalArgumentException.
     */
    private NotifyReceiver notifyReceiver;
    private FragmentCurrentAdvancePaymentBinding binding;
    private SpinnerAdapter subjectAdapter;
    private String custId;
    private String commId;
    /**
     * Stays null until checkArrears gets a successful result; it then holds that response's data
     * as text and is passed on to payPrestore.
     */
    private String roomId = null;
    /**
     * Assigned in onCreateView, so every listener, receiver callback and request handler that
     * calls it assumes the view has already been created.
     */
    private pay.view.PreStoreView presenter;
    private PrestoreAdapter prestoreAdapter;


    /**
     * Holds the last value given to setBalance, the same number that is formatted into tvSum.
     */
    private float amount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // register broadcast
        notifyReceiver = new NotifyReceiver();
        // Registered on the application context, so it outlives this fragment's view. onDestroyView
        // must unregister through that same context, or the receiver keeps calling the presenter
        // after the view is gone.
        getContext().getApplicationContext().registerReceiver(notifyReceiver, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
        // bind view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_advance_payment, container, false);
        presenter = new PrePayPresenterImpl(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so both binding and presenter exist by the time the presenter
        // starts calling this fragment's view methods.
        presenter.init();
    }


    @Override
    public void initPayButtons() {
        // Only wires the pay button and the prepay text.
        binding.btnPrecPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected spinner item is cast to PreSubjectKeyValueBean, which holds because
                // showSubjects fills the spinner with an adapter of those beans. The dates are
                // passed as the raw text of the two fields.
                presenter.submitPrestore((PreSubjectKeyValueBean) binding.spinnerPrecSubject.getSelectedItem(), binding.etBeginDate.getText().toString(), binding.etEndDate.getText().toString());
            }
        });

        binding.tvPrepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.toPrepay();
            }
        });
    }

    @Override
    public void initRefresh() {
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void initDateInputs() {
        // Date pickers are attached here only. setMonthCountMode(true) removes them again, so this
        // must run again to restore them.
        binding.etBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialogView pickDialogView = new DatePickDialogView(getActivity());
                pickDialogView.dateTimePicKDialog(binding.etBeginDate, true, false, "yyyy年M月dd日").show();
            }
        });

        binding.etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialogView pickDialogView = new DatePickDialogView(getActivity());
                pickDialogView.dateTimePicKDialog(binding.etEndDate, true, false, "yyyy年M月dd日").show();
            }
        });

        // 输入变化时交给 presenter 处理
        binding.etMonthCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including deleting all text, so setMonths can receive an
                // empty string after trimming.
                presenter.setMonths(s.toString().trim());
            }
        });
    }

    /**
     * A pull-to-refresh submits the same subject and date texts as the pay button, so refreshing
     * recalculates the prepayment for the current inputs.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.submitPrestore((PreSubjectKeyValueBean) binding.spinnerPrecSubject.getSelectedItem(), binding.etBeginDate.getText().toString(), binding.etEndDate.getText().toString());
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    @Override
    public void finishRefresh() {
        // Ends only the refresh animation; finishRefreshAndLoadMore also ends the load-more
        // animation.
        binding.refresh.finishRefresh();
    }

    @Override
    public void setMonthCountMode(boolean b) {
        // In month-count mode the month input is shown and both date fields are disabled with
        // their click listeners removed. The else branch only hides the month input; it leaves the
        // date fields disabled.
        if (b) {
            binding.etMonthCount.setVisibility(View.VISIBLE);
            binding.etBeginDate.setEnabled(false);
            binding.etBeginDate.setOnClickListener(null);
            binding.etEndDate.setEnabled(false);
            binding.etEndDate.setOnClickListener(null);
            // The hints are set because the disabled date fields can no longer be filled by
            // picking, so they show placeholders instead.
            binding.etBeginDate.setHint("开始日期");
            binding.etEndDate.setHint("结束日期");
        } else {
            binding.etMonthCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBeginDate(String beginDate) {
        binding.etBeginDate.setText(beginDate);
    }

    @Override
    public void setEndDate(String endDate) {
        binding.etEndDate.setText(endDate);
        // Setting the end date triggers a recalculation at once, using whatever begin-date text is
        // already in the field. A caller that sets both dates must call setBeginDate first.
        presenter.submitPrestore((PreSubjectKeyValueBean) binding.spinnerPrecSubject.getSelectedItem(), binding.etBeginDate.getText().toString(), binding.etEndDate.getText().toString());
    }

    @Override
    public void payPreStore(String custId, String roomId, long costId, String subject, double amount, int monthNumber, long handId, long stanId) {
        Intent intent = new Intent();
        // Unlike CurrentFeesFragment, this path sends FeesID as an empty string and passes the
        // cost, month, hand and standard ids. CostID is turned into a String by concatenation, so
        // 42 is sent as "42".
        intent.setClass(getActivity(), PayActivity.class);
        // SINGLE_TOP reuses a PayActivity that is already on top of the task instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Amount", amount);
        intent.putExtra("RoomID", roomId);
        intent.putExtra("CostID", costId + "");
        intent.putExtra("FeesID", "");
        intent.putExtra("CustID", custId);
        intent.putExtra("Subject", subject);
        intent.putExtra("Months", monthNumber);
        intent.putExtra("HandID", handId);
        intent.putExtra("StanID", stanId);
        startActivity(intent);
    }


    @Override
    public void initSubjectAdapter() {
        // 预缴科目适配器
        subjectAdapter = new SpinnerAdapter(getContext());
    }

    @Override
    public void queryPreStore(String customerId, String commId, String houseId) {
        // Only a successful call whose envelope reports true yields a list. Both a false envelope
        // and a transport failure call setSubjects(null), so the presenter sees null rather than
        // an empty list.
        sendRequest(ServiceApi.getPrecCost(customerId, commId, houseId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // The envelope's data is turned back into text and parsed a second time, with
                    // a TypeToken that carries the generic list type.
                    List<PreSubjectKeyValueBean> preSubjectBeanList = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PreSubjectKeyValueBean>>() {
                    }.getType());
                    presenter.setSubjects(preSubjectBeanList);
                } else {
                    presenter.setSubjects(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.setSubjects(null);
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
    public void addSubjectView(View view) {
        // Appends after whatever initData left in llList, so the header row from initData stays
        // first.
        binding.llList.addView(view);
    }

    @Override
    public void initData() {
        // Clears rows from any earlier load and then adds one include_prec_subject row. Without
        // the removeAllViews call, each reload would stack another copy of every row.
        binding.llList.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_prec_subject, null);
        binding.llList.addView(view);
    }

    @Override
    public void showSubjects(List<PreSubjectKeyValueBean> preSubjectBeanList) {
        subjectAdapter.setData(preSubjectBeanList);
        binding.spinnerPrecSubject.setAdapter(subjectAdapter);
    }

    // 检查欠费后预缴
    @Override
    public void toPrepay() {

        // Casting getActivity() throws ClassCastException if the fragment is hosted by any
        // activity other than PayMentActivity.
        custId = ((PayMentActivity) getActivity()).getCustid();//获取客户id
        commId = ((PayMentActivity) getActivity()).getCommid();//获取小区号
        checkArrears();
    }

    // 检查欠费
    private void checkArrears() {
        // Only a true result moves on to payment, with the returned data as roomId. A false result
        // shows nothing. A transport failure shows the observer's message.
        sendRequest(ServiceApi.checkArrears(custId, commId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    roomId = baseResponse.getData().toString();//房间号
                    Object selectedItem = binding.spinnerPrecSubject.getSelectedItem();
                    // tvSum holds the formatted text that setBalance wrote, not the raw amount, so
                    // the presenter receives display text.
                    presenter.payPrestore(selectedItem, binding.tvSum.getText().toString(), roomId);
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
    public void submitPreStore(String custId, String houseId, String commId, long start_month, String price, String moHth) {

        // The activity's progress indicator is shown in onStart and hidden in onFinish. onFinish
        // also ends both the refresh and load-more animations whether the request succeeded or
        // failed.
        sendRequest(ServiceApi.calcAdvancePrice(custId, houseId, commId, start_month, price, moHth), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<Prestore> prestoreList = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<Prestore>>() {
                    }.getType());
                    // Handed over only when the envelope reports true; a false result leaves the
                    // previous list on screen and shows no message.
                    presenter.setPrestoreList(prestoreList);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                ((PayMentActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((PayMentActivity) getActivity()).setProgressVisible(false);
                finishRefreshAndLoadMore();
            }
        });


    }

    // 设置预存金额
    @Override
    public void setBalance(float amount) {
        this.amount = amount;
        // Hides the subject rows once a balance is known, then writes the amount into tvSum
        // through the online_payment_pay_money format string.
        binding.llList.setVisibility(View.GONE);
        binding.tvSum.setText(String.format(getString(R.string.online_payment_pay_money), amount));
    }

    @Override
    public void initPrestoreList() {
        // Must run before showPrestoreList, which dereferences prestoreAdapter.
        prestoreAdapter = new PrestoreAdapter(getContext());
        binding.rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvView.setAdapter(prestoreAdapter);
    }

    // 显示预存户列表
    @Override
    public void showPrestoreList(List<Prestore> prestoreList) {
        prestoreAdapter.setData(prestoreList);
    }

    @Override
    public void finishRefreshAndLoadMore() {
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }

    @Override
    public void autoRefresh() {
        binding.refresh.autoRefresh();
    }

    @Override
    public void loadAdvanceList(String custId, String houseId, String commId) {
        // On success the presenter clears the rows (initData) before adding subject views.
        // Reversing the order would wipe the newly added views.
        sendRequest(ServiceApi.getAdvanceList(custId, houseId, commId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String string) {
                BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<PreSubjectKeyValueBean> preSubjectBean = new Gson().fromJson(baseResponse.getData()
                            .toString(), new TypeToken<List<PreSubjectKeyValueBean>>() {
                    }.getType());
                    presenter.initData();
                    presenter.addSubjectViews(getContext(), preSubjectBean);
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
                // Runs whether the request succeeded or failed.
                presenter.finishRefresh();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (notifyReceiver != null) {
            // Unregisters through the application context, the same context used to register.
            // Nulling the field is what makes onDestroy skip its own unregister.
            getContext().getApplicationContext().unregisterReceiver(notifyReceiver);
            notifyReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when onDestroyView did not already clear notifyReceiver.
        super.onDestroy();
        // unregister broadcast
        if (notifyReceiver != null)
            getContext().getApplicationContext().unregisterReceiver(notifyReceiver);
    }


    class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any NOTIFY_DATA broadcast reloads the prepay subjects.
            presenter.loadPrestore();
        }
    }
}
