/*
 * Shows an arm/disarm screen whose layout is set by xUtils' @ContentView and whose RecyclerView
 * and back click are bound by annotations. onCreate builds the title bar and a HomePresenter with
 * this activity as its HomeView, then calls initPrevent. initPreventAsk sends a GET through
 * x.http() to the prevent URL, and the shared callback logs a successful result and shows any
 * failure as a toast.
 */
package tw.solvetro.android.ui.Index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.adapter.PreventListAdapter;
import app.home.HomePresenter;
import app.presenter.PreventPresenter;
import api.ApiUrls;
import http.HttpCallback;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import view.HomeView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;

import zdyl.cust.android.R;

@ContentView(R.layout.activity_preven)
public class PreventActivity extends BaseActivity implements HomeView {
    private TitleBar titleBar;
    @ViewInject(R.id.pre_recycleview)
    private RecyclerView preventView;
    private PreventListAdapter recyclerView;
    private PreventPresenter preventPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }

    private void getMainKeysProperty() {
        titleBar = new TitleBarImpl(this);
        titleBar.setType(1);
        titleBar.setShowBack(true);
        titleBar.setTitle(true,"布防撤防");

        preventPresenter = new HomePresenter(this);
        preventPresenter.initPrevent();

    }

    @Override
    public void initRecycleview() {

    }


    /**
     * xUtils binds this method to iv_back clicks through the annotation, which is why it can stay
     * private.
     */
    @Event(R.id.iv_back)
    private void onClic(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void initPreventAsk(String status,String key) {
        // status is only logged; the request is built from key and a fixed number string, and its
        // handle is stored in cancelable.
        Log.d("paremeter",status+" : "+key);
       cancelable = x.http().get(ApiUrls.getInstance().getPreventUrl("13290600000102",key),preventCallback);
    }


    @Override
    public void showDialog() {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog shows the dialog_prevent layout; the on and off views are looked up, but no
        // listener is set on them here.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_prevent, null);
        TextView tvOn = inflate.findViewById(R.id.tv_on);
        TextView tvOff = inflate.findViewById(R.id.tv_off);
        builder.setView(inflate);
        builder.create().show();

    }


    /**
     * One callback instance serves every prevent request from this activity.
     */
    HttpCallback<String>  preventCallback = new HttpCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            Log.d("infomation",result);
        }

        @Override
        protected void doFailure(String e) {
            super.doFailure(e);
            showMsg(e);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
        }
    };



}
