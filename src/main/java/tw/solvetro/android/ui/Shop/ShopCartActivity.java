/*
 * Shows the shopping cart, keeps the total of the selected items up to date and starts checkout
 * with a coupon deduction. ShopCartPresenter drives the flow while this activity makes the
 * requests. The cart comes from getShopCartData; clearing, deleting one item and changing a count
 * each go to the server, and the cart is read again afterwards where needed. The coupon balance is
 * fetched once when the screen opens and caps the deduction worked out at checkout. Selection,
 * count and delete events from the adapter come back through CartActionListener.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.List;

import api.ServiceApi;
import app.adapter.ShopCartAdapter;
import contract.ShopCartContract;
import presenter.ShopCartPresenter;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import view.ShopCartView;
import zdyl.cust.android.R;

/**
 * 购物车：勾选商品、改数量、删除一件或清空，结算选中的商品去确认订单
 */
@ContentView(R.layout.layout_shop_cart)
public class ShopCartActivity extends BaseActivity implements ShopCartView, ShopCartAdapter.CartActionListener {

    @ViewInject(R.id.lv_cart)
    private ListView lvCart;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;
    @ViewInject(R.id.cb_all)
    private CheckBox cbAll;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;

    private ShopCartContract presenter;
    private ShopCartAdapter adapter;
    /**
     * 结算中的商品，toPay 从中取 CorpId
     */
    private List<ShopCartInfoBean> checkoutItems;
    /**
     * 用户优惠券余额合计
     */
    private double couponBalance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "购物车");
        titleBar.setRightText(true, "清空", R.color.white);
        presenter = new ShopCartPresenter(this);
        presenter.initView();
        presenter.loadCart();
        // The coupon balance is fetched only for a logged-in user. Otherwise it stays 0, so
        // coupon() returns at most 0 and the coupon flag sent at checkout is false.
        UserBean user = new UserModelImpl().getUser();
        if (user != null) {
            loadCouponBalance(user.getId());
        }
    }

    @Event({R.id.iv_back, R.id.tv_retry, R.id.cb_all, R.id.btn_to_pay})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                presenter.confirmClean();
                break;
            case R.id.cb_all:
                adapter.selectAll(cbAll.isChecked());
                showTotal();
                break;
            case R.id.btn_to_pay:
                // checkoutItems must be set before checkout, because toPay reads the CorpId of its
                // last item.
                checkoutItems = adapter.getSelected();
                double coupon = coupon(checkoutItems);
                // The third argument is true only when the capped coupon amount is above 0.
                presenter.checkout(checkoutItems, coupon, coupon > 0);
                break;
        }
    }

    @Override
    public void initAdapter() {
        adapter = new ShopCartAdapter(this, this);
    }

    @Override
    public void initListView() {
        lvCart.setAdapter(adapter);
    }

    @Override
    public void getShopCartData(String userId) {
        addRequest(ServiceApi.getShopCartData(userId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // On a true result the data holds the cart as a JSON list; otherwise its text is
                // the message.
                if (response.isResult()) {
                    presenter.showCart(new Gson().<List<ShopCartInfoBean>>fromJson(response.getData().toString(),
                            new TypeToken<List<ShopCartInfoBean>>() {
                            }.getType()));
                } else {
                    presenter.showMessage(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.showMessage(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator spans the whole cart request.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 可用优惠券的余额合计：可抵扣的金额不超过它
     */
    private void loadCouponBalance(String userId) {
        // On failure nothing is shown, and couponBalance keeps its earlier value, which is 0 if it
        // was never loaded.
        addRequest(ServiceApi.getCouponBalanceList(userId, 1), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    List<CouponBean> coupons = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CouponBean>>() {
                    }.getType());
                    // The balances are summed as BigDecimal so no binary rounding builds up, e.g.
                    // 0.1 + 0.2 is exactly 0.3 before the conversion to double.
                    BigDecimal sum = BigDecimal.ZERO;
                    for (CouponBean c : coupons) sum = sum.add(BigDecimal.valueOf(c.getBalance()));
                    couponBalance = sum.doubleValue();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    /**
     * 选中商品中支持优惠券的，每件最多抵扣 MaximumCouponMoney，合计不超过优惠券余额
     */
    private double coupon(List<ShopCartInfoBean> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ShopCartInfoBean item : items) {
            if (item.getIsSupportCoupon() == 1) {
                // Example: an item with MaximumCouponMoney 5 and Number 2 adds 10, and one with 3
                // and 1 adds 3, giving 13. Items whose IsSupportCoupon is not 1 add nothing.
                sum = sum.add(BigDecimal.valueOf(item.getMaximumCouponMoney()).multiply(BigDecimal.valueOf(item.getNumber())));
            }
        }
        // The balance caps the result: with 13 possible and a balance of 8, the deduction is 8.
        return Math.min(sum.doubleValue(), couponBalance);
    }

    @Override
    public void setShopCartData(List<ShopCartInfoBean> list) {
        rlNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // A newly loaded list starts with the select-all box cleared, and then the total is
        // redrawn.
        cbAll.setChecked(false);
        adapter.setItems(list);
        showTotal();
    }

    /**
     * 合计：选中商品的单价 × 数量
     */
    private void showTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (ShopCartInfoBean item : adapter.getSelected()) {
            // Each selected item adds the adapter's unit price times its count, e.g. 12.5 × 3 adds
            // 37.5. With nothing selected the total is 0.
            total = total.add(BigDecimal.valueOf(ShopCartAdapter.unitPrice(item)).multiply(BigDecimal.valueOf(item.getNumber())));
        }
        // The string resource formats the total as a double.
        tvTotal.setText(String.format(getString(R.string.shop_my_order_item_statis), total.doubleValue()));
    }

    @Override
    public void onSelectChanged() {
        // Select-all is checked only when the number of selected rows equals the adapter's row
        // count.
        cbAll.setChecked(adapter.getSelected().size() == adapter.getCount());
        showTotal();
    }

    @Override
    public void onCountChanged(ShopCartInfoBean item) {
        // The total updates at once from the local count, and the server request follows. If the
        // server rejects the count, the cart is reloaded.
        showTotal();
        presenter.changeBuyCount(item);
    }

    @Override
    public void onDelete(ShopCartInfoBean item) {
        presenter.confirmDeleteItem(item);
    }

    @Override
    public void changeShopCartBuyCount(String userId, String cartId, int number) {
        addRequest(ServiceApi.changeShopCartBuyCount(userId, cartId, number), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // A true result needs no action, because the list already shows the new count.
                if (!response.isResult()) {
                    // 服务器没有接受新数量：显示原因并重新读购物车
                    showMsg(response.getData().toString());
                    presenter.loadCart();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // A failed request also reloads, so the shown count returns to what the server
                // holds.
                presenter.loadCart();
            }
        });
    }

    @Override
    public void toPay(String goods, double amount, String names, String bussId, double coupon, boolean couponUsable, boolean isPlatformShop) {
        Intent intent = new Intent(this, MakeOrderActivity.class);
        // SINGLE_TOP reuses an order screen that is already on top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Goods", goods);
        // Amount, the coupon values and the flags are passed as the presenter gave them; only
        // CorpId is read in this method.
        intent.putExtra("Amount", amount);
        intent.putExtra("Subject", names);
        intent.putExtra("BussId", bussId);
        intent.putExtra("Coupon", coupon);
        intent.putExtra("IsCoupon", couponUsable);
        intent.putExtra("IsBussNature", isPlatformShop);
        // 和 BussId 一样取最后一件商品的
        intent.putExtra("CorpId", checkoutItems.get(checkoutItems.size() - 1).getCorpId());
        startActivity(intent);
    }

    @Override
    public void confirmCleanShopCart() {
        confirm("确认清空购物车?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cleanCart();
            }
        });
    }

    @Override
    public void confirmDelSingleShopCart(final ShopCartInfoBean item) {
        confirm("确认删除该商品?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteItem(item);
            }
        });
    }

    private void confirm(String message, DialogInterface.OnClickListener onOk) {
        // Both delete prompts share this dialog. Only the confirm button runs onOk; cancel just
        // closes it.
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void cleanShopCart(String userId) {
        // Clearing the cart and deleting one item both use reloadObserver, so the cart is read
        // again after either.
        addRequest(ServiceApi.cleanShopCart(userId), reloadObserver());
    }

    @Override
    public void delSingleShopCart(String userId, String cartId) {
        addRequest(ServiceApi.delSingleShopCart(userId, cartId), reloadObserver());
    }

    /**
     * 删除后显示服务器的话并重新读购物车
     */
    private BaseObserver<String> reloadObserver() {
        return new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // The server's data text is shown as the message, and the cart is read again
                // whatever the result flag says.
                showMsg(new Gson().fromJson(result, BaseResponse.class).getData().toString());
                presenter.loadCart();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        };
    }
}
