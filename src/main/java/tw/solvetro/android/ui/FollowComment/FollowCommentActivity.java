/*
 * Shows one comment with its replies, loaded ten at a time from getFollowCommentList, and lets the
 * user post, delete and like replies. xUtils injects the layout and views; onCreate reads the
 * extras, fills the header and wires the MaterialRefreshLayout, where pull-to-refresh resets page
 * to 1 and load-more advances it. Every request uses the inner Reply observer, which parses the
 * BaseResponse, shows the server text on refusal and ends both refresh animations when it
 * finishes. A successful post or delete changes the local followCount shown in the header and then
 * starts a full refresh.
 */
package tw.solvetro.android.ui.FollowComment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import adapter.ReviewAdapter;
import api.ServiceApi;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * One comment and the replies to it, opened from a comment's reply count. Extras: "InfoID",
 * "Type" (the post kind), "FollowCount", "CommentID", "userPic", "userName", "time",
 * "commentContent". A reply is a comment on the same post whose follow id is the comment's id.
 */
@ContentView(R.layout.activity_follow_comment)
public class FollowCommentActivity extends BaseActivity implements ReviewAdapter.Listener {
    /**
     * A page holding fewer than this many replies marks the last page.
     */
    private static final int PAGE_SIZE = 10;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;
    @ViewInject(R.id.img_head)
    private ImageView headImage;
    @ViewInject(R.id.tv_nickname)
    private TextView nicknameText;
    @ViewInject(R.id.tv_time)
    private TextView timeText;
    @ViewInject(R.id.tv_content)
    private TextView contentText;
    @ViewInject(R.id.tv_review)
    private TextView followCountText;
    @ViewInject(R.id.rv_reviews)
    private RecyclerView recyclerView;
    @ViewInject(R.id.et_review)
    private EditText replyEdit;

    private ReviewAdapter adapter;
    /**
     * commentId both filters the reply list and is sent as the follow id of new replies, so they
     * attach to this comment.
     */
    private String infoId, commentId;
    /**
     * followCount starts from the extra and is then kept locally: it goes up on a post and down on
     * a delete, without refetching.
     */
    private int type, followCount;
    /**
     * The 1-based number of the page most recently requested; a failed load-more moves it back in
     * loadPage.
     */
    private int page = 1;
    /**
     * Set from the size of the last page loaded; while true, load-more only stops its animation
     * and sends nothing.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        infoId = intent.getStringExtra("InfoID");
        commentId = intent.getStringExtra("CommentID");
        // Missing int extras default to 0.
        type = intent.getIntExtra("Type", 0);
        followCount = intent.getIntExtra("FollowCount", 0);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "评论详情");

        nicknameText.setText(intent.getStringExtra("userName"));
        timeText.setText(intent.getStringExtra("time"));
        contentText.setText(intent.getStringExtra("commentContent"));
        String userPic = intent.getStringExtra("userPic");
        if (!BaseUtils.isEmpty(userPic)) {
            // Remote avatars are resized to 160 by 160 and fall back to my_head on error; an empty
            // URL loads my_head directly.
            Picasso.with(this).load(userPic).resize(160, 160).error(R.mipmap.my_head).into(headImage);
        } else {
            Picasso.with(this).load(R.mipmap.my_head).resize(160, 160).into(headImage);
        }
        showFollowCount();

        adapter = new ReviewAdapter(this, this);
        adapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setSunStyle(true);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 makes loadPage replace the adapter list instead of appending to
                // it.
                page = 1;
                loadPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (lastPage) {
                    materialRefreshLayout.finishRefreshLoadMore();
                } else {
                    // page goes up before the request is sent; if the load does not succeed,
                    // onFinish in loadPage restores it.
                    page++;
                    loadPage();
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void showFollowCount() {
        // For example, followCount 3 shows as 回复·3.
        followCountText.setText("回复·" + followCount);
    }

    /** The current user's id, or null after a message when nobody is logged in. */
    private String userId() {
        // The stored user is read on each call, so a session lost while the screen is open is
        // caught at the next action.
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showMsg("登录已失效，请重新登录");
            return null;
        }
        return user.getId();
    }

    private void loadPage() {
        UserBean user = new UserModelImpl().getUser();
        // The page number at send time is captured, because page may change again before this
        // reply arrives.
        final int requested = page;
        // Without a logged-in user an empty id is sent instead of stopping, so replies still load.
        addRequest(ServiceApi.getFollowCommentList(user == null ? "" : user.getId(), commentId, PAGE_SIZE, requested), new Reply() {
            private boolean loaded;

            @Override
            protected void onFinish() {
                super.onFinish();
                // Rolls back a failed load-more only if no newer request has moved page since. For
                // example, page goes from 2 to 3 and the request fails: loaded is false, 3 > 1 and
                // page is still 3, so page returns to 2 and the next load-more asks for 3 again.
                // Page 1 is never rolled back.
                if (!loaded && requested > 1 && page == requested) {
                    page--;
                }
            }

            @Override
            protected void onResult(BaseResponse response) {
                loaded = true;
                List<ReviewsBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ReviewsBean>>() {
                }.getType());
                // For example, 7 items set lastPage, while exactly 10 leaves it false, so one more
                // request returns an empty page and sets it then.
                lastPage = list.size() < PAGE_SIZE;
                // The first page replaces the list and later pages append to it.
                if (requested == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addList(list);
                }
            }
        });
    }

    @Event({R.id.iv_back, R.id.tv_review_commit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_review_commit:
                String content = replyEdit.getText().toString().trim();
                // Login is checked before content, so a logged-out user sees the login message
                // even with an empty box.
                String userId = userId();
                if (userId == null) {
                    return;
                }
                if (content.isEmpty()) {
                    showMsg("请填写回复");
                    return;
                }
                // Passing commentId as the follow id makes the new entry a reply to this comment
                // under the same post and type.
                addRequest(ServiceApi.addComment(userId, content, infoId, type, commentId), new Reply() {
                    @Override
                    protected void onResult(BaseResponse response) {
                        replyEdit.setText("");
                        ScreenUtils.closeBoard(FollowCommentActivity.this);
                        // The count is raised locally before the refresh, so the header changes
                        // even if the reloaded list is paged.
                        followCount++;
                        showFollowCount();
                        showMsg("操作成功");
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onDeleteClick(final ReviewsBean reviewsBean) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要删除回复？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userId = userId();
                if (userId == null) {
                    return;
                }
                addRequest(ServiceApi.deleteComment(reviewsBean.getID(), userId, 0), new Reply() {
                    @Override
                    protected void onResult(BaseResponse response) {
                        // Clamped so the header never shows a negative count.
                        followCount = Math.max(0, followCount - 1);
                        showFollowCount();
                        showMsg("删除成功");
                        refreshLayout.autoRefresh();
                    }
                });
            }
        }).setNegativeButton("取消", null).create().show();
    }

    @Override
    public void onAgreeClick(ReviewsBean reviewsBean, int agree) {
        String userId = userId();
        if (userId != null) {
            // The response body is ignored and the list is not reloaded after a like.
            addRequest(ServiceApi.agreeComment(userId, reviewsBean.getID(), agree), new Reply() {
                @Override
                protected void onResult(BaseResponse response) {
                }
            });
        }
    }

    @Override
    public void onFollowClick(ReviewsBean reviewsBean) {
        // Replies take no replies of their own: the reply box answers the comment above.
        replyEdit.requestFocus();
    }

    @Override
    public void onLongClickLister(ReviewsBean reviewsBean, View view) {
    }

    /** A request whose reply is shown as a message when Result is false. */
    private abstract class Reply extends BaseObserver<String> {
        @Override
        protected void onSuccess(String body) {
            BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
            if (response.isResult()) {
                onResult(response);
            } else {
                // On refusal the data field carries the server's message, which is shown as is.
                showMsg(response.getData().toString());
            }
        }

        protected abstract void onResult(BaseResponse response);

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError, String message) {
            showMsg(message);
        }

        @Override
        protected void onFinish() {
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
        }
    }
}
