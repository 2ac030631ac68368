/*
 * Shows the signed-in user's own posts in one of three categories (chat, circle, second-hand),
 * with pull-to-refresh, paged loading, editing and deletion. The activity is the view half of a
 * presenter pair: onCreate builds MyPostPresenter, whose init calls back into initRecyclerView,
 * initListener and initRefresh, then starts an automatic refresh. The presenter decides which page
 * to load and calls initMyPost or delete here. Those methods pick an endpoint by the shared
 * tabType field and hand the raw reply back to presenter.onListLoaded or onDeleteSuccess. The
 * presenter parses the list and calls setList or addList, which render through
 * NeighbourPostAdapter with tabType as the adapter mode.
 */
package tw.solvetro.android.ui.MyPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import api.ServiceApi;
import app.databinding.MyPostBinding;

import neighbour.NeighbourPostAdapter;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.view.RecycleViewDivider;
import tw.solvetro.android.view.SwipeItemLayout;

import zdyl.cust.android.R;

public class MyPostActivity extends BaseActivity implements NeighbourPostAdapter.NeighbourActionListener, MyPostContract.MyPostContractView {
    private MyPostBinding binding;
    /**
     * Category code shared by loading, deleting, the adapter mode and the posting screen: 2 chat,
     * 3 circle, 4 second-hand. It starts at 2 unless initRecyclerView switches it to 4.
     */
    private int tabType = 2;
    private NeighbourPostAdapter adapter;
    private MyPostContract.MyPostContractPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before the presenter's init runs, because init calls straight back
        // into the init methods that read it.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        presenter=new MyPostPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecyclerView() {
        // In the "lifan" build the tabbed title bar is hidden in favour of the plain title, and
        // the category starts as second-hand (4) instead of chat (2).
        if (getResources().getString(R.string.VERSION_TYPE).equals("lifan")){
            binding.llTitleBar.setVisibility(View.GONE);
            binding.rlTitle.setVisibility(View.VISIBLE);
            tabType=4;
        }else{
            binding.llTitleBar.setVisibility(View.VISIBLE);
            binding.rlTitle.setVisibility(View.GONE);
        }
        // The activity is both the context and the action listener, so row taps come back through
        // onclick and delete(NeighbourBean).
        adapter=new NeighbourPostAdapter(this,this);
        binding.rlMypost.setLayoutManager(new LinearLayoutManager(this));
        binding.rlMypost.setAdapter(adapter);
        binding.rlMypost.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        binding.rlMypost.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.hr)));
    }

    @Override
    public void initListener() {
        // Each tab passes the presenter its button position for styling (1 left, 3 centre, 2
        // right) and then sets tabType to the category code, so the two numbers differ: chat 1
        // gives 2, circle 3 gives 3, market 2 gives 4.
        binding.tvNeighbourhoodChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectTab(1);
                tabType=2;
            }
        });
        binding.tvNeighbourhoodCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectTab(3);
                tabType=3;
            }
        });
        binding.tvNeighbourhoodMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectTab(2);
                tabType=4;
            }
        });

    }

    @Override
    public void initRefresh() {
        binding.refresh.setSunStyle(true);
        // Enables pull-up loading, so onRefreshLoadMore fires at the end of the list.
        binding.refresh.setLoadMore(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down always restarts at page 1 for the current tabType.
                presenter.loadFirstPage();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // If the last load returned fewer than 10 items, there is nothing more to fetch,
                // so both animations are stopped here directly; otherwise initMyPost's onFinish
                // stops them when the request ends.
                if (!presenter.isLastPage()) {
                    presenter.loadNextPage();
                } else {
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void setTvChatTextColor(int colorId) {
        binding.tvNeighbourhoodChat.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvChatBackground(int drawableId) {
        binding.tvNeighbourhoodChat.setBackgroundDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    @Override
    public void setTvMarketTextColor(int colorId) {
        binding.tvNeighbourhoodMarket.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvMarketBackground(int drawableId) {
        binding.tvNeighbourhoodMarket.setBackgroundDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    @Override
    public void setTvCircleTextColor(int colorId) {
        binding.tvNeighbourhoodCircle.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvCircleBackground(int drawableId) {
        binding.tvNeighbourhoodCircle.setBackgroundDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    @Override
    public void aoutRefresh() {
        // Starts the refresh programmatically on the layout configured in initRefresh.
        binding.refresh.autoRefresh();
    }

    /**
     * 获取数据
     * @param userId
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void initMyPost(String userId, int pageNo, int pageSize) {
        //2 聊天 3 圈子 4 二手交易
        if(tabType==2){
            // The chat endpoint is a static call taking (userId, pageNo, pageSize); the circle and
            // second-hand endpoints below are instance calls taking pageSize before pageNo. A
            // tabType other than 2, 3 or 4 sends no request at all.
            addRequest(ServiceApi.getMyChatBarList(userId,pageNo,pageSize),new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    Gson gson=new Gson();
                    // The data field is turned back into a string and given to the presenter to
                    // parse. A reply whose result flag is false is passed as null, which the
                    // presenter treats as an empty list and therefore as the last page.
                    BaseResponse response=gson.fromJson(msg, BaseResponse.class);
                    if (response.isResult()){
                        presenter.onListLoaded(response.getData().toString());
                    }else{
                        presenter.onListLoaded(null);
                    }
                }
                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    // A failure is also reported as an empty list, so a failed first load shows
                    // the no-content view.
                    presenter.onListLoaded(null);
                }
                @Override
                protected void onStart() {
                }
                @Override
                protected void onFinish() {
                    // Ends both the pull-down and pull-up animations, whichever one started this
                    // request.
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }else if(tabType==3){
            ServiceApi serviceApi=new ServiceApi();
            // Reply handling is the same as in the chat branch; only the endpoint and its argument
            // order differ.
            addRequest(serviceApi.getMyCircleList(userId,pageSize,pageNo),new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    Gson gson=new Gson();
                    BaseResponse response=gson.fromJson(msg, BaseResponse.class);
                    if (response.isResult()){
                        presenter.onListLoaded(response.getData().toString());
                    }else{
                        presenter.onListLoaded(null);
                    }
                }
                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.onListLoaded(null);
                }
                @Override
                protected void onStart() {
                }
                @Override
                protected void onFinish() {
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }else if(tabType==4){
            ServiceApi serviceApi=new ServiceApi();
            addRequest(serviceApi.getMySecondHandList(userId,pageSize,pageNo),new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    Gson gson=new Gson();
                    BaseResponse response=gson.fromJson(msg, BaseResponse.class);
                    if (response.isResult()){
                        presenter.onListLoaded(response.getData().toString());
                    }else{
                        presenter.onListLoaded(null);
                    }
                }
                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.onListLoaded(null);
                }
                @Override
                protected void onStart() {
                }
                @Override
                protected void onFinish() {
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }
    }

    @Override
    public void setList(List<NeighbourBean> beans) {
        Log.e("s",(beans==null?0:beans.size())+"");
        // Null and empty lists both swap the list out for the no-content view.
        if (beans==null||beans.size()==0) {
            binding.rlNoContent.setVisibility(View.VISIBLE);
            binding.rlMypost.setVisibility(View.GONE);
        }else{
            binding.rlNoContent.setVisibility(View.GONE);
            binding.rlMypost.setVisibility(View.VISIBLE);
        }
        // The mode is set before the items, so the adapter has the current category when it
        // receives the rows.
        adapter.setMode(tabType);
        adapter.setItems(beans);
    }

    @Override
    public void addList(List<NeighbourBean> beans) {
        // Appends a further page without touching the empty-state views; the presenter calls this
        // only while a next-page load is in progress.
        adapter.setMode(tabType);
        adapter.addItems(beans);
    }

    @Override
    public void delete(String communityID, String userID) {
        //2 邻家聊吧 3 圈子 4 二手交易
        if(tabType==2){
            ServiceApi serviceApi=new ServiceApi();
            // communityID receives the post's own ID from presenter.deletePost, and each category
            // has its own delete endpoint.
            addRequest(serviceApi.deleteChatBar(communityID,userID), new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    BaseResponse response=new Gson().fromJson(msg, BaseResponse.class);
                    // A null or unsuccessful parsed reply shows the delete-failed message and
                    // leaves the list as it is. On success the code shows the success message and
                    // has the presenter reload page 1.
                    if (response==null||!response.isResult()){
                        showMsg("删除失败");
                        return;
                    }
                    showMsg("删除成功");
                    //删除成功刷新页面
                    presenter.onDeleteSuccess(msg);
                }
                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    // Transport failures show the message text supplied by the observer.
                    showMsg(msg);
                }
                @Override
                protected void onStart() {
                }
                @Override
                protected void onFinish() {
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }else if(tabType==3){
            ServiceApi serviceApi=new ServiceApi();
            addRequest(serviceApi.deleteCircle(communityID,userID), new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    BaseResponse response=new Gson().fromJson(msg, BaseResponse.class);
                    if (response==null||!response.isResult()){
                        showMsg("删除失败");
                        return;
                    }
                    showMsg("删除成功");
                    //删除成功刷新页面
                    presenter.onDeleteSuccess(msg);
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
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }else if(tabType==4){
            ServiceApi serviceApi=new ServiceApi();
            addRequest(serviceApi.deleteSecondHandInfo(communityID,userID), new BaseObserver() {
                @Override
                protected void onSuccess(Object msg) {
                    handleResult((String)msg);
                }
                protected void handleResult(String msg) {
                    BaseResponse response=new Gson().fromJson(msg, BaseResponse.class);
                    if (response==null||!response.isResult()){
                        showMsg("删除失败");
                        return;
                    }
                    showMsg("删除成功");
                    //删除成功刷新页面
                    presenter.onDeleteSuccess(msg);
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
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        }

    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void toPostingActivity(NeighbourBean bean) {
        Intent intent = new Intent();
        // The extras carry the existing post's fields, the current category and "from" set to
        // "mypost". Circle and second-hand posts add their type ID and category-specific fields
        // below.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from", "mypost");
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("currType", tabType);
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("imgs", bean.getImages());
        intent.putExtra("communityId", bean.getCommunityID());
        if (tabType == 3) {
            intent.putExtra("circleTypeId", bean.getTypeID());
            intent.putExtra("circleName", bean.getCircleName());
        } else if (tabType == 4) {
            intent.putExtra("marketTypeId", bean.getTypeID());
            intent.putExtra("marketName", bean.getMarketName());
            intent.putExtra("quality", bean.getQuality());
            intent.putExtra("price", bean.getPrice());
        }
        intent.setClass(this, PostingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onclick(NeighbourBean bean) {
        // Row taps and delete taps are routed through the presenter, which calls back into
        // toPostingActivity or delete(String, String).
        presenter.openPosting(bean);
    }

    @Override
    public void delete(NeighbourBean bean) {
        presenter.deletePost(bean);
    }
}
