/*
 * Hosts the comment list of one article or activity and does the screen work for
 * ReviewPresenterImpl, which is handed the intent in onCreate. The view methods below are the
 * calls the presenter can make back: building the list, setting up refresh, sending requests and
 * opening replies. Loaded pages go back to the presenter as JSON text through onReviewsLoaded,
 * while setList and addList fill the adapter. Row taps are forwarded to the presenter, and likes
 * and deletes come back here as agree and delete, after which the list is reloaded.
 */
package tw.solvetro.android.ui.Comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import adapter.ReviewAdapter;
import api.ServiceApi;
import app.databinding.ActivityCommentBinding;
import app.review.ReviewPresenterImpl;
import app.review.contract.ReviewPresenter;
import app.review.view.ReviewView;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.ui.FollowComment.FollowCommentActivity;

import zdyl.cust.android.R;

/**
 * 资讯/活动的全部评论：分页、点赞、删除自己的评论、查看回复
 */
public class CommentActivity extends BaseActivity implements ReviewView, ReviewAdapter.Listener {

    private ActivityCommentBinding binding;
    private ReviewAdapter adapter;
    private ReviewPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        // The binding is set before the presenter is created, since the view methods it calls use
        // binding.
        presenter = new ReviewPresenterImpl(this);
        presenter.init(getIntent());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initRecycleView(int type) {
        // The adapter reports row taps to this activity, which only forwards them to the
        // presenter.
        adapter = new ReviewAdapter(this, this);
        adapter.setType(type);
        binding.rlView.setLayoutManager(new LinearLayoutManager(this));
        binding.rlView.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        // Both pull and load-more go to the presenter; this class keeps no page number of its own.
        binding.myFresh.setLoadMore(true);
        binding.myFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void initListener() {
        binding.tvTitle.setText("全部评论");
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getCommentList(String userId, String infoId, int type, int index, int size) {
        // ServiceApi takes the page size before the page, as PostDetailsActivity sends them.
        addRequest(ServiceApi.getCommentList(userId, infoId, type, size, index), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    // Only the data part is passed on, as a string; a false result shows that data
                    // as a message instead.
                    presenter.onReviewsLoaded(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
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
                // Both spinners are closed on every finish because either gesture may have started
                // the request.
                binding.myFresh.finishRefresh();
                binding.myFresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<ReviewsBean> list) {
        adapter.setList(list);
    }

    @Override
    public void addList(List<ReviewsBean> list) {
        adapter.addList(list);
    }

    @Override
    public void agree(String userId, int state, String commentId) {
        // A like shows nothing on success and shows the server's data only when the result is
        // false.
        addRequest(ServiceApi.agreeComment(userId, commentId, state), reloadObserver(false));
    }

    @Override
    public void delete(String commentId, String userId, int type) {
        addRequest(ServiceApi.deleteComment(commentId, userId, type), reloadObserver(true));
    }

    /** Reloads the first page after a change; a delete also shows the server's message. */
    private BaseObserver<String> reloadObserver(final boolean showMessage) {
        return new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (showMessage || !response.isResult()) {
                    showMsg(response.getData().toString());
                }
                // The reload runs even when the result is false, so the rows match the server
                // either way.
                presenter.refresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // Changes show the progress overlay, while list loads use only the refresh
                // spinners.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        };
    }

    @Override
    public void showDeleteDialog(final String commentId, int type) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除这条评论吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button reaches the presenter; cancel just closes the
                        // dialog.
                        presenter.deleteReview(commentId);
                    }
                })
                .show();
    }

    @Override
    public void toFollowCommentActivity(ReviewsBean bean, String infoId, int type) {
        // Carries the parent comment's id, reply count, author, time and text, along with the info
        // id and type.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, FollowCommentActivity.class);
        intent.putExtra("InfoID", infoId);
        intent.putExtra("Type", type);
        intent.putExtra("FollowCount", bean.getFollowCount());
        intent.putExtra("CommentID", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("time", bean.getPubDate());
        intent.putExtra("commentContent", bean.getContent());
        startActivity(intent);
    }

    @Override
    public void onLongClickLister(ReviewsBean reviewsBean, View view) {
    }

    @Override
    public void onAgreeClick(ReviewsBean reviewsBean, int agree) {
        presenter.agreeReview(agree, reviewsBean.getID());
    }

    @Override
    public void onDeleteClick(ReviewsBean reviewsBean) {
        presenter.confirmDelete(reviewsBean.getID());
    }

    @Override
    public void onFollowClick(ReviewsBean reviewsBean) {
        presenter.openFollowComment(reviewsBean);
    }
}
