/*
 * Shows a product list as the view half of a presenter pair: onCreate builds a ShopListPresenter
 * and hands it the launching Intent, and the presenter then drives the screen through the setters,
 * init methods and navigation methods below. Taps, pull-to-refresh and load-more are forwarded to
 * the presenter and never handled here, except back. When the presenter asks for data through
 * getCategoryCommodity, the request runs through addRequest, and the parsed page goes back to
 * presenter.showShops. The popup views exist only after initPopView has run, so the sort-popup
 * setters and showComprePopupWindow depend on that call coming first.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import app.adapter.ShopAdapter;
import contract.ShopListContract;
import io.reactivex.Observable;
import presenter.ShopListPresenter;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import view.ShopListView;

import zdyl.cust.android.R;

/**
 * 商城商品列表：一个栏目（"Type" 1 物业 / 2 社区 / 3 周边）的商品，或关键字（"Key"）的搜索结果。
 * 综合（距离 / 新店 / 评论数）、销量、价格排序，下拉刷新、上拉加载，购物车角标。
 */
@ContentView(R.layout.layout_shop_store)
public class ShopStoreActivity extends BaseActivity implements ShopListView, ShopAdapter.ShopClickListener {

    @ViewInject(R.id.ll_store_bar)
    private LinearLayout llStoreBar;
    @ViewInject(R.id.iv_store_logo)
    private ImageView ivStoreLogo;
    @ViewInject(R.id.tv_cart_count)
    private TextView tvCartCount;
    @ViewInject(R.id.tv_compre)
    private TextView tvCompre;
    @ViewInject(R.id.iv_compre)
    private ImageView ivCompre;
    @ViewInject(R.id.tv_sales)
    private TextView tvSales;
    @ViewInject(R.id.iv_sales)
    private ImageView ivSales;
    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.iv_amount)
    private ImageView ivAmount;
    @ViewInject(R.id.ll_compre)
    private LinearLayout llCompre;
    /**
     * One widget serves both pull-down refresh and pull-up load-more, so loadShops stops both
     * animations when any request ends.
     */
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    @ViewInject(R.id.rv_shop)
    private RecyclerView rvShop;
    /**
     * Paging end is marked by this plain view, which addListViewFooter and removeListViewFooter
     * toggle, rather than by an adapter footer row.
     */
    @ViewInject(R.id.tv_footer)
    private TextView tvFooter;

    /**
     * 综合排序弹窗及其中的控件
     */
    private PopupWindow comprePopup;
    /**
     * These popup views stay null until initPopView inflates pop_shop_compre, so their setters
     * throw if called earlier.
     */
    private TextView tvDistance;
    private ImageView ivDistance;
    private ImageView ivDistanceTrue;
    private TextView tvNewShop;
    private ImageView ivNewShop;
    private ImageView ivNewShopTrue;
    private TextView tvEval;
    private ImageView ivEval;
    private ImageView ivEvalTrue;

    private ShopAdapter shopAdapter;
    /**
     * The list the adapter shows: setShopList replaces it with a copy and addShopList appends to
     * it.
     */
    private List<ShopBean> shops = new ArrayList<>();
    private ShopListContract presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so the injected views are in place if initFromIntent calls
        // back into the init and setter methods.
        presenter = new ShopListPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    /**
     * xUtils binds these six ids to this method; every case except back is passed to the
     * presenter, which decides what the tap means.
     */
    @Event({R.id.iv_back, R.id.tv_search, R.id.fl_cart, R.id.ll_compre, R.id.ll_sales, R.id.ll_amount})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                presenter.openSearch();
                break;
            case R.id.fl_cart:
                presenter.openCart();
                break;
            case R.id.ll_compre:
                presenter.showComprePopup();
                break;
            case R.id.ll_sales:
                presenter.toggleSales(true);
                break;
            case R.id.ll_amount:
                presenter.toggleAmount(true);
                break;
            // Unreachable for the bound ids, since each one has a case above.
            default:
        }
    }

    @Override
    public void setStoreBarVisible(int visibility) {
        llStoreBar.setVisibility(visibility);
    }

    @Override
    public void setIvStoreLogo(int res) {
        ivStoreLogo.setImageResource(res);
    }

    @Override
    public void initMaterialRefresh() {
        refresh.setSunStyle(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down asks for the list again through loadShops, while pull-up asks for the
                // next page; both end in the loadShops observer below.
                presenter.loadShops();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public void initPopView() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow constructor
        // below and not from the layout root.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_shop_compre, null);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        ivDistance = (ImageView) view.findViewById(R.id.iv_distance);
        ivDistanceTrue = (ImageView) view.findViewById(R.id.iv_distance_true);
        tvNewShop = (TextView) view.findViewById(R.id.tv_new_shop);
        ivNewShop = (ImageView) view.findViewById(R.id.iv_new_shop);
        ivNewShopTrue = (ImageView) view.findViewById(R.id.iv_new_shop_true);
        tvEval = (TextView) view.findViewById(R.id.tv_eval);
        ivEval = (ImageView) view.findViewById(R.id.iv_eval);
        ivEvalTrue = (ImageView) view.findViewById(R.id.iv_eval_true);
        view.findViewById(R.id.ll_distance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three rows map to FIRST, SECOND and THIRD in the order distance, new shop,
                // evaluation.
                presenter.selectCompreSort(ShopListPresenter.CompreOption.FIRST, true);
            }
        });
        view.findViewById(R.id.ll_new_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCompreSort(ShopListPresenter.CompreOption.SECOND, true);
            }
        });
        view.findViewById(R.id.ll_eval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCompreSort(ShopListPresenter.CompreOption.THIRD, true);
            }
        });
        // The popup is focusable and closes on an outside touch, and any dismissal, including
        // dismissPopupWindow, calls resetCompreFilter.
        comprePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        comprePopup.setOutsideTouchable(true);
        comprePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                presenter.resetCompreFilter();
            }
        });
    }

    @Override
    public void initLvShop() {
        // This activity is both context and click listener, so row taps come back through
        // onShopClick.
        shopAdapter = new ShopAdapter(this, this);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(shopAdapter);
    }

    @Override
    public void loadShopCartCount(String userId) {
        // The badge count arrives as the response data's string form and the presenter converts
        // it; a false result or a failed request leaves the badge unchanged.
        addRequest(ServiceApi.getShopCartCount(userId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    presenter.showCartCount(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
            }
        });
    }

    @Override
    public void getCategoryCommodity(String corpId, String communityId, String typeCode, String key, int page, int size) {
        // Keyword form: uses the key and page arguments, with no sort fields.
        loadShops(ServiceApi.getCategoryCommodity(corpId, communityId, typeCode, key, page, size));
    }

    @Override
    public void getCategoryCommodity(String corpId, String communityId, String typeCode, String complex, String rec,
                                     String hasRate, String price, int page, int size) {
        // Sort form: one field each for combined sort, sales, rating and price. It shares the same
        // response handling as the keyword form.
        loadShops(ServiceApi.getCategoryCommodity(corpId, communityId, typeCode, complex, rec, hasRate, price, page, size));
    }

    /**
     * 一页商品到达后交给 presenter；刷新、加载更多的动画都在结束时收起
     */
    private void loadShops(Observable<String> request) {
        // onStart and onFinish bracket every page request with the progress indicator, whether it
        // came from the first load, refresh or load-more.
        addRequest(request, new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    // The TypeToken carries the generic List<ShopBean> type, which a plain class
                    // literal cannot express to Gson.
                    List<ShopBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ShopBean>>() {
                    }.getType());
                    presenter.showShops(list);
                } else {
                    // When the result flag is false, the data field is shown to the user as the
                    // message.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void addListViewFooter() {
        tvFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean removeListViewFooter() {
        // Returns true only when this call hid the footer; a footer already GONE or INVISIBLE
        // gives false.
        if (tvFooter.getVisibility() != View.VISIBLE) {
            return false;
        }
        tvFooter.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        refresh.setLoadMore(enable);
    }

    @Override
    public void setShopList(List<ShopBean> list) {
        // Copying keeps later addShopList calls from appending to the list object the caller
        // passed in.
        shops = new ArrayList<>(list);
        shopAdapter.setShops(shops);
    }

    @Override
    public void addShopList(List<ShopBean> list) {
        shops.addAll(list);
        // The adapter is given the same list again after the append, so it sees the grown list.
        shopAdapter.setShops(shops);
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the cart screen if it is already on top instead of stacking a second
        // one; the search and detail intents use the same flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void setShopCartCount(int count) {
        tvCartCount.setText(String.valueOf(count));
        // The text is set even when the count is 0 or less, but the badge is then hidden.
        tvCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toShopSearch() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void showComprePopupWindow() {
        // Drops down anchored under the combined-sort tab.
        comprePopup.showAsDropDown(llCompre);
    }

    @Override
    public void dismissPopupWindow() {
        // Only a showing popup is dismissed, and the dismissal fires the listener that calls
        // resetCompreFilter.
        if (comprePopup.isShowing()) {
            comprePopup.dismiss();
        }
    }

    @Override
    public void onShopClick(ShopBean shop) {
        // Row taps go through the presenter, which calls toShopDetail when it opens the product.
        presenter.openShopDetail(shop);
    }

    @Override
    public void toShopDetail(ShopBean shop) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The product page is a web view that receives only the resource ID under "GoodsID".
        intent.putExtra("GoodsID", shop.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void setTvCompreTextColor(int color) {
        // Each text-colour setter takes a colour resource id and resolves it through
        // ContextCompat, not an ARGB value.
        tvCompre.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvCompreImage(int res) {
        ivCompre.setImageResource(res);
    }

    @Override
    public void setTvDistanceTextColor(int color) {
        // This setter and the others for distance, new shop and evaluation touch popup views, so
        // they need initPopView to have run.
        tvDistance.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvDistanceImage(int res) {
        ivDistance.setImageResource(res);
    }

    @Override
    public void setIvDistanceTrueVisible(int visibility) {
        ivDistanceTrue.setVisibility(visibility);
    }

    @Override
    public void setTvNewShopTextColor(int color) {
        tvNewShop.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvNewShopImage(int res) {
        ivNewShop.setImageResource(res);
    }

    @Override
    public void setIvNewShopTrueVisible(int visibility) {
        ivNewShopTrue.setVisibility(visibility);
    }

    @Override
    public void setTvEvalTextColor(int color) {
        tvEval.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvEvalImage(int res) {
        ivEval.setImageResource(res);
    }

    @Override
    public void setIvEvalTrueVisible(int visibility) {
        ivEvalTrue.setVisibility(visibility);
    }

    @Override
    public void setTvSalesTextColor(int color) {
        tvSales.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvSalesImage(int res) {
        ivSales.setImageResource(res);
    }

    @Override
    public void setTvAmountTextColor(int color) {
        tvAmount.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvAmountImage(int res) {
        ivAmount.setImageResource(res);
    }
}
