/*
 * Runs the shopping cart. Loading, count changes, clearing and single-item deletion all take the
 * logged-in user's ID from UserModel and do nothing without a user, while the view performs the
 * requests. Results return through showCart. checkout turns the selected items into a product XML
 * string and a rounded total, then hands them to the view's payment step with the merchant ID and
 * a platform-shop flag.
 */
package presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import contract.ShopCartContract;
import view.ShopCartView;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 购物车Presenter
 */
public class ShopCartPresenter implements ShopCartContract{

    private ShopCartView view;

    private UserModel userModel;

    private List<ShopCartInfoBean> cartItems;

    public ShopCartPresenter(ShopCartView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void initView() {
        view.initAdapter();
        view.initListView();
    }

    @Override
    public void loadCart() {
        UserBean user = userModel.getUser();
        if(user != null){
            view.getShopCartData(user.getId());
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showMsg(msg);
    }

    @Override
    public void showCart(List<ShopCartInfoBean> shopCartInfoBeen) {
        // A null result becomes an empty list for the view.
        if(shopCartInfoBeen == null) shopCartInfoBeen = new ArrayList<ShopCartInfoBean>();

        view.setShopCartData(shopCartInfoBeen);
    }

    @Override
    public void changeBuyCount(ShopCartInfoBean shopCartInfoBean) {
        if(shopCartInfoBean != null){
            UserBean user = userModel.getUser();
            if(user != null){
                // Sends the quantity already set on the bean; a null item or a missing user sends
                // nothing.
                view.changeShopCartBuyCount(user.getId(), shopCartInfoBean.getId(), shopCartInfoBean.getNumber());
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void checkout(List<ShopCartInfoBean> shopCartInfoBeenList, double shouldPay, boolean porslider) {
        // A null or empty selection stops checkout with a message.
        if(shopCartInfoBeenList ==null || shopCartInfoBeenList.size() == 0){
            view.showMsg("未选择任何商品");
            return;
        }

        // names concatenates every item name without a separator, and bussId ends up as the last
        // item's merchant ID.
        String names = "";//多个商品名称
        String bussId = "";//商户ID

        StringBuilder productBuilder = new StringBuilder("");
        boolean isPlatformShop = false;//是否为平台商城
        double sumPrice = 0;
        for(ShopCartInfoBean shopCartInfoBean : shopCartInfoBeenList){
            // Each item becomes a Product element with Id, Quantity, ShoppingId and RpdMemo
            // children, appended in list order.
            productBuilder.append("<Product>");
            productBuilder.append("<Id>");
            productBuilder.append(shopCartInfoBean.getResourcesID());
            productBuilder.append("</Id>");
            productBuilder.append("<Quantity>");
            productBuilder.append(shopCartInfoBean.getNumber());
            productBuilder.append("</Quantity>");
            productBuilder.append("<ShoppingId>");
            productBuilder.append(shopCartInfoBean.getId());
            productBuilder.append("</ShoppingId>");
            productBuilder.append("<RpdMemo>");
            List<PropertyDetailBean> property = shopCartInfoBean.getProperty();
            double morePrice = 0;
            // RpdMemo lists the spec names joined by commas, with every plus sign removed; the
            // spec prices add up to morePrice. For example, specs "Red" and "+XL" build "Red,+XL,"
            // and end as "Red,XL".
            if (null!=property&&property.size()>0){
                String memo="";
                for (PropertyDetailBean bean:property){
                    memo=memo+bean.getSpecName()+",";
                    morePrice=morePrice+bean.getPrice();
                }
                // The loop always adds a trailing comma, and this branch runs only when there is
                // at least one spec, so cutting the last character is safe.
                String rep = memo.substring(0, memo.length()-1);
                Log.e("repmemo","rep:"+rep);
                String s1 = rep.replace("+", "");
                Log.e("repmemo","rep111:"+s1);
                productBuilder.append(s1);
            }else {
                productBuilder.append("");
            }
            productBuilder.append("</RpdMemo>");
            productBuilder.append("</Product>");

            // Each line costs sale price minus discount plus spec extras, times quantity: sale 20,
            // discount 2, extras 3 and 1.5, quantity 2 give (20 − 2 + 4.5) × 2 = 45.
            sumPrice += ((shopCartInfoBean.getResourcesSalePrice()-shopCartInfoBean.getResourcesDisCountPrice()+morePrice) * shopCartInfoBean.getNumber());
            names += shopCartInfoBean.getResourcesName();
            bussId = shopCartInfoBean.getBussId();//商户ID

            // A single item whose BussNature is 平台商城 is enough to flag the whole order as a
            // platform-shop order.
            if(!BaseUtils.isEmpty(shopCartInfoBean.getBussNature()) && shopCartInfoBean.getBussNature().equals("平台商城")){
                isPlatformShop = true;
            }
        }

        // Locale.US keeps a dot as the decimal separator so Double.parseDouble can read the text
        // back; 12.344 becomes "12.34". shouldPay and porslider pass to the view unchanged.
        String format = String.format(Locale.US, "%.2f", sumPrice); //保留2位小数
        double totalPrice = Double.parseDouble(format);

        //去支付
        view.toPay(productBuilder.toString(), totalPrice, names, bussId, shouldPay, porslider, isPlatformShop);
    }

    @Override
    public void confirmClean() {
        // Clearing and single deletions are confirmed by the view first, and cleanCart and
        // deleteItem then make the requests.
        view.confirmCleanShopCart();
    }

    @Override
    public void confirmDeleteItem(ShopCartInfoBean item) {
        view.confirmDelSingleShopCart(item);
    }

    @Override
    public void cleanCart() {
        UserBean user = userModel.getUser();
        if(user != null){
            view.cleanShopCart(user.getId());
        }
    }

    @Override
    public void deleteItem(ShopCartInfoBean item) {
        UserBean user = userModel.getUser();
        if(user != null && item != null){
            view.delSingleShopCart(user.getId(), item.getId());
        }
    }
}
