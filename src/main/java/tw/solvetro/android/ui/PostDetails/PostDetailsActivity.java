package tw.solvetro.android.ui.PostDetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import adapter.ImgAdapter;
import adapter.ReviewAdapter;

import api.ServiceApi;

import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.marketDetails.MarketDetailsBean;
import tw.solvetro.android.ui.Accuse.AccuseActivity;
import tw.solvetro.android.ui.FollowComment.FollowCommentActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.AndroidBug5497Workaround;
import tw.solvetro.android.view.RoundImageView;
import zdyl.cust.android.R;

@ContentView(R.layout.activity_post_details)
public class PostDetailsActivity extends BaseActivity implements ReviewAdapter.Listener, ImgAdapter.Listener, PostDetailsContract.View2 {


    /**
     * Assigned in getMainKeysProperty during onCreate; it is null before that, so no presenter
     * call can run earlier.
     */
    private PostDetailsContract.Presenter presenter;


    /**
     * Every request callback's onFinish stops both the pull-to-refresh and the load-more indicator
     * of this layout, whether the request succeeded or failed.
     */
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    @ViewInject(R.id.scrollview)
    private ScrollView scrollView;

    @ViewInject(R.id.img_head)
    private RoundImageView headImage;

    @ViewInject(R.id.tv_nickname)
    private TextView nicknameText;

    @ViewInject(R.id.tv_content)
    private TextView contentText;

    /**
     * Shows the post's images in a one-column grid that is filled in initRecyclerView from the
     * comma-separated imgs extra.
     */
    @ViewInject(R.id.imgViews)
    private RecyclerView imgsRecyclerView;

    @ViewInject(R.id.tv_time)
    private TextView timeText;

    @ViewInject(R.id.tv_neighbourhood_browseCount)
    private TextView browseCountText;

    @ViewInject(R.id.tv_neighbourhood_agreeCount)
    private TextView agreeCountText;

    @ViewInject(R.id.tv_review)
    private TextView reviewCountText;

    /**
     * Uses the non-scrolling layoutManager field. finishRefresh hides this list, and it is shown
     * again only when a comment-list response arrives in initPostDetails.
     */
    @ViewInject(R.id.rv_reviews)
    private RecyclerView reviewsRecyclerView;


    @ViewInject(R.id.et_review)
    private EditText reviewEdit;

    /**
     * This neighbour header and the market views below are shown or hidden as groups by type in
     * initRecyclerView.
     */
    @ViewInject(R.id.ll_head_neighbour)
    private LinearLayout headNeighbourLayout;

    @ViewInject(R.id.ll_price)
    private LinearLayout priceLayout;

    @ViewInject(R.id.ll_neighbour_time)
    private LinearLayout neighbourTimeLayout;

    @ViewInject(R.id.ll_neighbour_commentedit)
    private LinearLayout neighbourCommentEditLayout;

    /**
     * Takes the place of marketBottomLayout when tv_text_marketEdit is tapped; onKeyDown swaps the
     * two back for type 4.
     */
    @ViewInject(R.id.ll_market_commentedit)
    private LinearLayout marketCommentEditLayout;

    @ViewInject(R.id.rl_neighbour_commentCount)
    private RelativeLayout commentCountLayout;

    @ViewInject(R.id.rl_neighbour_comment)
    private RelativeLayout commentLayout;

    @ViewInject(R.id.ll_head_market)
    private LinearLayout headMarketLayout;

    @ViewInject(R.id.ll_market_bottom)
    private LinearLayout marketBottomLayout;

    @ViewInject(R.id.img_head_market)
    private RoundImageView marketHeadImage;

    @ViewInject(R.id.tv_title_market)
    private TextView marketTitleText;

    @ViewInject(R.id.tv_nickname_market)
    private TextView marketNicknameText;

    /**
     * getDetailsInfo fills this for type 4 and draws it with a strike-through.
     */
    @ViewInject(R.id.tv_originalprice)
    private TextView originalPriceText;

    @ViewInject(R.id.tv_time_market)
    private TextView marketTimeText;

    @ViewInject(R.id.tv_quality)
    private TextView qualityText;

    @ViewInject(R.id.tv_price)
    private TextView priceText;

    @ViewInject(R.id.et_review_market)
    private EditText marketReviewEdit;

    @ViewInject(R.id.ll_price_price)
    private LinearLayout priceValueLayout;

    /**
     * Its heart icon follows zanState; it is hidden for type 5.
     */
    @ViewInject(R.id.tv_text_zan)
    private TextView zanText;

    /**
     * setList makes this visible only when it receives a null or empty list.
     */
    @ViewInject(R.id.tv_text_empty)
    private TextView emptyReviewText;

    @ViewInject(R.id.tv_title_postDetails)
    private TextView postDetailsTitleText;

    /**
     * Most of these are copied from Intent extras in onCreate. linkPhone instead comes from the
     * type 4 detail response or from setSpecialServiceLinkPhone, and time is only read when type
     * is not 4.
     */
    private String infoId, userPic, userId, userName, title, content, imgs, time, quality, linkPhone;
    private TitleBar titleBar;
    /**
     * agreeCount and agreeState drive the neighbour layout's like counter. agreeState holds 0 or
     * 1, is toggled locally on click, and starts from the "isAgree" extra.
     */
    private int agreeCount;
    private int agreeState;
    private int readCount;
    /**
     * Read once from the "Type" extra, with a default of 0. Values 4 and 5 select the market-style
     * layout, 2 and 3 select which content endpoint getDetailsInfo calls, and any other value,
     * including 0, gets the neighbour layout.
     */
    private int type;
    /**
     * A value of 0 shows a fixed text in place of an amount; for example, 150 is shown as "￥150".
     */
    private int price;
    private ImgAdapter imgAdapter;
    private ReviewAdapter reviewAdapter;
    /**
     * Taken from the top-level "CommentCount" field of each comment-list response, and shown in
     * the count label as, for example, "评论·3".
     */
    private int commentCount;
    /**
     * These icons get explicit bounds in getMainKeysProperty, because setCompoundDrawables draws a
     * drawable using the bounds it already has.
     */
    private Drawable zanRedDrawable, zanGrayDrawable;
    private Drawable heartRedDrawable,heartGrayDrawable;
    /**
     * The type 4 heart state, 0 or 1. It is set from the detail response and toggled by tapping
     * zanText.
     */
    private int zanState;

    /**
     * Vertical scrolling is turned off so that the comment list does not take vertical scroll
     * gestures; the outer ScrollView moves the whole page instead.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the BaseActivity setup before any extras are read.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the neighbour-layout branches
        // everywhere.
        type = intent.getIntExtra("Type", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        infoId = intent.getStringExtra("infoId");
        imgs = intent.getStringExtra("imgs");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        userPic = intent.getStringExtra("userPic");
        // Type 4 reads only price and quality. Every other type reads time and the counters, so
        // time stays null for type 4, and price and quality stay unset for all other types.
        if (type == 4) {
            price = intent.getIntExtra("price", 0);
            quality = intent.getStringExtra("quality");
        } else {
            time = intent.getStringExtra("time");
            agreeCount = intent.getIntExtra("agreeCount", 0);
            readCount = intent.getIntExtra("readCount", 0);
            agreeState = intent.getIntExtra("isAgree", 0);
        }
        // Called after the extras are read, because the title choice and loadServicePhone depend
        // on type.
        getMainKeysProperty();
    }

    private void getMainKeysProperty() {
        zanRedDrawable = getResources().getDrawable(R.mipmap.zan_red);
        // Sets bounds to the drawable's minimum size; without this the compound icon would have
        // empty bounds and would not show.
        zanRedDrawable.setBounds(0, 0, zanRedDrawable.getMinimumWidth(), zanRedDrawable.getMinimumHeight());
        zanGrayDrawable = getResources().getDrawable(R.mipmap.zan_gray);
        zanGrayDrawable.setBounds(0, 0, zanGrayDrawable.getMinimumWidth(), zanGrayDrawable.getMinimumHeight());

        heartRedDrawable = getResources().getDrawable(R.mipmap.heart_red);
        heartRedDrawable.setBounds(0, 0, heartRedDrawable.getMinimumWidth(), heartRedDrawable.getMinimumHeight());
        heartGrayDrawable = getResources().getDrawable(R.mipmap.heart_gray);
        heartGrayDrawable.setBounds(0, 0, heartGrayDrawable.getMinimumWidth(), heartGrayDrawable.getMinimumHeight());

        // Created only after all four icons are ready, so any view callback made during init can
        // use them.
        presenter = new PostDetailsPresenter(this);
        presenter.init();

        AndroidBug5497Workaround.assistActivity(this);
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setLeftVisible(true);
        // The right-hand text is set for every type; type 5 then hides it.
        titleBar.setRightText(true, "举报", R.color.white);
        // Types 2 and 3 share one title. Type 5 gets its own title, no right-hand text, and a
        // service phone lookup. Every other type, including 4, gets the third title.
        if (type == 2 || type == 3) {
            titleBar.setTitle(true, "帖子详情");
        } else if (type == 5) {
            titleBar.setTitle(true, "特约服务");
            titleBar.setRightVisible(false);
            // The number reaches the activity through setSpecialServiceLinkPhone and is dialled
            // from tv_marker_phone.
            presenter.loadServicePhone();
        } else {
            titleBar.setTitle(true, "跳蚤详情");
        }
    }


    /**
     * xUtils sends clicks on each listed id to this method, and the switch handles them by id.
     */
    @Event({R.id.iv_back, R.id.tv_review_commit, R.id.tv_text_zan, R.id.tv_review_market, R.id.tv_text_marketEdit, R.id.tv_marker_phone, R.id.tv_retry, R.id.tv_neighbourhood_agreeCount})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens AccuseActivity directly with the post's ids, with no confirmation step.
            case R.id.tv_retry:
                openAccuseActivity();
                break;
            case R.id.tv_neighbourhood_agreeCount:
                // The count and icon change before the request is sent, and the number text is
                // only redrawn in agreeInfo's success handler. For example, with agreeCount 7 and
                // agreeState 0, a tap sets state 1, count 8 and the red icon, then calls
                // loadAgreeInfo(1).
                if (agreeState == 0) {
                    agreeState = 1;
                    agreeCount++;
                    agreeCountText.setCompoundDrawables(zanRedDrawable, null, null, null);
                } else {
                    agreeState = 0;
                    agreeCount--;
                    agreeCountText.setCompoundDrawables(zanGrayDrawable, null, null, null);
                }
                presenter.loadAgreeInfo(agreeState);
                break;
            case R.id.tv_review_commit:
                // Sends the neighbour editor's text with an empty second argument; submitSuccess
                // clears the box after the server accepts the comment.
                presenter.submitReview(reviewEdit.getText().toString(), "");
                break;
            case R.id.tv_text_zan:
                // This toggle changes only the heart icon and zanState; unlike the neighbour
                // counter, there is no count to change.
                if (zanState==0){
                    zanState=1;
                    zanText.setCompoundDrawables(heartRedDrawable,null,null,null);
                }else{
                    zanState=0;
                    zanText.setCompoundDrawables(heartGrayDrawable,null,null,null);
                }
                presenter.loadAgreeInfo(zanState);
                break;
            case R.id.tv_text_marketEdit:
                // Replaces the market bottom bar with the comment editor; the back key handling in
                // onKeyDown reverses this for type 4.
                marketBottomLayout.setVisibility(View.GONE);
                marketCommentEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_marker_phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkPhone)));
                break;
            case R.id.tv_review_market:
                presenter.submitReview(marketReviewEdit.getText().toString(), "");
                break;
        }
    }

    @Override
    public void initRecyclerView() {

        // Type 4 shows the market header and price, hides the neighbour header and title, and
        // starts with the bottom bar visible and the editor hidden.
        if (type == 4) {
            headNeighbourLayout.setVisibility(View.GONE);
            neighbourTimeLayout.setVisibility(View.GONE);
            headMarketLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            neighbourCommentEditLayout.setVisibility(View.GONE);
            marketBottomLayout.setVisibility(View.VISIBLE);
            marketCommentEditLayout.setVisibility(View.GONE);
            postDetailsTitleText.setVisibility(View.GONE);


            marketTitleText.setText(title);
            marketNicknameText.setText(userName);
            // A price of 0 shows a fixed text; any other value is shown with a ￥ prefix.
            priceText.setText(price==0?"价格面议":"￥"+price);
            qualityText.setText(String.valueOf(quality));

            // A non-empty avatar URL is loaded at 160x160, showing the loading image until it
            // arrives and my_head if it fails. Otherwise my_head is shown directly.
            if (!BaseUtils.isEmpty(userPic)) {
                Picasso.with(this).load(userPic).placeholder(R.mipmap.loading).resize(160, 160).error(R.mipmap.my_head).into(marketHeadImage);
            } else {
                Picasso.with(this).load(R.mipmap.my_head).resize(160, 160).into(marketHeadImage);
            }
        } else if (type == 5) {
            headNeighbourLayout.setVisibility(View.GONE);
            neighbourTimeLayout.setVisibility(View.GONE);
            headMarketLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            neighbourCommentEditLayout.setVisibility(View.GONE);
            marketBottomLayout.setVisibility(View.VISIBLE);
            marketCommentEditLayout.setVisibility(View.GONE);
            postDetailsTitleText.setVisibility(View.GONE);
            priceValueLayout.setVisibility(View.GONE);
            zanText.setVisibility(View.GONE);

            marketTitleText.setText(title);
            contentText.setText(content);
            marketNicknameText.setText(userName);
            marketTimeText.setText(time);

            if (!BaseUtils.isEmpty(userPic)) {
                Picasso.with(this).load(userPic).placeholder(R.mipmap.loading).resize(160, 160).error(R.mipmap.my_head).into(marketHeadImage);
            } else {
                Picasso.with(this).load(R.mipmap.my_head).resize(160, 160).into(marketHeadImage);
            }
        } else {
            headNeighbourLayout.setVisibility(View.VISIBLE);
            neighbourTimeLayout.setVisibility(View.VISIBLE);
            headMarketLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            neighbourCommentEditLayout.setVisibility(View.VISIBLE);
            marketCommentEditLayout.setVisibility(View.GONE);
            marketBottomLayout.setVisibility(View.GONE);
            postDetailsTitleText.setVisibility(View.VISIBLE);

            // Both branches write the same count; they differ only in the icon, which is red when
            // agreeState is 1 and gray otherwise.
            if (agreeState == 1) {
                agreeCountText.setText(String.valueOf(agreeCount));
                agreeCountText.setCompoundDrawables(zanRedDrawable, null, null, null);
            } else {
                agreeCountText.setText(String.valueOf(agreeCount));
                agreeCountText.setCompoundDrawables(zanGrayDrawable, null, null, null);
            }

            // The title is shown inside 【】 brackets, so "abc" appears as "【abc】".
            postDetailsTitleText.setText("【" + title + "】");
            nicknameText.setText(userName);
            timeText.setText(time);

            browseCountText.setText(String.valueOf(readCount));
            agreeCountText.setText(String.valueOf(agreeCount));

            if (!BaseUtils.isEmpty(userPic)) {
                Picasso.with(this).load(userPic).placeholder(R.mipmap.loading).resize(160, 160).error(R.mipmap.my_head).into(headImage);
            } else {
                Picasso.with(this).load(R.mipmap.my_head).resize(160, 160).into(headImage);
            }
        }

        // Builds the image list. "a.jpg,b.jpg" gives two entries, "a.jpg" gives one, and "a.jpg,"
        // gives one, because String.split drops trailing empty strings. When BaseUtils.isEmpty
        // reports imgs empty, the list holds a single "".
        imgAdapter = new ImgAdapter(this, this);
        List<String> list = new ArrayList<>();
        if (!BaseUtils.isEmpty(imgs)) {
            if (imgs.contains(",")) {
                String[] ss = imgs.split(",");
                for (int i = 0; i < ss.length; i++) {
                    list.add(ss[i]);
                }
            } else {
                list.add(imgs);
            }
        } else {
            list.add("");
        }
        int size = list.size();

        // The adapter gets the item count before it gets the list itself.
        imgAdapter.setSize(size);
        // A span count of 1 lays the images out in a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        imgsRecyclerView.setLayoutManager(manager);
        imgsRecyclerView.setHasFixedSize(true);
        imgsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so that the outer ScrollView moves the images along with the
        // rest of the page.
        imgsRecyclerView.setNestedScrollingEnabled(false);
        imgAdapter.setList(list);
        imgsRecyclerView.setAdapter(imgAdapter);


        reviewAdapter = new ReviewAdapter(this, this);
        // The adapter gets the post type before any list is loaded.
        reviewAdapter.setType(type);
        reviewsRecyclerView.setAdapter(reviewAdapter);
        reviewsRecyclerView.setLayoutManager(layoutManager);

        // The empty-list text depends on type: 4 and 5 each have their own text, and all other
        // types share a third.
        if (type == 4) {
            emptyReviewText.setText("暂无留言，赶紧留言抢沙发~");
        } else if (type == 5) {
            emptyReviewText.setText("亲，客服还没有给您回复，点击右下角的“马上联系”，联系我们。或直接留言给我们。");
        } else {
            emptyReviewText.setText("暂无评论，赶紧评论抢沙发~");
        }

        // Scrolls the outer ScrollView to 20 pixels from the top once the views are set up.
        scrollView.smoothScrollTo(0, 20);
    }

    /**
     * Sets up pull-to-refresh and load-more; the presenter keeps track of paging.
     */
    @Override
    public void initRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull reloads both the post details and the first comment page for infoId.
                presenter.loadDetailsInfo(infoId);
                presenter.loadFirstPage(infoId);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the presenter reports no more pages, both indicators are stopped here,
                // because no request will run whose onFinish could stop them.
                if (presenter.hasMore()) {
                    presenter.loadNextPage();
                } else {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }


    @Override
    public void showToast(String message) {
        showMsg(message);
    }

    /**
     * Besides stopping the spinner, this hides the comment list until the next comment-list
     * response makes it visible.
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        reviewsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void aoutRefresh() {
        // Starts the refresh animation, and the registered onRefresh listener then loads the
        // details and the first page.
        refreshLayout.autoRefresh();
    }

    //提交评论
    @Override
    public void submit(String context, String commentImg, String followId) {
        new ServiceApi();
        // Posts the comment with infoId and the activity's type. On success, the response data is
        // passed as a string to presenter.handleSubmitSuccess. onStart and onFinish show and hide
        // the progress view and stop both refresh indicators, a pattern shared by every request
        // below.
        addRequest(ServiceApi.addComment(context, commentImg, infoId, type, followId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleSubmitResponse((String) o);
            }

            protected void handleSubmitResponse(String s) {
                // The raw response string is parsed into BaseResponse, and only its data field,
                // converted to a string, goes to the presenter.
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                presenter.handleSubmitSuccess(response.getData().toString());
                showMsg("操作成功");
            }

            @Override
            protected void onFailure(Throwable e, boolean cause, String error) {
                showMsg(error);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    //获取评论列表
    @Override
    public void initPostDetails(String infoId, String index, int type, int size) {
        new ServiceApi();
        // The parameter named type hides the field inside this method, so this.type is the post
        // type. The parameter's value is sent as the last argument of getCommentList.
        addRequest(ServiceApi.getCommentList(infoId, index, this.type, size, type), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleDetailsResponse((String) o);
            }


            protected void handleDetailsResponse(String s) {
                // Undoes the hiding done by finishRefresh, so the list shows again once data
                // arrives.
                reviewsRecyclerView.setVisibility(View.VISIBLE);

                //获取评论总条数
                JSONObject obj = null;
                // The count comes from a separate org.json parse of the same string. optInt
                // returns 0 when the field is missing, and on a JSONException commentCount keeps
                // its previous value.
                try {
                    obj = new JSONObject(s);
                    commentCount = obj.optInt("CommentCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                presenter.parseReviews(response.getData().toString());
                // The qualified name is needed because the enclosing method's type parameter would
                // otherwise hide the field here.
                if (PostDetailsActivity.this.type == 4 || PostDetailsActivity.this.type == 5) {
                    // Types 4 and 5 use the first label and all others the second; for example, 3
                    // comments show as "留言·3" for types 4 and 5.
                    reviewCountText.setText("留言·" + commentCount);
                } else {
                    reviewCountText.setText("评论·" + commentCount);
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean cause, String error) {
                showMsg(error);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    //获取详情
    @Override
    public void getDetailsInfo(String index, String userId) {
        // Only types 2, 3 and 4 send a request; for type 5 and any other value this method does
        // nothing.
        if (type == 2) {
            addRequest(ServiceApi.getChatBarContent(index, userId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleArticleResponse((String) o);
                }

                protected void handleArticleResponse(String s) {
                    BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                    // For types 2 and 3, the data field as a string becomes the whole content
                    // text.
                    contentText.setText(response.getData().toString());
                }

                @Override
                protected void onFailure(Throwable e, boolean cause, String error) {
                    showMsg(error);
                }

                @Override
                protected void onStart() {
                    setProgressVisible(true);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                }
            });
        } else if (type == 3) {
            new ServiceApi();
            addRequest(ServiceApi.getCircleContent(index, userId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleContentResponse((String) o);
                }

                protected void handleContentResponse(String s) {
                    BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                    contentText.setText(response.getData().toString());
                }

                @Override
                protected void onFailure(Throwable e, boolean cause, String error) {
                    showMsg(error);
                }

                @Override
                protected void onStart() {
                    setProgressVisible(true);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                }
            });
        } else if (type == 4) {
            new ServiceApi();

            addRequest(ServiceApi.getSecondHandDetail(index, userId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleMarketDetailsResponse((String) o);
                }

                protected void handleMarketDetailsResponse(String s) {
                    BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                    // For type 4, the data string is parsed a second time into a
                    // MarketDetailsBean.
                    MarketDetailsBean detailsBean=new Gson().fromJson(response.getData().toString(),new TypeToken<MarketDetailsBean>(){}.getType());
                    contentText.setText(detailsBean.getContent());
                    originalPriceText.setText("￥"+detailsBean.getOriginalPrice());
                    // Combines the strike-through and anti-alias flags, which replaces any paint
                    // flags set before.
                    originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                            .ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                    marketTimeText.setText(detailsBean.getPubDate());
                    // Stores the number dialled from tv_marker_phone, and sets the initial heart
                    // state that later taps will toggle.
                    linkPhone=detailsBean.getLinkPhone();
                    zanState=detailsBean.getIsAgree();

                    // A value of 1 shows the red heart; any other value shows the gray one.
                    if (zanState == 1) {
                        zanText.setCompoundDrawables(heartRedDrawable, null, null, null);
                    } else {
                        zanText.setCompoundDrawables(heartGrayDrawable, null, null, null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean cause, String error) {
                    showMsg(error);
                }

                @Override
                protected void onStart() {
                    setProgressVisible(true);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                }
            });
        }
    }

    @Override
    public void setList(List<ReviewsBean> list) {
        // The empty text is shown for a null or empty list. The adapter receives the list in both
        // cases.
        if (list == null || list.size() == 0) {
            emptyReviewText.setVisibility(View.VISIBLE);
        } else {
            emptyReviewText.setVisibility(View.GONE);
        }
        reviewAdapter.setList(list);
    }

    @Override
    public void addList(List<ReviewsBean> list) {
        // Appends a further page; the empty text is left as it is, since page one already decided
        // it.
        reviewAdapter.addList(list);
    }

    @Override
    public void delete(String index, String userId, int id) {
        new ServiceApi();
        // Sends the comment's index, userId and id; a success passes the data to
        // presenter.handleDeleteSuccess and shows a message.
        addRequest(ServiceApi.deleteComment(index,userId,id), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleDeleteResponse((String) o);
            }

            protected void handleDeleteResponse(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                presenter.handleDeleteSuccess(response.getData().toString());
                showMsg("删除成功");
            }

            @Override
            protected void onFailure(Throwable e, boolean cause, String error) {
                showMsg(error);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void agree(String context, int agreeType, String commentId) {
        new ServiceApi();
        // The server call takes context, commentId and agreeType, which is a different order from
        // this method's parameters.
        addRequest(ServiceApi.agreeComment(context,commentId,agreeType), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleAgreeResponse((String) o);
            }

            protected void handleAgreeResponse(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                presenter.handleAgreeSuccess(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean cause, String error) {
                showMsg(error);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void agreeInfo(String index,int type,String userId) {
        new ServiceApi();
        // On success, the response is not read; only the agreeCount value already changed by the
        // click is written to the text.
        addRequest(ServiceApi.agreeInfo(userId,index,type), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleAgreeInfoResponse((String) o);
            }

            protected void handleAgreeInfoResponse(String s) {
                agreeCountText.setText(String.valueOf(agreeCount));
            }

            @Override
            protected void onFailure(Throwable e, boolean cause, String error) {
                showMsg(error);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void submitSuccess() {
        // Types 4 and 5 clear the market editor; every other type clears reviewEdit. Then the
        // keyboard closes and reviews reload from page one, so the new comment shows up.
        if (type == 4 || type == 5) {
            marketReviewEdit.setText("");
        } else {
            reviewEdit.setText("");
        }
        ScreenUtils.closeBoard(this);
        presenter.loadFirstPage(infoId);
    }

    @Override
    public void deleteSuccess() {
        // Reloads from page one, so the deleted comment drops out of the list.
        presenter.loadFirstPage(infoId);
    }

    @Override
    public void agreeSuccess() {

    }

    @Override
    public void setSpecialServiceLinkPhone(String phone) {
        // Stores the number for the dial button; for type 5 this is the only place linkPhone gets
        // a value.
        linkPhone=phone;
    }

    @Override
    public void onLongClickLister(ReviewsBean reviewsBean, View view) {

    }

    @Override
    public void onAgreeClick(ReviewsBean reviewsBean, int position) {
        // Passes the adapter position with the comment id so that the presenter can tell which row
        // was liked.
        presenter.agreeReview(position,reviewsBean.getID());
    }

    @Override
    public void onDeleteClick(ReviewsBean reviewsBean) {
        // Asks for confirmation first; the delete request is sent only from the dialog's positive
        // button.
        showDeleteDialog(reviewsBean.getID());
    }

    @Override
    public void onFollowClick(ReviewsBean reviewsBean) {
        // SINGLE_TOP, plus enough extras for FollowCommentActivity to show the parent comment and
        // load its replies by CommentID.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, FollowCommentActivity.class);
        intent.putExtra("InfoID", infoId);
        intent.putExtra("Type", type);
        intent.putExtra("FollowCount", reviewsBean.getFollowCount());
        intent.putExtra("CommentID", reviewsBean.getID());
        intent.putExtra("userPic", reviewsBean.getUserPic());
        intent.putExtra("userName", reviewsBean.getUserName());
        intent.putExtra("time", reviewsBean.getPubDate());
        intent.putExtra("commentContent", reviewsBean.getContent());
        startActivity(intent);
    }

    private void openAccuseActivity() {
        // Passes the post id, the author's userId and the post type to AccuseActivity.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, AccuseActivity.class);
        intent.putExtra("InfoID", infoId);
        intent.putExtra("userId", userId);
        intent.putExtra("Type", type);
        startActivity(intent);
    }


    private void showReportDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认举报？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAccuseActivity();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();

        dialog.show();
    }

    private void showDeleteDialog(final String commentId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The two branches differ only in the message text; both confirm with
        // deleteReview(commentId, 0).
        if (type == 5) {
            AlertDialog dialog2 = dialog.setTitle("提示").setMessage("您确定要删除留言？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.deleteReview(commentId,0);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();

            dialog2.show();
        } else {
            AlertDialog dialog2 = dialog.setTitle("提示").setMessage("您确定要删除评论？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.deleteReview(commentId,0);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();

            dialog2.show();
        }

    }

    @Override
    public void onImageClick(String imgs) {
        // Opens PostDetailsPictureViewActivity with the tapped image's path in the "Path" extra.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PostDetailsPictureViewActivity.class);
        intent.putExtra("Path", imgs);
        startActivity(intent);
    }

    @Override
    public void onImageDelClick(String position) {

    }

    @Override
    public void onAddImageClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For type 4 with the market editor open, back closes the keyboard and restores the bottom
        // bar, and returning true keeps the activity from finishing. Other types, and type 4 with
        // the editor closed, get the default back handling.
        if (type == 4 && marketCommentEditLayout.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ScreenUtils.closeBoard(this);
            marketCommentEditLayout.setVisibility(View.GONE);
            marketBottomLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
