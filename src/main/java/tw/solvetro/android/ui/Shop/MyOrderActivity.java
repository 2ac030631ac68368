/*
 * Shows the user's shop orders in one list, filtered by four tabs, with OrderPresenter deciding
 * what to load and which tab is active. The presenter is built with the launching Intent and calls
 * back into this activity to colour the tabs, set up the list and refresh layout, and start
 * requests through getOrderData. Parsed results go back to the presenter through setOrderData,
 * while the list itself changes only through setOrderList and addOrderList. Row buttons from
 * ShopOrderAdapter arrive through OrderActionListener and are handed to the presenter. Confirming
 * receipt and deleting both end in a presenter refresh, whatever the server answers.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.ShopOrderAdapter;

import java.util.List;

import view.OrderView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

import api.ServiceApi;
import contract.OrderContract;
import presenter.OrderPresenter;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

@ContentView(R.layout.layout_my_order)
public class MyOrderActivity extends BaseActivity implements ShopOrderAdapter.OrderActionListener, OrderView {
    //标题数据
    private TitleBar titlePresenter;
    /**
     * 全部
     */
    @ViewInject(R.id.tv_all)
    private AppCompatTextView tvAll;
    /**
     * 全部切换标志
     */
    @ViewInject(R.id.line_all)
    private View lineAll;
    /**
     * 待付款
     */
    @ViewInject(R.id.tv_wait_pay)
    private AppCompatTextView tvWaitPay;
    /**
     * 待付款切换标志
     */
    @ViewInject(R.id.line_wait_pay)
    private View lineWaitPay;
    /**
     * 待收货
     */

    @ViewInject(R.id.tv_wait_goods)
    private AppCompatTextView tvWaitGoods;
    /**
     * 待收货切换标志
     */
    @ViewInject(R.id.line_wait_goods)
    private View lineWaitGoods;
    /**
     * 待评价
     */
    @ViewInject(R.id.tv_wait_evaluation)
    private AppCompatTextView tvWaitEvaluation;
    /**
     * 待评价切换标志
     */
    @ViewInject(R.id.line_wait_evaluation)
    private View lineWaitEvaluation;
    /**
     * 订单列表
     */
    @ViewInject(R.id.lv_order)
    private ListViewCompat lvOrder;
    /**
     * 刷新
     */
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    /**
     * 订单列表适配器
     */
    private ShopOrderAdapter orderAdapter;
    /**
     * 没有订单
     */
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;
    /**
     * 订单P
     */
    private OrderContract orderPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because the presenter's init may call view methods such
        // as initLvShop that use the injected fields.
        getMainKeysProperty();
    }

    /**
     * 成员初始化
     */
    private void getMainKeysProperty() {
        titlePresenter = new TitleBarImpl(this);
        titlePresenter.setBackType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.setTitle(true, getString(R.string.shop_my_order));
        // The presenter gets the launching Intent, so any settings the listing needs come from
        // whatever the caller put into it.
        orderPresenter = new OrderPresenter(this);
        orderPresenter.init(getIntent());

    }

    /**
     * Each tab passes a fixed type to the presenter: all is 1, waiting for payment is 2, waiting
     * for goods is 3 and waiting for evaluation is 4. Tapping "wait pay", for example, calls
     * switchOrderType(2), and the presenter then recolours the tabs and reloads. Any other id does
     * nothing.
     */
    @Event({R.id.iv_back, R.id.rl_all, R.id.rl_wait_pay, R.id.rl_wait_goods, R.id.rl_wait_evaluation})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_all:
                orderPresenter.switchOrderType(1);
                break;
            case R.id.rl_wait_pay:
                orderPresenter.switchOrderType(2);
                break;
            case R.id.rl_wait_goods:
                orderPresenter.switchOrderType(3);
                break;
            case R.id.rl_wait_evaluation:
                orderPresenter.switchOrderType(4);
                break;
            default:
        }
    }


    /**
     * Every colour setter takes a colour resource id and resolves it with ContextCompat.getColor,
     * so passing a raw ARGB value instead of an R.color id throws Resources.NotFoundException.
     */
    @Override
    public void setTvAllTextColor(int color) {
        tvAll.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineAllBackground(int color) {
        lineAll.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvWaitGoodsTextColor(int color) {
        tvWaitGoods.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitGoodsBackground(int color) {
        lineWaitGoods.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvWaitEvaluationTextColor(int color) {
        tvWaitEvaluation.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitEvaluationBackground(int color) {
        lineWaitEvaluation.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void initLvShop() {
        // The listener is registered before the adapter is attached, so row button callbacks come
        // back to this activity. setOrderList and addOrderList dereference orderAdapter, so this
        // must be called before either of them.
        orderAdapter = new ShopOrderAdapter(this);
        orderAdapter.setListener(this);
        lvOrder.setAdapter(orderAdapter);
    }

    @Override
    public void initMaterialRefresh() {
        refresh.setSunStyle(true);
        // refreshListener is a field initialised when the activity is constructed, so it is
        // already non-null here.
        refresh.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void getOrderData(String Id, int flag, int Page, String startDate, String endDate, String orderNo, String goodsName) {
        // All filter and paging arguments go to the server unchanged. The progress indicator is
        // shown in onStart and hidden in onFinish, on success and failure alike.
        addRequest(ServiceApi.getAllOrders(Id, flag, Page, startDate, endDate, orderNo, goodsName), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // The body is parsed twice: first as a BaseResponse envelope, then its data is
                // turned back into a string and parsed as a list of ShopOrderBean.
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // When the server reports isResult false, nothing reaches the presenter and the
                // list on screen stays as it was. Only onFinish runs, stopping the spinners.
                if (response.isResult()) {
                    List<ShopOrderBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ShopOrderBean>>() {
                    }.getType());
                    orderPresenter.setOrderData(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
                showMsg(msg);
                // On failure the presenter still gets a call, with null, so it can treat the page
                // as empty.
                orderPresenter.setOrderData(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // The null check covers onFinish arriving when refresh is no longer set. Both
                // finish calls are made so whichever animation is running, refresh or load-more,
                // stops.
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void setOrderList(List<ShopOrderBean> list) {
        // The empty placeholder appears for both null and zero-length lists, but the list, null
        // included, is still handed to the adapter.
        if (list == null || list.size() == 0)
            rlNoContent.setVisibility(View.VISIBLE);
        else
            rlNoContent.setVisibility(View.GONE);
        orderAdapter.setOrders(list);
    }

    @Override
    public void setTvWaitPayTextColor(int color) {
        tvWaitPay.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitPayBackground(int color) {
        lineWaitPay.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void addOrderList(List<ShopOrderBean> list) {
        // Appends a page without touching the empty placeholder, so a load-more that returns
        // nothing keeps the current visibility.
        orderAdapter.addOrders(list);
    }

    @Override
    public void enableLoadMore(boolean enabled) {
        if (refresh != null)
            refresh.setLoadMore(enabled);
    }

    /**
     * Maps the presenter's arguments onto PayActivity's extras under different names: totalCode
     * becomes OrderId, orderNos becomes BussId and buyingNos becomes Subject. isBalance becomes
     * IsVisible and IsPayOnLine becomes IsBussNature. Integral is sent as a string, so 12.5
     * arrives as "12.5". IsShop and IsMyOrder are always true from this screen.
     */
    @Override
    public void onContinuePayOrder(String totalCode, String orderNos, String buyingNos, double orderAmounts, double Integral, boolean isBalance, boolean IsPayOnLine, int corpId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("IsMyOrder", true);
        intent.putExtra("Amount", orderAmounts);
        intent.putExtra("OrderId", totalCode);
        intent.putExtra("BussId", orderNos);
        intent.putExtra("Subject", buyingNos);
        intent.putExtra("Balance", Integral + "");
        intent.putExtra("IsVisible", isBalance);
        intent.putExtra("IsBussNature", IsPayOnLine);
        intent.putExtra("CorpId", corpId);
        startActivity(intent);
    }

    @Override
    public void confirmGoods(String orderNos) {
        // Success and failure both reload through the presenter, so the list shows the server's
        // state instead of assuming the change worked.
        addRequest(ServiceApi.updateChargeHandleState(orderNos), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                orderPresenter.refresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
                showMsg(msg);
                 orderPresenter.refresh();
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void delOrder(String orderNo, int position) {
        // Same reload-on-either-outcome rule as confirmGoods. The order's CorpId goes to the server
        // along with the order number.
        addRequest(ServiceApi.deleteChargeReceipt(orderNo, position), new BaseObserver<String>() {
            // On success the whole list is reloaded instead of removing the row at position, so
            // paging and the empty placeholder are rebuilt by the presenter.
            @Override
            protected void onSuccess(String result) {
                orderPresenter.refresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
                showMsg(msg);
                orderPresenter.refresh();
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void onCourierClick(View v, String courierId, String courierNo) {
        // Both courierId and courierNo must be non-empty to open tracking. Only courierNo goes
        // into the URL, and the type parameter is sent empty.
        if (!BaseUtils.isEmpty(courierId)&&!BaseUtils.isEmpty(courierNo)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, MyWebViewActivity.class);
            intent.putExtra("Url",
                    "https://m.kuaidi100.com/index_all.html?type=" + "" + "&postid=" + courierNo + "&callbackurl=javascript:window.MobileSoft.exit();");
            startActivity(intent);
        }
    }

    /**
     * 继续支付回调
     *
     * @param bean
     */
    @Override
    public void onContinuePayOrderClick(ShopOrderBean bean) {
        // The activity does not read the bean itself; the presenter receives the whole order.
        orderPresenter.continuePay(bean);

    }

    /**
     * 确认收货回调
     *
     * @param bean
     */
    @Override
    public void onConfirmGoodsClick(ShopOrderBean bean) {
        orderPresenter.confirmGoods(bean);
    }

    /**
     * 删除订单回调
     *
     * @param bean
     * @param position
     */
    @Override
    public void onDelOrderClick(ShopOrderBean bean, int position) {
        // The labels are swapped relative to the button slots: "确定" (confirm) sits in the negative
        // slot and is the one that deletes, while "取消" (cancel) sits in the positive slot and only
        // dismisses. bean and position are captured by the anonymous listener, so they must stay
        // effectively final.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除订单?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion reaches the presenter only after the user confirms. Dismissing the
                // dialog any other way leaves the order untouched.
                orderPresenter.delOrder(bean,position);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 去评价回调
     *
     * @param bean
     */
    @Override
    public void onEvalClick(ShopOrderBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EvalActivity.class);
        // Passing the bean through putExtra requires ShopOrderBean to be Serializable or
        // Parcelable.
        intent.putExtra("ShopOrderBean", bean);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        // Pull-down reloads from the first page through the presenter, and pulling up asks it for
        // the next page. Whether load-more is offered at all is controlled through enableLoadMore.
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            orderPresenter.refresh();
        }

        @Override
        public void onfinish() {
            super.onfinish();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            orderPresenter.loadMore();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh is started each time the screen returns to the foreground, for example after
        // PayActivity or EvalActivity closes, so the orders shown reflect those actions.
        if (refresh != null)
            refresh.autoRefresh();
    }
}
