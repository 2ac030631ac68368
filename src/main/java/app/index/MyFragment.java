/*
 * Shows the user's profile screen as a fragment that serves as the LoadingView for a presenter
 * built with this fragment. xUtils inflates the layout, binds the annotated fields and routes taps
 * through click() to the presenter. The view methods below fill in the name, avatar, sex icon,
 * order badges and row visibility, or open other activities. Each resume asks the presenter to
 * reload user info and order counts. The HTTP callbacks parse the JSON replies with Gson and pass
 * the lists back to the presenter. The presenter is created in initData and must exist before
 * onResume or any click.
 */
package app.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import api.ApiUrls;
import app.home.MyPresenterImpl;
import app.presenter.MyPresenter;
import app.view.LoadingView;
import http.HttpCallback;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.base.BaseFragment;
import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.House.HouseActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.MyPost.MyPostActivity;
import tw.solvetro.android.ui.Shop.CouponActivity;
import tw.solvetro.android.ui.Shop.MyOrderActivity;
import tw.solvetro.android.ui.Shop.MyStoreupACtivity;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.User.UserActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.myScore.MyScoreActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.UpdateManger;
import tw.solvetro.android.view.BadgeView;
import tw.solvetro.android.view.CircularImage;

import zdyl.cust.android.R;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment implements LoadingView {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the @ContentView layout, fills the @ViewInject fields and wires the @Event ids
        // to click(), then returns the root view. Until this has run, every injected view field is
        // null.
        return x.view().inject(this, inflater, container);
    }

    /**
     * The three badge fields start null and are only built on the first call to their count
     * setter, so each badge is created once and then reused.
     */
    private BadgeView waitPayBadge;
    private BadgeView waitGoodsBadge;
    private BadgeView waitEvaluationBadge;
    @ViewInject(R.id.rl_store)
    private RelativeLayout storeLayout;
    @ViewInject(R.id.rl_my_order)
    private RelativeLayout myOrderLayout;
    @ViewInject(R.id.v_all)
    private View allView;
    @ViewInject(R.id.ll_shaping)
    private LinearLayout shapingLayout;
    @ViewInject(R.id.rl_coupon)
    private RelativeLayout couponLayout;
    @ViewInject(R.id.rl_mypost)
    private RelativeLayout myPostLayout;
    @ViewInject(R.id.rl_score)
    private RelativeLayout scoreLayout;
    /**
     * 商城Layout
     */
    @ViewInject(R.id.rl_shopping)
    RelativeLayout shoppingLayout;
    /**
     * 编辑
     */
    @ViewInject(R.id.tv_edit)
    private AppCompatTextView editText;
    /**
     * 社区
     */
    @ViewInject(R.id.tv_community)
    private AppCompatTextView communityText;
    /**
     * 设置
     */
    @ViewInject(R.id.iv_setting)
    private AppCompatImageView settingImage;
    /**
     * 头像
     */
    @ViewInject(R.id.iv_head)
    private CircularImage headImage;
    /**
     * 用户名称
     */
    @ViewInject(R.id.tv_username)
    private AppCompatTextView usernameText;
    /**
     * Its text is switched by setLogoutLabel between the logout label and the tourist label,
     * depending on whether the user is logged in.
     */
    @ViewInject(R.id.tv_logout)
    private AppCompatTextView logoutText;
    /**
     * 性别
     */
    @ViewInject(R.id.iv_sex)
    private AppCompatImageView sexImage;
    /**
     * 社区
     */
    @ViewInject(R.id.rl_community)
    private RelativeLayout communityLayout;
    /**
     * 反馈
     */
    @ViewInject(R.id.rl_feedback)
    private RelativeLayout feedbackLayout;
    /**
     * 绑定
     */
    @ViewInject(R.id.rl_bind)
    private RelativeLayout bindLayout;
    /**
     * 检测更新
     */
    @ViewInject(R.id.rl_checkupdate)
    private RelativeLayout checkUpdateLayout;
    /**
     * 关于
     */
    @ViewInject(R.id.rl_about)
    private RelativeLayout aboutLayout;
    /**
     * 待支付
     */
    @ViewInject(R.id.ll_wait_pay)
    private LinearLayoutCompat waitPayLayout;
    /**
     * This is the anchor view the pending-payment badge is attached to in setWaitPayCount; the
     * other two order icons serve the same role for their badges.
     */
    @ViewInject(R.id.iv_wait_pay)
    private AppCompatImageView waitPayImage;
    /**
     * 待收货
     */
    @ViewInject(R.id.ll_wait_goods)
    private LinearLayoutCompat waitGoodsLayout;
    @ViewInject(R.id.iv_wait_goods)
    private AppCompatImageView waitGoodsImage;
    /**
     * 待评价
     */
    @ViewInject(R.id.ll_wait_evaluation)
    private LinearLayoutCompat waitEvaluationLayout;
    @ViewInject(R.id.iv_wait_evaluation)
    private AppCompatImageView waitEvaluationImage;
    /**
     * 点击事件
     *
     * @param view view
     */
    @Event({R.id.tv_edit, R.id.tv_username, R.id.iv_sex, R.id.iv_head, R.id.iv_setting
            , R.id.rl_my_order, R.id.ll_wait_pay, R.id.ll_wait_goods, R.id.ll_wait_evaluation, R.id.rl_community
            , R.id.rl_feedback, R.id.rl_bind, R.id.rl_checkupdate, R.id.rl_about, R.id.rl_logout, R.id.rl_store
            , R.id.rl_shopping, R.id.rl_mypost, R.id.rl_coupon, R.id.rl_score})
    private void click(View view) {
        // Each of the twenty ids listed in @Event has its own case here. Username, edit, setting,
        // head and sex all lead to the same user-info action.
        switch (view.getId()) {
            case R.id.rl_coupon:
                presenter.toCoupon();
                break;
            case R.id.rl_mypost:
                presenter.toMyPost();
                break;
            case R.id.tv_username:
                presenter.toUserInfo();
                break;
            case R.id.tv_edit:
                presenter.toUserInfo();
                break;
            case R.id.iv_setting:
                //设置
                presenter.toUserInfo();
                break;
            case R.id.iv_head:
                presenter.toUserInfo();
                break;
            case R.id.iv_sex:
                presenter.toUserInfo();
                break;
            case R.id.rl_my_order:
                // The order entries forward a type number to the presenter: 1 for the full order
                // list, 2 for pending payment, 3 for pending receipt and 4 for pending evaluation.
                // toMyOrder below puts such a number into the intent under the key MyOrderType, so
                // tapping the pending-receipt row sends 3.
                presenter.toMyOrder(1);
                break;
            case R.id.ll_wait_pay:
                presenter.toMyOrder(2);
                break;
            case R.id.ll_wait_goods:
                presenter.toMyOrder(3);
                break;
            case R.id.ll_wait_evaluation:
                presenter.toMyOrder(4);
                break;
            case R.id.rl_community:
                presenter.toCommunity();
                break;
            case R.id.rl_feedback:
                presenter.toFeedback();
                break;
            case R.id.rl_bind:
                //绑定
                presenter.toBind();
                break;
            case R.id.rl_checkupdate:
                //检测更新
                presenter.checkUpdate();
                break;
            case R.id.rl_about:
                //关于
                presenter.toAbout();
                break;
            // The logout row has no injected field and is only reached through the @Event id. The
            // presenter decides what happens next; showLogoutDialog is the confirmation step this
            // view offers.
            case R.id.rl_logout:
                //退出登录
                presenter.logoutClick();
                break;
            case R.id.rl_store:
                presenter.toStore();
                break;
            case R.id.rl_shopping:
                presenter.toShopping();
                break;
            case R.id.rl_score:
                presenter.toScore();
                break;
            default:
                break;
        }
    }

    /**
     * This field is null until initData runs. onResume, click() and both HTTP callbacks
     * dereference it without a check.
     */
    private MyPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment passes itself as the view, which gives the presenter access to the
        // LoadingView methods implemented here.
        presenter = new MyPresenterImpl(MyFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These two reloads run on every resume, so the name, avatar and badge counts refresh
        // after returning from user info, login or order screens.
        presenter.loadUserInfo();
        presenter.loadOrderCount();
        // VERSION_TYPE is a string resource that varies by build. The my-post row is shown when it
        // is tw, zdyl or lifan, and hidden for any other value.
        if (x.app().getString(R.string.VERSION_TYPE).equals("tw") || x.app().getString(R.string.VERSION_TYPE).equals("zdyl")
                || x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            myPostLayout.setVisibility(View.VISIBLE);
        } else {
            myPostLayout.setVisibility(View.GONE);
        }
        // The score row is only ever made visible here and never hidden in this class. For builds
        // other than lifan and zdyl, it keeps whatever visibility the layout gives it.
        if (getContext().getResources().getString(R.string.VERSION_TYPE).equals("lifan")  || getContext().getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            scoreLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestUserInfo(String mobile) {
        // The handle is stored in the request field inherited from BaseFragment. requestOrderCount
        // writes the same field, so after both run in onResume it holds only the order-count
        // request.
        request = x.http().get(ApiUrls.getInstance().getUserInfo(mobile), userCallback);
    }

    @Override
    public void toUserInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserActivity.class);
        // SINGLE_TOP reuses UserActivity if it is already at the top of the task instead of
        // stacking a second copy. The other launch methods set the same flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void setCommunityName(String name) {
        communityText.setText(name);
    }

    @Override
    public void setLogoutLabel(boolean isLogin) {
        if (isLogin) {
            logoutText.setText(getString(R.string.my_logout));
        } else {
            logoutText.setText(getString(R.string.my_tourists));
        }
    }

    /**
     * The reply is parsed as a JSON array into List<UserBean>. The anonymous TypeToken subclass
     * keeps the generic element type at runtime, which Gson needs to build UserBean objects rather
     * than generic maps. Text that is not valid JSON makes Gson throw.
     */
    HttpCallback<String> userCallback = new HttpCallback<String>() {

        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            Gson gson = new Gson();
            presenter.setUserList(gson.fromJson(result, new TypeToken<List<UserBean>>() {
            }.getType()));
        }

        // This adds nothing beyond the base class; the user request has no failure override,
        // unlike the order-count callback.
        @Override
        protected void doFinish() {
            super.doFinish();
        }
    };

    @Override
    public void toWebPage(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        // The target activity reads the address from the extra under the key Url.
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void checkUpdate() {
        // The progress dialog is shown before the update check starts; nothing in this class
        // dismisses it.
        ProgressDialogUtils.getInstance(getContext()).show(getString(R.string.loading));
        UpdateManger updateManger = new UpdateManger(getActivity());
        updateManger.checkUpdateInfo();
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 marks the login result. onActivityResult forwards it to the presenter,
        // which is where the returning login is handled.
        startActivityForResult(intent, 2);
    }

    /**
     * Required by LoadingView, but the body is empty, so calls to it have no effect on this
     * screen.
     */
    @Override
    public void startLoading() {

    }

    @Override
    public void toMyOrder(int type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyOrderActivity.class);
        intent.putExtra("MyOrderType", type);
        startActivity(intent);
    }

    @Override
    public void setWaitPayCount(int count) {
        // The badge is built only on the first call and attached to the icon, then shown. Later
        // calls just replace the text. A count of 0 still displays "0", because nothing here hides
        // the badge.
        if (waitPayBadge == null) {
            waitPayBadge = new BadgeView(getContext(), waitPayImage);
            waitPayBadge.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitPayBadge.setTextSize(12.0f);
            waitPayBadge.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitPayBadge.show();
        }
        waitPayBadge.setText(String.valueOf(count));
    }

    @Override
    public void setWaitGoodsCount(int count) {
        // Same lazy pattern as the pending-payment badge, anchored on the pending-receipt icon.
        if (waitGoodsBadge == null) {
            waitGoodsBadge = new BadgeView(getContext(), waitGoodsImage);
            waitGoodsBadge.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitGoodsBadge.setTextSize(12.0f);
            waitGoodsBadge.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitGoodsBadge.show();
        }
        waitGoodsBadge.setText(String.valueOf(count));
    }

    @Override
    public void setWaitEvaluationCount(int count) {
        // Same lazy pattern again, anchored on the pending-evaluation icon.
        if (waitEvaluationBadge == null) {
            waitEvaluationBadge = new BadgeView(getContext(), waitEvaluationImage);
            waitEvaluationBadge.setBackgroundResource(R.drawable.bg_my_shop_badge);
            waitEvaluationBadge.setTextSize(12.0f);
            waitEvaluationBadge.setTextColor(ContextCompat.getColor(getContext(), R.color.shopYellow));
            waitEvaluationBadge.show();
        }
        waitEvaluationBadge.setText(String.valueOf(count));
    }

    @Override
    public void toAdvice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AikaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toSelectCommunity() {
        Intent intent = new Intent(getContext(), SelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toStoreup() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), MyStoreupACtivity.class);
        startActivity(intent);
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent(getContext(), ShopCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void setHeadImage(String url) {
        // A non-empty URL is loaded asynchronously by Picasso into the round avatar. An empty URL
        // resets the avatar to the bundled default picture, so a previous user's photo does not
        // linger.
        if (!BaseUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).into(headImage);
        } else {
            headImage.setImageResource(R.mipmap.my_head);
        }
    }

    @Override
    public void setUserName(String name) {
        usernameText.setText(name);
    }

    @Override
    public void setSexIcon(boolean isMale) {
        if (isMale) {
            sexImage.setImageResource(R.mipmap.my_sex_man);
        } else {
            sexImage.setImageResource(R.mipmap.my_sex_woman);
        }
    }

    @Override
    public void requestOrderCount(String userId) {
        // The user id is put into the order-count URL, and the reply goes to orderCountCallback.
        request = x.http().get(ApiUrls.getInstance().getOrderCount(userId), orderCountCallback);
    }

    @Override
    public void toCoupon() {
        Intent intent = new Intent(getContext(), CouponActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Hides the order row, its divider, the store, the shaping block, the shopping row and the
     * coupon row together. Nothing in this class makes them visible again.
     */
    @Override
    public void hideShopSection() {
        myOrderLayout.setVisibility(View.GONE);
        allView.setVisibility(View.GONE);
        storeLayout.setVisibility(View.GONE);
        shapingLayout.setVisibility(View.GONE);
        shoppingLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
    }

    @Override
    public void toMyPost() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), MyPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void toMyScore() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), MyScoreActivity.class);
        startActivity(intent);
    }

    @Override
    public void hideCoupon() {
        couponLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLogoutDialog() {
        // The later setCancelable(false) is the one the builder keeps. As a result, the back key
        // and outside touches do not close the dialog; only one of its two buttons does.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setCancelable(true);
        builder.setMessage("确认退出登录吗？");
        // The positive slot carries the cancel label and only dismisses the dialog. The negative
        // slot carries the confirm label and triggers the logout.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.logout();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void toMyHouses() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseActivity.class);
        startActivity(intent);
    }

    /**
     * 获取订单数量
     */
    HttpCallback<String> orderCountCallback = new HttpCallback<String>() {

        // Parses the reply as a JSON array into List<OrderCountBean> and passes it to the
        // presenter, which presumably turns it into the three badge counts.
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            Gson gson = new Gson();
            presenter.setOrderCountList(gson.fromJson(result, new TypeToken<List<OrderCountBean>>() {
            }.getType()));
        }

        @Override
        protected void doFailure(String result) {
            super.doFailure(result);
            // On a failed request the presenter receives null rather than an empty list, so
            // setOrderCountList must accept null.
            presenter.setOrderCountList(null);
        }
    };

    @Override
    public void clearPushAlias() {
        // Clears the alias by setting an empty one. Result code 0 marks the alias as unbound on
        // the App2 instance. Any other code logs the code and message through BuglyLog and leaves
        // the stored flag unchanged.
        JPushInterface.setAlias(getContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i != 0) {
                    BuglyLog.e("JPush", i + "|" + s);
                } else {
                    App2.getInstance().setAliasBound(false);
                }
            }
        });
    }

    @Override
    public void setPushAlias(String alias) {
        // Unlike clearPushAlias, a failure here also records the alias as unbound, so the App2
        // flag is true only after JPush reports code 0 for this alias.
        JPushInterface.setAlias(getContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i != 0) {
                    App2.getInstance().setAliasBound(false);
                    BuglyLog.e("JPush", i + "|" + s);
                } else {
                    App2.getInstance().setAliasBound(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, and the presenter then sees every result, including the login result
        // with request code 2 from toLogin.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
