/*
 * Runs a neighbourhood feed screen with three tabs (chat, circle and market), a banner carousel, a
 * category grid and a pull-to-refresh post list. It is the view half of a presenter pair: clicks,
 * refresh gestures and lifecycle events are forwarded to NeighbourPresenter, which calls back into
 * the load methods here. Those methods send ServiceApi requests, unwrap each response with Gson
 * and hand the typed lists back to the presenter, which then calls the show, update and visibility
 * methods. The field currType holds the selected tab as 2, 3 or 4, and it decides which top-posts
 * request is made, what the adapters render and which extras other screens receive.
 */
package app.index;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import transformer.BannerPageTransformer;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.NeighbourAdapter;

import java.util.Arrays;
import java.util.List;

import app.databinding.FragmentNeighbourhoodBinding;

import api.ServiceApi;

import banner.OnBannerItemClickListener;

import org.xutils.x;

import app.home.NeighbourPresenterImpl;
import app.presenter.NeighbourPresenter;
import app.view.NeighbourView;

import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.ui.CircleList.CircleListActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.NetworkImageHolderView;

import zdyl.cust.android.R;

/**
 * Besides being the NeighbourView, the fragment is the listener for both adapters, so list row
 * clicks, agree clicks and grid category clicks all come back here before they reach the
 * presenter.
 */
public class NeighbourFragment extends BaseFragment implements NeighbourAdapter.NeighbourActionListener, neighbour.NeighbourAdapter.NeighbourClickListener, NeighbourView {

    /**
     * Set in createView; every view access below goes through this binding, so none of it may run
     * before the layout is inflated.
     */
    private FragmentNeighbourhoodBinding binding;
    private NeighbourAdapter listAdapter;
    private neighbour.NeighbourAdapter gridAdapter;
    private NeighbourPresenter presenter;
    /**
     * Tab code shared by many methods: 2 for chat, 3 for circle, 4 for market. Tab clicks set it,
     * and the "lifan" build starts on 4. It is sent to other screens as the "currType", "Type" and
     * "infoType" extras.
     */
    private int currType = 2;
    LinearLayoutManager layoutManager =new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    /**
     * Banner taps pass only the page index; the presenter resolves what that page opens.
     */
    OnBannerItemClickListener itemClickListener=new OnBannerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            presenter.openBanner(position);
        }
    };
    /**
     * Both gestures start a spinner that only the onFinish handlers of the request observers
     * below, or finishRefresh and finishLoadMore, stop again.
     */
    MaterialRefreshListener refreshListener=new MaterialRefreshListener(){
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.loadPosts();
        }

        @Override
        public void onfinish() {
            super.onfinish();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            // The presenter fetches the next page, which the view then receives through
            // showNeighbourList, the method that appends rather than replaces.
            presenter.loadMore();
        }
    };
    @Override
    protected View createView(LayoutInflater inflater,ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_neighbourhood, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // All listeners and observers in this class dereference presenter, so it must be created
        // here before any of them can fire.
        presenter = new NeighbourPresenterImpl(this);
        presenter.initNeighbour();
        // shang版本替换标签文字
        if (x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
            binding.tvNeighbourhoodCircle.setText("邻里圈");
            binding.tvNeighbourhoodChat.setText("享社区");
            binding.tvNeighbourhoodMarket.setText("逛闲置");
        }


    }

    @Override
    public void initTabListeners() {
        // 享社区
        binding.tvNeighbourhoodChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currType is assigned after selectTab returns, so any view callback that runs
                // inside selectTab still sees the previous tab's value.
                presenter.selectTab(NeighbourPresenterImpl.TAB_LEFT);
                // Every tab switch shows the post button, which initLists never hides.
                binding.fabType.setVisibility(View.VISIBLE);
                currType = 2;
            }
        });

        // 逛闲置
        binding.tvNeighbourhoodMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right tab is the market tab, code 4.
                presenter.selectTab(NeighbourPresenterImpl.TAB_RIGHT);
                binding.fabType.setVisibility(View.VISIBLE);
                currType = 4;

            }
        });

        // 邻里圈
        binding.tvNeighbourhoodCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The centre tab is the circle tab, code 3.
                presenter.selectTab(NeighbourPresenterImpl.TAB_CENTER);
                binding.fabType.setVisibility(View.VISIBLE);
                currType = 3;

            }
        });

        // currType at the time of the tap is what toPosting later puts in the intent, so the new
        // post is filed under the selected tab.
        binding.fabType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post button goes through the presenter, which then calls either
                // toPosting or toLogin.
                presenter.toPosting();
            }
        });
    }

    @Override
    public void initLists() {
        // Both adapters are created here; showNeighbourList, updateNeighbourList and
        // showTypes dereference them, so this must run first.
        listAdapter = new NeighbourAdapter(getActivity(), this);
        // The list row adapter gets this fragment as its action listener, which routes row and
        // agree clicks to onClickLister and onAgreeClick.
        binding.lvNeighbourhood.setAdapter(listAdapter);
        gridAdapter = new neighbour.NeighbourAdapter(getActivity(), this);
        // Categories are laid out four per row.
        binding.gridCircleType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Fixed size tells the RecyclerView that adapter changes don't alter its own dimensions,
        // so it skips a relayout of itself on updates.
        binding.gridCircleType.setHasFixedSize(true);
        binding.gridCircleType.setAdapter(gridAdapter);
        // 滚动到顶部附近
        binding.scrollview.smoothScrollTo(0, 20);
        // The "lifan" build hides the tab bar and shows a plain title instead; with no tabs to
        // click, currType stays at 4, so that build shows only market content.
        if (getContext().getResources().getString(R.string.VERSION_TYPE).equals("lifan")) {
            binding.llTitleBar.setVisibility(View.GONE);
            binding.rlTitle.setVisibility(View.VISIBLE);
            //默认闲置
            currType = 4;
        } else {
            binding.llTitleBar.setVisibility(View.VISIBLE);
            binding.rlTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBanner() {
        try {
            // Class.newInstance throws the two checked exceptions caught below; if it throws,
            // startTurning and setScrollDuration are skipped as well, but the click listener after
            // the try is still set.
            binding.neighbourBanner.getViewPager().setPageTransformer(true, BannerPageTransformer.class.newInstance());
            // Pages advance every 5000 ms, the same interval onResume restarts with, and each
            // slide animates over 2000 ms.
            binding.neighbourBanner.startTurning(5000);
            binding.neighbourBanner.setScrollDuration(2000);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
        // 轮播图单击事件响应
        binding.neighbourBanner.setOnItemClickListener(itemClickListener);
    }

    /**
     * The six tab style setters take resource ids, not resolved values, and resolve them against
     * the current context, so they need the fragment to be attached.
     */
    @Override
    public void setChatTabTextColor(int color) {
        binding.tvNeighbourhoodChat.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void setChatTabBackground(int drawable) {
        binding.tvNeighbourhoodChat.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    @Override
    public void setMarketTabTextColor(int color) {
        binding.tvNeighbourhoodMarket.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void setMarketTabBackground(int drawable) {
        binding.tvNeighbourhoodMarket.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    @Override
    public void setCircleTabTextColor(int color) {
        binding.tvNeighbourhoodCircle.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void setCircleTabBackground(int drawable) {
        binding.tvNeighbourhoodCircle.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    /**
     * The tab argument is not read; the posting screen receives currType instead, plus a "from"
     * marker naming this fragment.
     */
    @Override
    public void toPosting(int tab) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PostingActivity.class);
        intent.putExtra("currType", currType);
        intent.putExtra("from", "neighbourFragment");
        // SINGLE_TOP reuses a posting screen that is already at the top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void initRefresh() {
        // Switches the refresh header to the library's sun style of progress indicator.
        binding.refresh.setSunStyle(true);
        // Pull-to-refresh resets the feed through loadPosts, and load-more pages through
        // loadMore.
        binding.refresh.setMaterialRefreshListener(refreshListener);

    }

    @Override
    public void autoRefresh() {
        // Starts a refresh programmatically, which relies on the listener installed in
        // initRefresh.
        binding.refresh.autoRefresh();
    }

    /**
     * Picks the endpoint by tabIndex and parses each reply the same way: a BaseResponse envelope,
     * then its data field turned back into text with toString and parsed a second time into a List
     * of NeighbourBean. For a tabIndex matching none of the three tabs no request is sent, and the
     * refresh spinners stay running.
     */
    @Override
    public void loadPosts(String userKey, String communityKey, int mStart, int mLimit, int tabIndex, String key) {
        if (tabIndex == NeighbourPresenterImpl.TAB_LEFT) {
            // The chat endpoint is a static call that takes start before limit; the two other feed
            // endpoints are instance calls that take an empty string and then limit before start.
            addRequest(ServiceApi.getChatBarList(userKey, communityKey, mStart, mLimit), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    // The observer delivers the raw response body, so the cast to String is what
                    // parseResponse expects.
                    String responseBody = (String) o;
                    parseResponse(responseBody);
                }

                protected void parseResponse(String responseBody) {
                    BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                    // A false result flag sends null to the presenter instead of an empty list, so
                    // the presenter cannot tell a server refusal from a network failure.
                    if (response.isResult()) {
                        List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.onPostsLoaded(infoList);
                    } else {
                        // A failed result passes null, so onPostsLoaded must accept null as
                        // "nothing loaded".
                        presenter.onPostsLoaded(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    // Network errors and server errors are handled alike; the message is dropped
                    // and the presenter only sees null.
                    presenter.onPostsLoaded(null);
                }

                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {
                    // Both indicators are stopped because this one request serves pull-to-refresh
                    // and load-more alike, and the observer does not know which gesture started
                    // it.
                    binding.refresh.finishRefresh();
                    binding.refresh.finishRefreshLoadMore();
                }
            });
        } else if (tabIndex == NeighbourPresenterImpl.TAB_CENTER) {
            ServiceApi api = new ServiceApi();
            addRequest(api.getCircleList(userKey, communityKey, "", mLimit, mStart), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    String responseBody = (String) o;
                    parseResponse(responseBody);
                }

                protected void parseResponse(String responseBody) {
                    BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                    if (response.isResult()) {
                        List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.onPostsLoaded(infoList);
                    } else {
                        presenter.onPostsLoaded(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.onPostsLoaded(null);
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
        } else if (tabIndex == NeighbourPresenterImpl.TAB_RIGHT) {
            ServiceApi api = new ServiceApi();
            // The two trailing zeros are extra arguments that only the market list endpoint takes;
            // their meaning is not visible here.
            addRequest(api.getSecondHandList(userKey, communityKey, "", mLimit, mStart, 0, 0), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    String responseBody = (String) o;
                    parseResponse(responseBody);
                }

                protected void parseResponse(String responseBody) {
                    BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                    if (response.isResult()) {
                        List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.onPostsLoaded(infoList);
                    } else {
                        presenter.onPostsLoaded(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.onPostsLoaded(null);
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

    /**
     * Fetches the circle categories for the grid. Like the feed requests, its onFinish also stops
     * both refresh spinners, so a refresh can end when this reply arrives even if the feed reply
     * is still pending.
     */
    @Override
    public void loadCircleTypes(int corpId) {
        ServiceApi api = new ServiceApi();
        addRequest(api.getCircleTypes(corpId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                String responseBody = (String) o;
                parseResponse(responseBody);
            }

            // Category responses go to setTypes, not to the feed list; null means no
            // categories.
            protected void parseResponse(String responseBody) {
                BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                if (response.isResult()) {
                    List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                    }.getType());
                    presenter.setTypes(infoList);
                } else {
                    presenter.setTypes(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.setTypes(null);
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

    /**
     * Same flow as loadCircleTypes, but the categories come from the market endpoint, and the
     * result also ends in presenter.setTypes.
     */
    @Override
    public void loadMarketTypes(int corpId) {
        ServiceApi api = new ServiceApi();
        addRequest(api.getSecondHandTypes(corpId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                String responseBody = (String) o;
                parseResponse(responseBody);
            }

            protected void parseResponse(String responseBody) {
                BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                if (response.isResult()) {
                    List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                    }.getType());
                    presenter.setTypes(infoList);
                } else {
                    presenter.setTypes(null);

                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.setTypes(null);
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

    /**
     * images must not be null, since the log loop and Arrays.asList both dereference it. Each call
     * replaces the banner's pages with a fresh list built from the URLs.
     */
    @Override
    public void showNeighbourImages(String[] images) {
        for(String url:images){
            Log.d("轮播",url);
        }
        //网络图片集合，以及指示器未选中、已选中的资源
        binding.neighbourBanner.setPages(new CBViewHolderCreator() {
            // The banner asks the creator for a holder per page; each page gets its own
            // NetworkImageHolderView, which loads the URL at its position.
            @Override
            public Object createHolder() {
                return createHolderView();
            }

            public NetworkImageHolderView createHolderView() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(images))
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    /**
     * Only the circle tab (3) and the market tab (4) have a top section; with currType 2 no
     * request is made and setTopPosts is never called. Because the check reads currType rather
     * than a parameter, a call made before the tab field is updated fetches the old tab's top
     * posts.
     */
    @Override
    public void loadTopPosts(String communityId) {
        if (currType == 3) {
            ServiceApi api = new ServiceApi();
            // Circle tabs use the pinned-post endpoint, and the result goes to setTopPosts, not to
            // the feed list.
            addRequest(api.getCircleTop(communityId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    String responseBody = (String) o;
                    parseResponse(responseBody);
                }

                protected void parseResponse(String responseBody) {
                    BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                    if (response.isResult()) {
                        List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.setTopPosts(infoList);
                    } else {
                        presenter.setTopPosts(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.setTopPosts(null);
                }

                @Override
                protected void onStart() {

                }

                // The top-post observers leave the refresh spinners alone; stopping them is left
                // to the feed and category requests.
                @Override
                protected void onFinish() {
                }
            });
        } else if (currType == 4) {
            ServiceApi api = new ServiceApi();
            // Market tabs use the recommended-items endpoint, and its result also ends in
            // setTopPosts.
            addRequest(api.getSecondHandRecommend(communityId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    String responseBody = (String) o;
                    parseResponse(responseBody);
                }

                protected void parseResponse(String responseBody) {
                    BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                    if (response.isResult()) {
                        List<NeighbourBean> infoList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.setTopPosts(infoList);
                    } else {
                        presenter.setTopPosts(null);

                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    presenter.setTopPosts(null);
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

    /**
     * Appends a page after load-more, in contrast to updateNeighbourList, which replaces the list.
     * setType runs first so the rows are drawn with the current tab's layout.
     */
    @Override
    public void showNeighbourList(List<NeighbourBean> list) {
        listAdapter.setType(currType);
        listAdapter.addItems(list);
        // The list sits inside a scroll view, so after every data change its height is set to the
        // full content height.
        setListViewHeight(binding.lvNeighbourhood);
    }

    /**
     * Replaces the whole list after a refresh or tab switch. The empty-state view covers both null
     * and size 0, and the possibly null list is still passed on to setItems.
     */
    @Override
    public void updateNeighbourList(List<NeighbourBean> list) {
        if (list == null || list.size() == 0) {
            binding.rlNoContent.setVisibility(View.VISIBLE);
        } else {
            binding.rlNoContent.setVisibility(View.GONE);

        }
        listAdapter.setType(currType);
        listAdapter.setItems(list);
        setListViewHeight(binding.lvNeighbourhood);
    }

    @Override
    public void setTypeGridVisibility(int visibility) {
        binding.gridCircleType.setVisibility(visibility);
    }

    @Override
    public void setBannerVisibility(int visibility) {
        binding.neighbourBanner.setVisibility(visibility);
    }

    /**
     * The grid adapter is told the tab code before it gets the data, so the categories render as
     * circle or market types.
     */
    @Override
    public void showTypes(List<NeighbourBean> list) {
        gridAdapter.setType(currType);
        gridAdapter.setNeighbours(list);
    }

    /**
     * Turns the load-more gesture on or off; the presenter can use it to stop paging once a page
     * comes back short.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        binding.refresh.setLoadMore(enabled);
    }

    @Override
    public void showMessage(String message) {
        showMsg(message);
    }


    @Override
    public void finishRefresh() {
        binding.refresh.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        binding.refresh.finishRefreshLoadMore();
    }

    /**
     * Request code 2 marks this login launch in the fragment's activity-result callback; onResume
     * then reloads the feed when the user comes back.
     */
    @Override
    public void toLogin() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2);

    }

    /**
     * Title, id, author and images are always sent. For the market (4), price and quality are
     * added. For the other tabs, the publish time, agree and read counts and the user's own agree
     * flag are added instead. For example, with currType 3 the details screen gets "time",
     * "agreeCount", "readCount" and "isAgree", but no "price".
     */
    @Override
    public void toPostDetails(NeighbourBean bean) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Type", currType);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userId", bean.getUserID());
        intent.putExtra("imgs", bean.getImages());
        if (currType == 4) {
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
    public void setNeighbourGroup(int xuan) {

    }

    /**
     * The extra key names the category kind: "marketTypeId" for 4 and "circleTypeId" for 3. With
     * currType 2, neither a title nor an id is set and only "infoType" is sent.
     */
    @Override
    public void toCircleList(NeighbourBean neighbourBean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CircleListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (currType == 4) {
            intent.putExtra("title", neighbourBean.getMarketName());
            intent.putExtra("marketTypeId", neighbourBean.getID());
        } else if (currType == 3) {
            intent.putExtra("title", neighbourBean.getCircleName());
            intent.putExtra("circleTypeId", neighbourBean.getID());
        }
        intent.putExtra("infoType",currType);
        startActivity(intent);
    }

    /**
     * The reply body is not inspected. Any successful reply reloads the whole feed through
     * presenter.loadPosts, so the new agree state and count come from the server rather than from
     * a local update of the row.
     */
    @Override
    public void agree(String infoId, int state, String userKey) {
        ServiceApi api = new ServiceApi();
        addRequest(api.agreeInfo(userKey, infoId, state), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                String responseBody = (String) o;
                parseResponse(responseBody);
            }

            protected void parseResponse(String responseBody) {
                presenter.loadPosts();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Unlike the load requests, a failed agree surfaces the error message to the user.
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

    @Override
    public void onClickLister(NeighbourBean neighbour) {
        // List item clicks go through openPost.
        presenter.openPost(neighbour);
    }

    @Override
    public void onAgreeClick(NeighbourBean neighbour, int index) {
        // Agree clicks pass only the id and the new like state on to the presenter.
        presenter.agree(neighbour.getID(), index);
    }

    /**
     * Auto-turning is stopped while the fragment is hidden so the banner does not keep paging in
     * the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding.neighbourBanner != null) {
            //停止滚动
            binding.neighbourBanner.stopTurning();

        }

    }

    /**
     * The banner restarts with the same 5000 ms interval used in initBanner. The feed is then
     * reloaded on every resume, so returning from posting, login or post details shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新开启轮播
        if (binding.neighbourBanner != null) {
            //开始滚动
            binding.neighbourBanner.startTurning(5000);

        }

        presenter.loadPosts();

    }

    /**
     * @descr 设置listview的高度
     */
    public void setListViewHeight(ListView listview) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listview.getAdapter();
        // Without an adapter nothing changes. Otherwise every row is built and measured once, so
        // the cost grows with the item count on each data change.
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                // Passing null as the convertView forces a new row view for each position, so
                // measuring does not disturb rows that are on screen.
                View listItem = listAdapter.getView(i, null, listview);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // The height is the sum of the row heights plus one divider between each pair of rows.
            // For example, 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. The cast
            // below requires the list's layout params to be MarginLayoutParams, and the margins
            // are set in pixels, 15 on every side.
            ViewGroup.LayoutParams params = listview.getLayoutParams();
            params.height = totalHeight
                    + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
            // listview.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            ((ViewGroup.MarginLayoutParams) params).setMargins(15, 15, 15, 15);
            // Setting the params again is what makes the list request a new layout with the
            // computed height and margins.
            listview.setLayoutParams(params);

        }
    }


    @Override
    public void onNeighbourClick(NeighbourBean bean) {
        // Grid category clicks go through openType.
        presenter.openType(bean);
    }
}
