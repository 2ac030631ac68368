/*
 * Lists posts page by page for one category and lets the user open, like or add a post. The page
 * and lastPage fields carry the paging state between the refresh listener, loadPage and showPage.
 * A pull resets page to 1, a load-more raises it, and each reply decides whether more pages
 * remain. Every resume and every successful like starts a full refresh, so the list is rebuilt
 * from page 1 rather than patched.
 */
package tw.solvetro.android.ui.CircleList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import api.ServiceApi;
import app.adapter.NeighbourAdapter;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.ui.User.LoginActivity;

import zdyl.cust.android.R;

/**
 * The posts of one circle category or one second-hand category, opened from the category grid of
 * the neighbourhood tab. Extras: "title", "circleTypeId" or "marketTypeId", and "infoType" (3
 * circle, 4 market). Paged by 10; rows open the post, the button opens the posting screen.
 */
@ContentView(R.layout.activity_circle_list)
public class CircleListActivity extends BaseActivity implements NeighbourAdapter.NeighbourActionListener {
    /**
     * Also the last-page threshold: a reply shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;
    @ViewInject(R.id.lv_circle_list)
    private ListView listView;
    @ViewInject(R.id.tv_no_content)
    private TextView noContentText;

    private NeighbourAdapter adapter;
    /**
     * 4 selects the second-hand request and extras, and any other value, 3 by default, is handled
     * as circle posts.
     */
    private int infoType;
    private String typeId;
    /**
     * 1-based number of the page last asked for. It changes before the reply arrives and is rolled
     * back when a later page fails.
     */
    private int page = 1;
    /**
     * Set by showPage from the size of each reply and checked before a load-more is allowed.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        infoType = intent.getIntExtra("infoType", 3);
        // The extra key depends on infoType, and a missing id becomes an empty string so the
        // request never carries null.
        typeId = intent.getStringExtra(infoType == 4 ? "marketTypeId" : "circleTypeId");
        if (typeId == null) {
            typeId = "";
        }
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, intent.getStringExtra("title"));

        adapter = new NeighbourAdapter(this, this);
        adapter.setType(infoType);
        listView.setAdapter(adapter);
        refreshLayout.setSunStyle(true);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                loadPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Once a short page has arrived, load-more only shows a message and closes its
                // spinner, leaving page unchanged.
                if (lastPage) {
                    showMsg("没有更多数据了!");
                    materialRefreshLayout.finishRefreshLoadMore();
                } else {
                    page++;
                    loadPage();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A post made or edited meanwhile shows when coming back.
        refreshLayout.autoRefresh();
    }

    /**
     * xUtils binds clicks on these two ids to this method through the annotation.
     */
    @Event({R.id.iv_back, R.id.fab_posting})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fab_posting:
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Posting needs a login; without one, the login screen is opened with request code
                // 2.
                if (App2.getInstance().isLogin()) {
                    intent.setClass(this, PostingActivity.class);
                    intent.putExtra("currType", infoType);
                    intent.putExtra("from", "neighbourFragment");
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    private void loadPage() {
        CommunityBean community = new CommunityModelImpl().getCommunity();
        if (community == null) {
            showMsg("请先选择小区!");
            // With no community chosen, a load-more is undone so the next attempt asks for the
            // same page again. Both spinners are closed because either gesture may have started
            // this call.
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
            return;
        }
        UserBean user = new UserModelImpl().getUser();
        String userId = user == null ? "" : user.getId();
        // The page is captured now because the field may move before the reply arrives, for
        // example a refresh resetting it to 1 while page 3 is still loading.
        final int requested = page;
        // Both lists get the same user, community, category, page size and page; the market
        // request adds two trailing arguments fixed at 0.
        addRequest(infoType == 4
                        ? ServiceApi.getSecondHandList(userId, community.getId(), typeId, PAGE_SIZE, requested, 0, 0)
                        : ServiceApi.getCircleList(userId, community.getId(), typeId, PAGE_SIZE, requested),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                        List<NeighbourBean> list = null;
                        // A reply whose result flag is false is handled like an empty page. It
                        // therefore marks the last page and, on page 1, shows the no-content text.
                        if (response.isResult()) {
                            list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                            }.getType());
                        }
                        showPage(requested, list == null ? new ArrayList<NeighbourBean>() : list);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        // Rolls back only if nothing moved page since this request. For example,
                        // if page 3 fails while page is still 3, page becomes 2 and the next
                        // load-more retries 3; if a refresh already reset page to 1, it is left
                        // alone.
                        if (requested > 1 && page == requested) {
                            page = requested - 1;
                        }
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinish() {
                        // Both spinners are closed whichever one started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    private void showPage(int requested, List<NeighbourBean> list) {
        // For example, 10 rows keeps paging open and 7 rows ends it. A final page of exactly 10
        // still allows one more request, which returns fewer and ends paging.
        lastPage = list.size() < PAGE_SIZE;
        // Page 1 replaces the rows and decides the empty text; later pages only append and leave
        // that text as it is.
        if (requested == 1) {
            adapter.setItems(list);
            noContentText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.addItems(list);
        }
    }

    @Override
    public void onClickLister(NeighbourBean bean) {
        Intent intent = new Intent();
        intent.setClass(this, PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every post sends the common extras; market posts add price and quality, and circle posts
        // add time, counts and like state.
        intent.putExtra("Type", infoType);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userId", bean.getUserID());
        intent.putExtra("imgs", bean.getImages());
        if (infoType == 4) {
            intent.putExtra("price", bean.getPrice());
            intent.putExtra("quality", bean.getQuality());
        } else {
            intent.putExtra("time", bean.getPubDate());
            intent.putExtra("agreeCount", bean.getAgreeCount());
            intent.putExtra("readCount", bean.getReadCount());
            intent.putExtra("isAgree", bean.getIsAgree());
        }
        startActivity(intent);
    }

    @Override
    public void onAgreeClick(NeighbourBean bean, int agree) {
        // A missing user stops the like with a prompt to log in again, and no request is sent.
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showMsg("请重新登录");
            return;
        }
        addRequest(ServiceApi.agreeInfo(user.getId(), bean.getID(), agree), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The row flipped already; reloading keeps the list in step with the server.
                refreshLayout.autoRefresh();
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
}
