/*
 * Holds the checkout data the cart passes in the intent and turns it into a payment request. init
 * copies the extras into fields, asks the view to load the user's default address, and shows the
 * amounts with coupon use switched on. The address arrives either through setAddress or through
 * onActivityResult after the address picker. submitOrder refuses to go on until an address is set,
 * then forwards the goods, the total shown on screen, the address and the coupon decision to the
 * view's payment step.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import presentercontract.MakeOrderPresenter;
import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import views.MakeOrderView;
import zdyl.cust.android.R;

/**
 * 确认订单Presenter：购物车结算带来 Goods、Amount、Subject、BussId、Coupon、IsCoupon、IsBussNature、CorpId
 */
public class MakeOrderPresenterImpl implements MakeOrderPresenter {

    /**
     * 选地址的请求码（MakeOrderActivity.toAddressManager）
     */
    private static final int REQUEST_ADDRESS = 7;

    private MakeOrderView view;
    private UserModel userModel;

    private String goods;
    private double amount;
    private String subject;
    private String bussId;
    /**
     * The discount from the "Coupon" extra; it is passed on as 0 whenever the coupon is not used.
     */
    private double coupon;
    /**
     * From the "IsCoupon" extra; it only decides how initTv presents the coupon.
     */
    private boolean couponUsable;
    private boolean isBussNature;
    private int corpId;

    /**
     * Stays null until an address is set, which is what blocks submitOrder.
     */
    private ShopAddressBean address;

    public MakeOrderPresenterImpl(MakeOrderView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        goods = intent.getStringExtra("Goods");
        // Missing extras fall back to 0, false or null, so a launch without them shows zero
        // amounts instead of failing.
        amount = intent.getDoubleExtra("Amount", 0);
        subject = intent.getStringExtra("Subject");
        bussId = intent.getStringExtra("BussId");
        coupon = intent.getDoubleExtra("Coupon", 0);
        couponUsable = intent.getBooleanExtra("IsCoupon", false);
        isBussNature = intent.getBooleanExtra("IsBussNature", false);
        corpId = intent.getIntExtra("CorpId", 0);

        view.initListener();
        UserBean user = userModel.getUser();
        if (user != null) {
            view.getDefaultShopAddress(user.getId());
        }
        view.initTv(amount, coupon, couponUsable);
        // Coupon use starts on: mode 1 with the selected icon.
        view.setImselet(R.mipmap.select_base_select, 1);
    }

    @Override
    public void chooseAddress() {
        view.toAddressManager();
    }

    @Override
    public void toggleCoupon(int mode) {
        // mode is the current mode, so this flips it: 1 becomes 0 with the unselected icon, and
        // any other value becomes 1. The amount text is redrawn from the stored amount and coupon
        // in both cases.
        if (mode == 1) {
            view.setImselet(R.mipmap.unselect_base_select, 0);
        } else {
            view.setImselet(R.mipmap.select_base_select, 1);
        }
        view.setTvAmout(amount, coupon);
    }

    @Override
    public void submitOrder(String remark, double total, int couponRowVisibility, int couponMode) {
        if (address == null) {
            view.showMsg("请选择收货地址");
            return;
        }
        // The coupon counts only when mode is 1 and its row is visible; for example, mode 1 with
        // the row hidden sends a coupon of 0 and false.
        boolean useCoupon = couponMode == 1 && couponRowVisibility == View.VISIBLE;
        view.toPay(goods, total, subject, bussId, remark, address.getUserName(), address.getAddress(), address.getMobile(),
                useCoupon ? coupon : 0, useCoupon, corpId, isBussNature);
    }

    @Override
    public void setAddress(ShopAddressBean bean) {
        // A null bean keeps the current address and leaves the address texts as they are.
        if (bean == null) return;
        address = bean;
        view.setTvUserNameText(bean.getUserName());
        view.setTvPhoneText(bean.getMobile());
        view.setTvShopAddressText(bean.getAddress());
        view.setBtnAddressManagerText("更换地址");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the address picker that carries data changes the address;
        // a cancel keeps the previous one.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            setAddress((ShopAddressBean) data.getSerializableExtra("ShopAddressBean"));
        }
    }
}
