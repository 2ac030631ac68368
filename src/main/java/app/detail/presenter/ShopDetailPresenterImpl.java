/*
 * Presents a web detail page that doubles as a goods page. handleIntent, or a later handleUrl,
 * switches to goods mode when a goods id is supplied or the loaded address contains the business
 * detail prefix, and then asks the view to fetch the goods detail. The fetched record comes back
 * through setGoodsList and is cached, and the cart, store, call and collect actions all depend on
 * it. While the property popup is open, selectProperty and unselectProperty keep a set of chosen
 * specs and recompute the price and summary text. addToCart then turns that set into the id string
 * sent with the cart request.
 */
package app.detail.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.x;

import shop.detail.ShopDetailView;
import shop.property.PropertyView;

import tw.solvetro.android.app.LoginManager;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class ShopDetailPresenterImpl implements PropertyView{
    private ShopDetailView view;
    private UserModel userModel;
    private String url;
    private String goodsId;
    private CommunityBean community;
    private ShopGoodsDetailBean goodsDetail;
    /**
     * Chosen spec entries in a HashSet, so duplicates collapse according to PropertyDetailBean
     * equality and iteration order is unspecified.
     */
    private Set<PropertyDetailBean> selectedProperties;//选中的属性键值对
    private String userAgent;
    private long lastCollectTime;
    /**
     * Server base plus the business detail page path: appending a goods id gives a goods page
     * address, and handleUrl uses this prefix to recognise goods pages.
     */
    private String detailUrlPrefix = "";

    public ShopDetailPresenterImpl(ShopDetailView view){
        this.view = view;
        userModel = new UserModelImpl();
        selectedProperties = new HashSet<>();
        community = new CommunityModelImpl().getCommunity();
        detailUrlPrefix = x.app().getString(R.string.SERVICE_URL)
                + "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=";
    }

    @Override
    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("Url");
        if (BaseUtils.isEmpty(url)) {
            url = "http://www.homepage.example/site/index.html";
        }

        goodsId = intent.getStringExtra("GoodsID");
        if(!BaseUtils.isEmpty(goodsId)) {
            view.isShop(true);
            view.initShopPopView();
            // A goods id overrides any address passed in; for example, id 123 loads the prefix
            // followed by 123.
            url = detailUrlPrefix + goodsId;
            view.getGoodsDetail(goodsId);
        }
        else{
            view.isShop(false);
        }
        userAgent = intent.getStringExtra("UA");
        view.initWebView(userAgent);
        view.loadUrl(url);
        String state = intent.getStringExtra("state");
        // A non-empty state extra shows the retry button with the share label; otherwise the
        // button is hidden.
        if(!BaseUtils.isEmpty(state)){
            view.showReTry("分享");
        }else{
            view.showReTryVisible(View.GONE);
        }
    }

    @Override
    public void addToCart(boolean fromPopup) {
        // Without a cached detail the action fails and re-requests it, so a later tap can succeed;
        // toStore, callStore and storeUp follow the same pattern.
        if(goodsDetail == null){
            view.showMsg("加入购物车失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }
        UserBean user = userModel.getUser();
        // Both a stored user and an active login are required before anything is added.
        if(user == null || !LoginManager.getInstance().isLogin()){
            view.toLogin();
            return;
        }
        List plist = goodsDetail.getProperty();
        // When fromPopup is true the user is confirming selections in the popup. When it is false
        // this is the first tap, which opens the popup if the goods has properties or otherwise
        // adds it directly with an empty spec string.
        if(fromPopup){
            if(plist == null || plist.size() == 0){
                view.showMsg("商品数据异常");
                return;
            }
            String ids = "";
            int rows = 0;
            if(selectedProperties!=null && selectedProperties.size()>0){
                Iterator<PropertyDetailBean> it = selectedProperties.iterator();
                while(it.hasNext()){
                    PropertyDetailBean temp = it.next();
                    // Each selection appends propertyId:specId and a comma, for example
                    // "1:7,2:9,", and the trailing comma is then cut to give "1:7,2:9".
                    ids += (temp.getPropertyId() + ":" + temp.getSpecId() + ",");
                    rows++;
                }
                ids = ids.substring(0, ids.length() - 1);//去掉末尾的逗号
            }
            // The selection count must equal the number of properties, so a partial or surplus
            // selection only prompts again and adds nothing.
            if(BaseUtils.isEmpty(ids) || rows != plist.size()){
                view.showMsg("请选择商品属性");
            }
            else {
                view.hiddenPop();
                //添加到购物车
                view.addToShopCart(goodsId, goodsDetail.getBussId(),
                        user.getId(),ids, 1);
            }
        }
        else{
            //显示属性面板
            if(plist != null && plist.size() > 0) {
                // The shown price is the sale price minus the discount price; for example, 50 and
                // 5 give 45.
                double price = goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
                String amount =  goodsDetail.getResourcesCount() + goodsDetail.getResourcesUnit();
                String img = "";
                if(BaseUtils.isEmpty(goodsDetail.getImg())) {
                    img = "";
                }
                else{
                    // Only the first of comma-separated images is shown; for example,
                    // "a.jpg,b.jpg" gives "a.jpg".
                    img = goodsDetail.getImg().split(",", -1)[0];
                }
                view.showPop(img, price, amount, plist);
            }
            else {
                view.addToShopCart(goodsId, goodsDetail.getBussId(),
                        user.getId(),"", 1);
            }
        }
    }

    @Override
    public void showMessage(String errMsg) {
        view.showMsg(errMsg);
    }

    @Override
    public void setGoodsList(List<ShopGoodsDetailBean> data) {
        if(data !=null && data.size()>0){
            goodsDetail = data.get(0);
            // The cart bar shows only when the goods allows buying with flag 1, and a null or
            // empty list leaves the earlier detail in place.
            view.setShopCartVisible((goodsDetail != null && goodsDetail.getAllowBuy() == 1) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void toShopCart() {
        if(LoginManager.getInstance().isLogin()){
            view.toShopCart();
        }
        else{
            view.toLogin();
        }
    }

    @Override
    public void toStore() {
        if(goodsDetail == null){
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }
        view.toStoreHome(goodsDetail.getBussName(), goodsDetail.getBussId());
    }

    @Override
    public void handleUrl(String url) {
        // Any address containing the prefix counts as a goods page, and what remains after
        // removing the prefix becomes goodsId.
        if(url.contains(detailUrlPrefix)) {
            view.isShop(true);//是商品详情
            goodsId = url.replace(detailUrlPrefix, "");
            view.getGoodsDetail(goodsId);
        }
        else{
            view.isShop(false);//非商品详情
        }
    }

    @Override
    public void callStore() {
        if(goodsDetail == null){
            view.showMsg("暂时无法拨打商家电话");
            view.getGoodsDetail(goodsId);
            return;
        }
        String tel = goodsDetail.getBussMobileTel();
        if(BaseUtils.isEmpty(tel)){
            view.showMsg("商家没有留下联系方式");
            return;
        }
        view.callStore(tel);
    }

    @Override
    public void selectProperty(PropertyDetailBean keyValuePairs) {
        if(keyValuePairs != null && goodsDetail != null){
            // Adds the entry and then recomputes from the whole set; for example, a base of 45
            // with specs priced 3 and 2 shows 50, with text such as "Red,Large".
            selectedProperties.add(keyValuePairs);
            String proText = "";
            double addPrice = 0;
            Iterator<PropertyDetailBean> it = selectedProperties.iterator();
            while(it.hasNext()){
                PropertyDetailBean kv = it.next();
                proText += (kv.getSpecName()+",");
                addPrice += kv.getPrice();
            }
            //料金计算
            double price = goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
            view.setPopAmount(price + addPrice);

            if(BaseUtils.isEmpty(proText)){
                view.setPropertyText("请选择商品属性");
            }else {
                proText = proText.substring(0, proText.length()-1);
                view.setPropertyText(proText);
            }
        }
    }

    @Override
    public void unselectProperty(PropertyDetailBean keyValuePairs) {
        if(keyValuePairs != null && goodsDetail != null){
            // Runs the same recomputation after removal, and emptying the set brings back the
            // prompt text and the base price.
            selectedProperties.remove(keyValuePairs);
            String proText = "";
            double addPrice = 0;
            Iterator<PropertyDetailBean> it = selectedProperties.iterator();
            while(it.hasNext()){
                PropertyDetailBean kv = it.next();
                proText += (kv.getSpecName()+",");
                addPrice += kv.getPrice();
            }
            //料金計算
            double price = goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
            view.setPopAmount(price + addPrice);
            if(BaseUtils.isEmpty(proText)){
                view.setPropertyText("请选择商品属性");
            }else {
                proText = proText.substring(0, proText.length()-1);
                view.setPropertyText(proText);
            }
        }
    }

    @Override
    public void clearSelectedProperties() {
        //清理属性选择
        if(selectedProperties == null){
            selectedProperties = new HashSet<>();
        }
        // Only the set is cleared; the price and property text already shown are left as they
        // were.
        selectedProperties.clear();
    }
    @Override
    public void storeUp() {
        if(goodsDetail == null){
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }
        UserBean user = userModel.getUser();
        if(user == null){
            view.showMsg("登录账号后才能收藏");
            return;
        }

        //1.5秒内的重复点击不再请求
        if((System.currentTimeMillis() - lastCollectTime) > 1500){
            lastCollectTime = System.currentTimeMillis();
            view.getStoreUp(user.getId(), goodsDetail.getResourcesID(),
                    goodsDetail.getBussId());
        }
        else{
            lastCollectTime = System.currentTimeMillis();
        }
    }

    @Override
    public void share() {
        Log.e("myweb", url);
        view.shareDialog(url);
    }

}
