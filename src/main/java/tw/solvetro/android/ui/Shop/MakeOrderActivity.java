/*
 * An order confirmation screen. It shows the delivery address, a coupon toggle, a remark field and
 * a pay button carrying the total. The presenter is initialised with the launching intent. The
 * address comes either from getDefaultShopAddress or from ShopAddressManager, started for result
 * with code 7, whose results are forwarded to the presenter. couponMode and totalAmount are kept
 * in step by setImselet, initTv and setTvAmout, and both are read when the order is submitted.
 * toPay hands every order detail to PayActivity as extras and closes this screen.
 */
package tw.solvetro.android.ui.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import java.util.Locale;

import api.ServiceApi;

import app.databinding.ShopMakeOrderBinding;

import views.MakeOrderView;

import presentercontract.MakeOrderPresenter;

import presenter.MakeOrderPresenterImpl;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.ui.PayMent.PayActivity;

import zdyl.cust.android.R;

public class MakeOrderActivity extends BaseNewActivity implements MakeOrderView {
    private MakeOrderPresenter presenter;
    private double totalAmount;
    /**
     * Static and public, so it is shared by all instances and readable from other classes; initTv
     * sets it.
     */
    public static boolean isCoupon =false;
    /**
     * A value of 1 makes setTvAmout subtract the coupon amount; any other value charges the full
     * amount.
     */
    private int couponMode = 1;

    private ShopMakeOrderBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_make_order);
        presenter = new MakeOrderPresenterImpl(this);
        binding.titleBar.tvTitle.setText(getString(R.string.shop_confirm_order));
        presenter.init(getIntent());

    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseAddress();
            }
        });
        binding.btnAddressManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseAddress();
            }
        });
        binding.imSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleCoupon(couponMode);
            }
        });
        binding.btnToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon row's visibility is passed as its raw View constant (VISIBLE or
                // GONE), and the remark is sent untrimmed.
                presenter.submitOrder(binding.etRemark.getText().toString(),totalAmount,binding.rlCoupon.getVisibility(),couponMode);
            }
        });
    }

    @Override
    public void toAddressManager() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopAddressManager.class);
        // Request code 7 identifies the address-picker result; onActivityResult passes every
        // result on to the presenter.
        startActivityForResult(intent, 7);
    }

    @Override
    public void setTvUserNameText(String text) {
        binding.tvUsername.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        binding.tvPhone.setText(text);
    }

    @Override
    public void setTvShopAddressText(String text) {
        binding.tvAddress.setText(text);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void toPay(String shopGoodsId, double amount, String goodSubject, String shopOrderId, String remark, String userName, String address, String phone, double voucherAmount, boolean isSplit, int unitId, boolean isCoin) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("Goods", shopGoodsId);
        intent.putExtra("Amount", amount);
        intent.putExtra("BussId", shopOrderId);
        intent.putExtra("Subject", goodSubject);
        intent.putExtra("Remark", remark);
        intent.putExtra("UserName",userName);
        intent.putExtra("Address",address);
        intent.putExtra("Mobile",phone);
        // The voucher amount travels as a String under Balance, not as a double like Amount.
        intent.putExtra("Balance",String.valueOf(voucherAmount));
        intent.putExtra("IsVisible",isSplit);
        intent.putExtra("CorpId",unitId);
        intent.putExtra("IsBussNature",isCoin);
        startActivity(intent);
        // Finishing right after starting the payment screen means Back from payment does not
        // return to this confirmation.
        finish();
    }

    @Override
    public void getDefaultShopAddress(String userId) {
        addRequest(ServiceApi.getDefaultUserAddress(userId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }

            protected void handleSuccess(String data){
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()){
                    // For the address the payload is parsed again as a single ShopAddressBean
                    // rather than as a list.
                    ShopAddressBean bean = new Gson().fromJson(response.getData().toString(),ShopAddressBean.class);
                    presenter.setAddress(bean);
                } else{
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // No progress indicator is shown while the default address loads.
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setBtnAddressManagerText(String text) {
        binding.btnAddressManager.setText(text);
    }
    @Override
    public void setImselet(int choose,int ck) {

        // ck becomes the new couponMode, and choose is a drawable resource id for the toggle icon.
        couponMode = ck;
        binding.imSelect.setImageDrawable(ContextCompat.getDrawable(this,choose));
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void initTv(double amount,double curr,boolean ck) {
        isCoupon =ck;
        if(!ck){
            binding.rlCoupon.setVisibility(View.GONE);
        }else{
            // Turning the coupon row on resets couponMode to 1, so the first total shown includes
            // the deduction.
            couponMode =1;
            binding.rlCoupon.setVisibility(View.VISIBLE);
        }
        String couponTv = "优惠券可抵扣 ￥"+curr;
        SpannableStringBuilder ssb = new SpannableStringBuilder(couponTv);
        // The six-character label ends at index 5, so the span starting at index 6 colours the
        // space, the yuan sign and the amount.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.selectWarn)), 6, couponTv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCoupon.setText(ssb);
        // Formatting with Locale.US guarantees a '.' decimal point that Double.valueOf can parse;
        // amount 100 and curr 12.5 give "87.50", so totalAmount is 87.5 and the button reads
        // ￥87.5.
        totalAmount = Double.valueOf(String.format(Locale.US, "%.2f",amount-curr));
        binding.btnToPay.setText("确认订单 ￥" + totalAmount);
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void setTvAmout(double amount,double curr) {
        Log.e("查看whether",""+couponMode);
        // With couponMode 1, amount 50 and curr 5 give 45.0; with any other mode the total stays
        // at 50.0.
        if (couponMode ==1){
            totalAmount = Double.valueOf(String.format(Locale.US, "%.2f",amount-curr));
        }else{
            totalAmount = amount;
        }

        binding.btnToPay.setText("确认订单 ￥" + totalAmount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on after the base class has handled them, including the address pick
        // with request code 7.
        presenter.onActivityResult(requestCode,resultCode,data);
    }
}
