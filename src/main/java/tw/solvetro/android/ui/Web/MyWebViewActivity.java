/*
 * Hosts a WebView for plain pages and for goods detail pages. onCreate hands this activity to
 * ShopDetailPresenterImpl, which reads the launch intent and then works through the ShopDetailView
 * methods here: web setup, loading, the goods request, the spec pop-up, the shop bar, cart,
 * favourite and store actions. Pop-up spec taps report selections to the presenter. Cart and
 * favourite requests show the server's message through messageObserver. shareDialog stores the
 * share address, and the dialog's onClick combines it with the page title from onReceivedTitle to
 * share through JShare for QQ and QZone or through the WeChat SDK.
 */
package tw.solvetro.android.ui.Web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import api.ServiceApi;
import app.databinding.DialogShareBinding;
import app.detail.presenter.ShopDetailPresenterImpl;
import shop.detail.ShopDetailView;
import shop.property.PropertyView;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PropertyBean;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.business.PlatformActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 网页：公告、横幅、积分规则等页面；带 GoodsID 时为商品详情（选规格、加入购物车、收藏、联系商家、分享）
 */
@ContentView(R.layout.activity_my_webview)
public class MyWebViewActivity extends BaseActivity implements ShopDetailView, View.OnClickListener {

    @ViewInject(R.id.web_view)
    private WebView webView;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.ll_shop_bar)
    private LinearLayout shopBar;
    @ViewInject(R.id.btn_add_cart)
    private Button addCartButton;
    @ViewInject(R.id.ll_pop)
    private LinearLayout popLayout;
    @ViewInject(R.id.iv_pop_img)
    private ImageView popImage;
    @ViewInject(R.id.tv_pop_amount)
    private TextView popAmountText;
    @ViewInject(R.id.tv_pop_stock)
    private TextView popStockText;
    @ViewInject(R.id.tv_pop_property)
    private TextView popPropertyText;
    @ViewInject(R.id.ll_pop_properties)
    private LinearLayout popProperties;

    /**
     * Created in onCreate; the title bar shows the loading text and later each page title.
     */
    private TitleBar titleBar;
    private PropertyView presenter;
    /**
     * The most recent share dialog; onClick dismisses it, so shareDialog must run before a share
     * item is tapped.
     */
    private AlertDialog dialog;
    /**
     * The last title the page reported, used as the share title; it stays null until a title
     * arrives.
     */
    private String title;
    /**
     * Set by shareDialog and read by both share paths in onClick.
     */
    private String shareUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        // Placeholder until onReceivedTitle replaces it.
        titleBar.setTitle(true, "加载中...");
        // JShare is initialised here, before any QQ or QZone share in onClick.
        JShareInterface.init(this);
        presenter = new ShopDetailPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    @Event({R.id.iv_back, R.id.tv_retry, R.id.tv_store, R.id.tv_call, R.id.tv_storeup, R.id.tv_cart,
            R.id.btn_add_cart, R.id.btn_pop_confirm, R.id.tv_pop_close})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back walks the page history first and only closes the screen when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Here tv_retry starts a share through the presenter.
            case R.id.tv_retry:
                presenter.share();
                break;
            case R.id.tv_store:
                presenter.toStore();
                break;
            case R.id.tv_call:
                presenter.callStore();
                break;
            case R.id.tv_storeup:
                presenter.storeUp();
                break;
            case R.id.tv_cart:
                presenter.toShopCart();
                break;
            case R.id.btn_add_cart:
                // Both buttons call addToCart; the flag tells the presenter whether the tap came
                // from the pop-up's confirm button (true) or the bottom bar (false).
                presenter.addToCart(false);
                break;
            case R.id.btn_pop_confirm:
                presenter.addToCart(true);
                break;
            case R.id.tv_pop_close:
                hiddenPop();
                break;
        }
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        // The empty onStart and onFinish mean this request shows no progress indicator.
        addRequest(ServiceApi.getGoodsDetail(goodsId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    // The data is turned back into text and parsed as a list; the TypeToken
                    // supplies the generic list type that Gson cannot learn from a plain class
                    // literal.
                    List<ShopGoodsDetailBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<ShopGoodsDetailBean>>() {
                            }.getType());
                    presenter.setGoodsList(list);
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
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebView(String userAgent) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A custom user agent is set only when one is given; otherwise the WebView default stays.
        if (!BaseUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another goods page makes this a goods page for that goods.
                presenter.handleUrl(url);
                // Every link loads in this WebView, and returning true tells the WebView that the
                // app has handled the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and is hidden at 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Stored so that later shares use the title of the page shown last.
                title = pageTitle;
                titleBar.setTitle(true, pageTitle);
            }
        });
        // Pages can call exit() on the object named "MobileSoft". Bridge methods run on a WebView
        // thread, not the main thread, so finish is posted through x.task() instead of being
        // called directly.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "MobileSoft");
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void shareDialog(String url) {
        // Kept in a field because the share happens later, in onClick.
        this.shareUrl = url;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle);
        DialogShareBinding shareBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_share, null, false);
        // All four share items route to this activity's onClick.
        shareBinding.tvQq.setOnClickListener(this);
        shareBinding.tvQzone.setOnClickListener(this);
        shareBinding.tvWechats.setOnClickListener(this);
        shareBinding.tvWecircle.setOnClickListener(this);
        builder.setView(shareBinding.getRoot());
        dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The sheet spans the full screen width at the bottom.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Serves only the share dialog items. Both JShare targets get the same parameters, built
        // from the current title and shareUrl.
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        shareParams.setUrl(shareUrl);
        switch (v.getId()) {
            case R.id.tv_qq:
                JShareInterface.share(QQ.Name, shareParams, platActionListener);
                break;
            case R.id.tv_qzone:
                JShareInterface.share(QZone.Name, shareParams, platActionListener);
                break;
            case R.id.tv_wechats:
                shareWChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_wecircle:
                shareWChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
        // The dialog closes after any item, including when WeChat is missing.
        dialog.dismiss();
    }

    /**
     * Turns each JShare outcome into a short message.
     */
    private PlatActionListener platActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMsg("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            showMsg("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            showMsg("分享取消");
        }
    };

    private void shareWChat(int scene) {
        // The API is created and registered with the app's WeChat ID on each share; nothing is
        // sent when WeChat is not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
        api.registerApp(AppStorage.getWxAppId());
        if (!api.isWXAppInstalled()) {
            showMsg("请先安装并登录微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        // The app launcher icon serves as the link thumbnail.
        mediaMessage.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // The scene comes from onClick: WXSceneSession for a chat, WXSceneTimeline for the
        // timeline.
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    public void showPop(String img, double price, String amount, List<PropertyBean> properties) {
        // Earlier selections are dropped, matching the freshly built spec views, none of which
        // start selected.
        presenter.clearSelectedProperties();
        if (!BaseUtils.isEmpty(img)) {
            Picasso.with(this).load(img).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(popImage);
        } else {
            popImage.setImageResource(R.mipmap.ic_default_adimage);
        }
        setPopAmount(price);
        popStockText.setText("库存：" + amount);
        setPropertyText("请选择商品属性");
        // Old rows are removed before rebuilding: one name label and one horizontal row per
        // property. A property with null specs still gets an empty row.
        popProperties.removeAllViews();
        for (PropertyBean property : properties) {
            TextView name = new TextView(this);
            name.setText(property.getPropertyName());
            name.setPadding(0, 16, 0, 8);
            popProperties.addView(name);
            LinearLayout specRow = new LinearLayout(this);
            specRow.setOrientation(LinearLayout.HORIZONTAL);
            if (property.getSpecs() != null) {
                for (PropertyDetailBean spec : property.getSpecs()) {
                    specRow.addView(specView(specRow, spec));
                }
            }
            popProperties.addView(specRow);
        }
        popLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One choice of a property. A tap selects it and drops the other choice of the same property;
     * a tap on the selected one drops it.
     */
    private TextView specView(final LinearLayout row, final PropertyDetailBean spec) {
        final TextView view = new TextView(this);
        view.setText(spec.getSpecName());
        view.setPadding(24, 12, 24, 12);
        view.setTag(spec);
        markSpec(view, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the selected choice clears it, so a property can be left with no
                // choice.
                if (view.isSelected()) {
                    markSpec(view, false);
                    presenter.unselectProperty(spec);
                    return;
                }
                // Only one choice per row may be selected. Any other selected view in the row is
                // cleared and reported to the presenter before the new one is selected, so the
                // presenter never holds two specs of one property.
                for (int i = 0; i < row.getChildCount(); i++) {
                    View other = row.getChildAt(i);
                    if (other.isSelected()) {
                        markSpec((TextView) other, false);
                        presenter.unselectProperty((PropertyDetailBean) other.getTag());
                    }
                }
                markSpec(view, true);
                presenter.selectProperty(spec);
            }
        });
        return view;
    }

    private void markSpec(TextView view, boolean selected) {
        view.setSelected(selected);
        // Selection is kept in the view's selected state, and colours follow it: a highlight for
        // the chosen choice, a neutral grey otherwise.
        view.setBackgroundColor(selected ? Color.parseColor("#FF9800") : Color.parseColor("#EEEEEE"));
        view.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    public void setPropertyText(String str) {
        popPropertyText.setText(str);
    }

    @Override
    public void setPopAmount(double v) {
        // Two decimals with a yuan sign, so 12.5 shows as "￥12.50".
        popAmountText.setText(String.format("￥%.2f", v));
    }

    @Override
    public void initShopPopView() {
        // Only hides the pop-up; hiddenPop below also clears the presenter's selections.
        popLayout.setVisibility(View.GONE);
    }

    @Override
    public void getStoreUp(String userId, String goodsId, String bussId) {
        // Favourite and add-to-cart share messageObserver, so both show the server's reply.
        addRequest(ServiceApi.getStoreUp(userId, goodsId, bussId), messageObserver());
    }

    @Override
    public void hiddenPop() {
        popLayout.setVisibility(View.GONE);
        presenter.clearSelectedProperties();
    }

    @Override
    public void addToShopCart(String goodsId, String bussId, String userId, String specs, int num) {
        addRequest(ServiceApi.addToShopCart(goodsId, bussId, userId, specs, num), messageObserver());
    }

    /** Shows the server's message, whatever the result. */
    private BaseObserver<String> messageObserver() {
        return new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The data text is shown for success and failure results alike.
                showMsg(new Gson().fromJson(s, BaseResponse.class).getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The page-load progress bar also serves as the indicator for these requests,
                // shown on start and hidden on finish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        };
    }

    @Override
    public void callStore(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void setShopCartVisible(int visibility) {
        addCartButton.setVisibility(visibility);
    }

    @Override
    public void toShopCart() {
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    @Override
    public void toStoreHome(String shopName, String storeID) {
        Intent intent = new Intent(this, PlatformActivity.class);
        // The store is passed by id and name as the "BussId" and "BussName" extras.
        intent.putExtra("BussId", storeID);
        intent.putExtra("BussName", shopName);
        startActivity(intent);
    }

    @Override
    public void showReTry(String msg) {
        titleBar.setRightText(true, msg, R.color.white);
    }

    @Override
    public void showReTryVisible(int visibility) {
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, hides the title bar's
        // right item.
        titleBar.setRightVisible(visibility == View.VISIBLE);
    }

    @Override
    public void isShop(boolean shop) {
        // The bottom shop bar shows only when the presenter reports a goods page.
        shopBar.setVisibility(shop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
