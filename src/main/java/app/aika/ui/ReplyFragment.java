/*
 * Lists the user's proposals and their replies. initData creates the presenter, whose init calls
 * back to build the adapter, hook up pull-to-refresh and show the greeting. A refresh gesture or a
 * NOTIFY_DATA broadcast calls loadReplies. After its checks, the presenter calls requestReplies,
 * whose JSON result goes back through showReplies to displayReplies. Tapping a row goes through
 * openReply to openReplyDetail, which starts ReplyDetailActivity with the reply id.
 */
package app.aika.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.Aika.ReplyDetailActivity;

import api.ServiceApi;
import app.adapter.AikaReplyAdapter;
import app.aika.contract.ReplyListPresenter;
import app.aika.presenter.ReplyListPresenterImpl;
import app.reply.ReplyListView;

import zdyl.cust.android.R;

@ContentView(R.layout.fragment_aika_reply)
public class ReplyFragment extends BaseFragment implements ReplyListView {

    @ViewInject(R.id.tv_hello)
    private AppCompatTextView greetingText;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    @ViewInject(R.id.listview)
    private ListViewCompat listView;

    @ViewInject(R.id.rl_no_content)
    private RelativeLayout emptyView;

    /**
     * Created in initView, which the presenter's init calls, so it exists before the item click
     * listener is attached.
     */
    private AikaReplyAdapter adapter;
    private ReplyListPresenter presenter;

    private ReplyFragment.ReplyReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ReplyFragment.ReplyReceiver();
        // Registered on the application context, matching the unregister in onDestroy;
        // AdviceFragment listens for the same action.
        getContext().getApplicationContext().registerReceiver(receiver, new IntentFilter("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new ReplyListPresenterImpl(this);
        // init calls back initView, setupRefresh and setGreeting on this fragment, all of which
        // use the injected views; init itself does not call loadReplies.
        presenter.init();
    }

    @Override
    public void initView() {
        adapter = new AikaReplyAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The presenter shows "数据异常!" instead of opening when the row's item is null.
            presenter.openReply(adapter.getReply(position));
        }
    };

    @Override
    public void setupRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setGreeting(String nickName) {
        // aika_hello is used as a format string with the nickname as its only argument.
        greetingText.setText(String.format(getString(R.string.aika_hello), nickName));
    }

    @Override
    public void requestReplies(final String userId, final String houseId, final String communityId) {
        addRequest(ServiceApi.getProposalList(userId, houseId, communityId), new BaseObserver() {

            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Routed through the presenter to finishRefresh, ending the refresh animation once
                // the request is done.
                presenter.finishRefresh();
            }

            protected void handleResponse(String jsonStr) {
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(jsonStr, BaseResponse.class);
                if (response.isResult()) {
                    Gson gson2 = new Gson();
                    // The data field's string form is parsed a second time; the anonymous
                    // TypeToken subclass carries the List<AikaReplyBean> element type that erasure
                    // would otherwise lose.
                    List<AikaReplyBean> replyList = gson2.fromJson(response.getData().toString(),
                            new TypeToken<List<AikaReplyBean>>() {
                            }.getType());
                    presenter.showReplies(replyList);
                } else {
                    showMsg(response.getData().toString());
                }
            }
        });
    }

    @Override
    public void displayReplies(List<AikaReplyBean> list) {
        // Null or empty shows the placeholder view; the list is still passed to the adapter either
        // way.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setReplies(list);
    }

    @Override
    public void openReplyDetail(String replyId) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the detail activity if it is already on top instead of stacking a
        // second copy; the "Id" key must match what ReplyDetailPresenterImpl.loadFromIntent reads.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Id", replyId);
        intent.setClass(getActivity(), ReplyDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getContext().getApplicationContext().unregisterReceiver(receiver);
        }
    }

    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The presenter ends the refresh itself when it returns early; otherwise the request's
            // onFinish does.
            presenter.loadReplies();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    class ReplyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            presenter.loadReplies();
        }
    }
}
