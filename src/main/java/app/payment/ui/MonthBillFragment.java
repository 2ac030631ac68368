/*
 * Lets the user pick a month and lists that month's bills below a header row, acting as the view
 * for a MonthBillPresenterImpl. xUtils inflates the layout, fills the annotated fields in
 * createView and routes the search click to click. The typed month text goes to
 * presenter.queryBill. The presenter answers with loadBills, whose reply is parsed here and handed
 * back through presenter.setBills. Progress is shown on the hosting PayMentActivity for the length
 * of each request.
 */
package app.payment.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.BillAdapter;
import app.fees.MonthBillPresenterImpl;
import api.ServiceApi;
import pay.view.MonthBillListView;
import payment.ui.MonthBillView;
import tw.solvetro.android.base.BaseFragment;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.MonthBillBean;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.view.DatePickDialogView;

import zdyl.cust.android.R;

/**
 * The annotated fields stay null until x.view().inject runs in createView.
 */
@ContentView(R.layout.fragment_month_bill)
public class MonthBillFragment extends BaseFragment implements MonthBillView {

    @ViewInject(R.id.tv_bill_title)
    private AppCompatTextView titleView ;
    @ViewInject(R.id.et_date)
    private AppCompatEditText dateEdit ;
    @ViewInject(R.id.btn_search)
    private AppCompatButton searchButton ;
    @ViewInject(R.id.listview)
    private ListViewCompat listView ;
    private MonthBillListView presenter ;
    private BillAdapter adapter ;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the ContentView layout, assigns each ViewInject field and binds the Event
        // method in one step.
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MonthBillPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initMonthInput() {
        // Fills the field with the same pattern the picker writes, so queryBill receives one
        // format whether or not the user opens the picker.
        dateEdit.setText(DateUtils.getTime("yyyy年M月"));
        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialogView dateTimePickDialogUtil = new DatePickDialogView(getActivity());
                // The dialog writes the chosen month back into dateEdit, and that text is read on
                // search.
                dateTimePickDialogUtil.dateTimePicKDialog(dateEdit,false,false,"yyyy年M月").show();
            }
        });
    }

    @Override
    public void initBillList() {
        adapter = new BillAdapter(getContext());
        // The header is added before setAdapter, which older ListView versions require. It reuses
        // the item row layout as column titles, and inflating with a null parent drops that root's
        // layout params.
        listView.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_bill,null));
        listView.setAdapter(adapter);
    }

    @Override
    public void showBills(List<MonthBillBean> result) {
        adapter.setData(result);
    }

    @Override
    public void showMonth(String s) {
        titleView.setText(s);
    }

    @Override
    public void setMonthVisible(int viewGone) {
        titleView.setVisibility(viewGone);
    }

    @Event({R.id.btn_search})
    private void click(View view){
        switch (view.getId()){
            case R.id.btn_search:
                // Passes the raw display text, leaving parsing of the "yyyy年M月" form to the
                // presenter.
                presenter.queryBill(dateEdit.getText().toString());
                break;
            default:break;
        }
    }

    @Override
    public void loadBills(String custId, String commId, String roomId, String monthFirst, String monthLast) {


        addRequest(ServiceApi.getBillList(custId,commId,roomId,monthFirst,monthLast),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        parseResponse((String)o);
                    }

                    protected void parseResponse(String result) {
                        BaseResponse baseResponse = new Gson().fromJson(result,BaseResponse.class);
                        // When isResult is false nothing is shown and the list keeps its previous
                        // rows.
                        if(baseResponse.isResult()){
                            List<MonthBillBean> responseBeans = new Gson().fromJson(baseResponse.getData().toString(),new TypeToken<List<MonthBillBean>>(){}.getType());
                            presenter.setBills(responseBeans);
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

                    }
                });
    }
}
