/*
 * Shows the community's goods list, its banner, category and sub-category tabs, and a cart count,
 * with pull-to-refresh and load-more. onCreateView inflates the layout, then onActivityCreated
 * creates the ShopListPresenter and calls initShop. The presenter then calls back into the
 * ShopListView methods here. The get* methods send ServiceApi requests through load, which parses
 * a JSON reply of Result, data and PageCount into typed lists. Those lists go back to the
 * presenter, which pushes them into the view through setShopList, addShopList, setBannerImages and
 * the type setters. initView must run before initListener and before any list arrives, because the
 * listeners and addShopList use banner, refresh, cartCount and shopAdapter, which initView
 * assigns.
 */
package app.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import api.ServiceApi;
import app.home.ShopListPresenter;
import app.presenter.ShopPresenter;
import app.view.ShopListView;
import banner.OnBannerItemClickListener;
import tw.solvetro.android.base.BaseNewFragment;
import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

import zdyl.cust.android.R;

/**
 * The shang build's third tab, "社区": the community's shop list with a banner, type and sub-type
 * filters, paging and the cart count, driven by ShopListPresenter.
 */
public class CommunityFragment extends BaseNewFragment implements ShopListView {
    /**
     * The inflated layout; every findViewById in this class goes through it, so it must be set in
     * onCreateView before any presenter callback.
     */
    private View root;
    private ShopPresenter presenter;
    private ConvenientBanner banner;
    private MaterialRefreshLayout refresh;
    private TextView cartCount;
    /**
     * Backs both the adapter and the item click, so a tapped position indexes the same list the
     * row was drawn from.
     */
    private final List<ShopBean> shops = new ArrayList<>();
    private BaseAdapter shopAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_community, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ShopListPresenter(this);
        presenter.initShop();
    }

    @Override
    public void initView() {
        banner = (ConvenientBanner) root.findViewById(R.id.convenient_banner);
        refresh = (MaterialRefreshLayout) root.findViewById(R.id.refresh);
        cartCount = (TextView) root.findViewById(R.id.tv_cart_count);
        refresh.setLoadMore(true);
        // Looks the text views up on every getView call; a recycled convertView is reused but gets
        // no holder.
        shopAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shops.size();
            }

            @Override
            public ShopBean getItem(int position) {
                return shops.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_goods, parent, false);
                }
                ShopBean shop = shops.get(position);
                ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(shop.getResourcesName());
                ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + shop.getResourcesDisCountPrice());
                return convertView;
            }
        };
        ((ListView) root.findViewById(R.id.lv_shop)).setAdapter(shopAdapter);
    }

    @Override
    public void initListener() {
        cartCount.setOnClickListener(v -> presenter.toShopCart());
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.openBanner(position);
            }
        });
        ((ListView) root.findViewById(R.id.lv_shop)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openShop(shops.get(position));
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                // Asks the presenter for another page only when it reports more pages; otherwise
                // no request is sent.
                if (presenter.hasMore()) {
                    presenter.loadMore();
                }
            }
        });
        // Requests the category list last, once every listener is in place to receive the tabs it
        // produces.
        presenter.loadTypes();
    }

    /** A request whose data is a list of T, handed to the callback; a failure shows its message. */
    private <T> void load(io.reactivex.Observable<String> request, TypeToken<List<T>> type, ListCallback<T> callback) {
        // Sends the request and, on Result true, has Gson parse the data field with the captured
        // list type and passes the list and PageCount to the callback; on Result false it shows
        // data as a message. A parse exception is printed and swallowed, so the callback is not
        // called. Whatever the outcome, onFinish stops both the refresh and the load-more
        // animations.
        sendRequest(request, new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject((String) response);
                    if (json.getBoolean("Result")) {
                        // Uses the TypeToken's Type rather than List.class so Gson builds elements
                        // of the element type; each call site creates an anonymous TypeToken
                        // subclass so that this generic type survives erasure.
                        List<T> list = new Gson().fromJson(json.getString("data"), type.getType());
                        // optInt yields 0 when PageCount is absent; the banner and type callbacks
                        // ignore this value.
                        callback.onList(list, json.optInt("PageCount"));
                    } else {
                        showMsg(json.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * pageCount is the PageCount reply field, 0 when it is missing.
     */
    private interface ListCallback<T> {
        void onList(List<T> list, int pageCount);
    }

    @Override
    public void getShopCartCount(String userId) {
        // Uses its own observer because the count arrives as a plain string. A Result of false, an
        // unparsable reply or a request failure all hand the presenter an empty string.
        sendRequest(ServiceApi.getShopCartCount(userId), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject((String) response);
                    presenter.setCartCount(json.getBoolean("Result") ? json.getString("data") : "");
                } catch (Exception e) {
                    presenter.setCartCount("");
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.setCartCount("");
            }
        });
    }

    @Override
    public void getShopBanners(String commId) {
        load(ServiceApi.getShopBanners(commId), new TypeToken<List<ShopBannerInfoBean>>() {
        }, (list, pages) -> presenter.showShopBanners(list));
    }

    @Override
    public void getShopList(String commId, String typeId, String subTypeId, int pageIndex, int pageSize) {
        // Passes the page count on so the presenter can judge whether more pages exist.
        load(ServiceApi.getShopList(commId, typeId, subTypeId, pageIndex, pageSize), new TypeToken<List<ShopBean>>() {
        }, (list, pages) -> presenter.setShopList(list, pages));
    }

    @Override
    public void getSubShopTypeList(String commId, String typeId) {
        load(ServiceApi.getSubShopTypeList(commId, typeId), new TypeToken<List<ShopTypeBean>>() {
        }, (list, pages) -> presenter.setSubTypes(list));
    }

    @Override
    public void refreshShopTypes() {
        // Reads the selected community afresh; when none is selected no request is made and the
        // tabs stay as they were.
        tw.solvetro.android.bean.CommunityBean community = new tw.solvetro.android.model.impl.CommunityModelImpl().getCommunity();
        if (community != null) {
            load(ServiceApi.getShopTypeList(community.getId()), new TypeToken<List<ShopTypeBean>>() {
            }, (list, pages) -> presenter.setTypes(list));
        }
    }

    @Override
    public void setShopList(List<ShopBean> list) {
        // Empties the list and then appends through addShopList, so the adapter is notified once
        // for the whole reload.
        shops.clear();
        addShopList(list);
    }

    @Override
    public void addShopList(List<ShopBean> list) {
        shops.addAll(list);
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedItem(int position) {
        ((ListView) root.findViewById(R.id.lv_shop)).setSelection(position);
    }

    @Override
    public void setBannerImages(String[] images) {
        // Builds one network-image page per URL, then sets the indicator drawables for the idle
        // and current dot.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(images)).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    /** One text tab per type; a tap picks the type (top row) or the sub-type (second row). */
    private void showTypes(int rowId, List<ShopTypeBean> list, boolean sub) {
        // Removes the old tabs first, so calling this again replaces the row instead of appending
        // to it.
        LinearLayout row = (LinearLayout) root.findViewById(rowId);
        row.removeAllViews();
        for (final ShopTypeBean type : list) {
            TextView tab = new TextView(getContext());
            tab.setText(type.getResourcesTypeName());
            // Padding values are in pixels, since TextView.setPadding takes pixels.
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> {
                // Selects only the tapped tab by comparing each child with the clicked view, so
                // exactly one tab in the row looks selected.
                for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setSelected(row.getChildAt(i) == v);
                if (sub) presenter.selectSubType(type); else presenter.selectType(type);
            });
            row.addView(tab);
        }
    }

    @Override
    public void setShopTypeList(List<ShopTypeBean> list) {
        showTypes(R.id.ll_types, list, false);
    }

    @Override
    public void setSubShopTypeList(List<ShopTypeBean> list) {
        showTypes(R.id.ll_sub_types, list, true);
    }

    @Override
    public void setShopCartCount(int count) {
        cartCount.setText("购物车 " + count);
    }

    @Override
    public void beginRefresh() {
        presenter.refresh();
    }

    @Override
    public void stopLoadMore() {
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void toShopCartActivity() {
        startActivity(new Intent(getActivity(), ShopCartActivity.class));
    }

    @Override
    public void toLoginActivity() {
        // Request code 2 is checked in onActivityResult, where a successful login makes the
        // presenter reload the shop.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            presenter.loadShop();
        }
    }

    @Override
    public void toWebView(String url) {
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void toShopDetailActivity(ShopBean shop) {
        // Opens the same web activity as toWebView, but passes the goods id under GoodsID instead
        // of a Url extra.
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        intent.putExtra("GoodsID", shop.getResourcesID());
        startActivity(intent);
    }
}
