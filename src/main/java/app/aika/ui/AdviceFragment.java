/*
 * Screen where the user types advice and submits it. xUtils inflates the layout and injects the
 * text field, and initData creates the presenter and loads the bound house id. Tapping submit
 * passes the text to the presenter, which validates it and calls back submitReply to send the
 * request. The host activity's progress indicator is shown in onStart and hidden in onFinish. A
 * receiver that lives from onCreate to onDestroy keeps the house id current.
 */
package app.aika.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.utils.ScreenUtils;

import api.ServiceApi;
import app.aika.contract.AdvicePresenter;
import app.aika.presenter.AdvicePresenterImpl;
import app.reply.ReplySubmitView;

import zdyl.cust.android.R;

@ContentView(R.layout.fragment_aika_advice)
public class AdviceFragment extends BaseFragment implements ReplySubmitView {

    @ViewInject(R.id.et_content)
    private AppCompatEditText contentEdit;

    private AdvicePresenter presenter;

    private AdviceFragment.NotifyReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new AdviceFragment.NotifyReceiver();
        // Registered on the application context, so onDestroy must unregister from that same
        // context; the two calls must stay paired or the receiver stays registered after the
        // fragment is gone.
        getContext().getApplicationContext().registerReceiver(
                receiver, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new AdvicePresenterImpl(this);
        // The presenter's clearInput has an empty body, so the field is not cleared here;
        // loadHouse sets the house id before any submit.
        presenter.clearInput();
        presenter.loadHouse();
    }

    @Event(value = {R.id.btn_submit})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The keyboard is hidden first; the presenter then validates and either shows a
                // message or calls submitReply back.
                ScreenUtils.closeBoard(getActivity());
                presenter.submit(contentEdit.getText().toString());
                break;
        }
    }

    @Override
    public void clearInput() {
        contentEdit.setText("");
    }

    @Override
    public void submitReply(final String userId, final String houseCustId, final String communityId, final String text) {
        addRequest(ServiceApi.submitUserProposal(userId, houseCustId, communityId, text), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The success value is cast to String and read as a JSON BaseResponse.
                handleResponse((String) o);
            }

            @Override
            protected void onFailure(Throwable e, boolean b, String message) {
                showMsg(message);
            }

            // Both progress callbacks cast the host activity to AikaActivity, so this fragment
            // must be hosted by one.
            @Override
            protected void onFinish() {
                ((AikaActivity) getActivity()).setProgressVisible(false);
            }

            @Override
            protected void onStart() {
                ((AikaActivity) getActivity()).setProgressVisible(true);
            }

            protected void handleResponse(String jsonStr) {
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(jsonStr, BaseResponse.class);
                // Either way the response's data text is shown: a success goes through the
                // presenter's showMessage, which forwards to showMsg.
                if (response.isResult()) {
                    presenter.showMessage(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getContext().getApplicationContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Each NOTIFY_DATA broadcast refreshes the house id used by later submits. The house id is
     * first loaded in initData.
     */
    class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            presenter.loadHouse();
        }
    }
}
