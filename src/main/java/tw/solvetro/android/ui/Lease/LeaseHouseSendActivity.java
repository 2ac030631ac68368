/*
 * Collects a rent-or-buy listing form and posts it to the server, while a presenter makes the
 * decisions. The presenter holds this activity as its LeaseReleaseView and can call back through
 * the view methods here: tab styling, selectCity, setTvCity, send, exit and toSendHistory. Clicks
 * and activity results are forwarded to the presenter. send posts the request with sendCallback,
 * and a progress dialog stays up until that request finishes.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import api.ApiUrls;

import http.HttpCallback;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import presenter.LeaseHouseSendPresenter;

import presenterimpl.LeaseHouseSendPresenterImpl;

import lease.LeaseReleaseView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.utils.ProgressDialogUtils;

import zdyl.cust.android.R;

/**
 * Screen for posting a rent or buy listing; the presenter drives it through the LeaseReleaseView
 * callbacks below.
 */
@ContentView(R.layout.layout_lease_house_send)
public class LeaseHouseSendActivity extends BaseActivity implements LeaseReleaseView {

  @ViewInject(R.id.tv_lease_rent)
  private AppCompatTextView rentText;
  @ViewInject(R.id.tv_lease_buy)
  private AppCompatTextView buyText;
  @ViewInject(R.id.tv_city)
  private AppCompatTextView cityText;

  @ViewInject(R.id.et_nickname)
  private AppCompatEditText nicknameEdit;
  @ViewInject(R.id.rb_man)
  private AppCompatRadioButton manRadio;
  @ViewInject(R.id.rb_woman)
  private AppCompatRadioButton womanRadio;
  @ViewInject(R.id.et_addr)
  private AppCompatEditText addressEdit;
  @ViewInject(R.id.et_mobile)
  private AppCompatEditText mobileEdit;
  @ViewInject(R.id.et_title)
  private AppCompatEditText titleEdit;
  @ViewInject(R.id.et_size)
  private AppCompatEditText sizeEdit;
  @ViewInject(R.id.et_type)
  private AppCompatEditText typeEdit;
  @ViewInject(R.id.et_amount)
  private AppCompatEditText amountEdit;
  @ViewInject(R.id.et_describe)
  private AppCompatEditText describeEdit;

  private TitleBar titleBar;

  /**
   * Created in onCreate. Every click and the send callback go through it, so it must exist before
   * any of them fire.
   */
  private LeaseHouseSendPresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    titleBar = new TitleBarImpl(this);
    titleBar.setStyle(1);
    titleBar.showBack(true);
    titleBar.showTitle(true, getString(R.string.index_house_lease));
    titleBar.showRightText(true,"发布历史", R.color.white);

    // init runs last, after the title bar is set up, and the presenter keeps this activity as its
    // view.
    presenter = new LeaseHouseSendPresenterImpl(this);
    presenter.init();
  }

  @Event({
      2131755200,
      2131755239,
      2131755240,
      2131755241,
      2131755179,
      2131755212,
      2131755352
  })
  private void click(View view) {
    // Each case maps a view id to one presenter call or to finish. An id that is not listed does
    // nothing.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_lease_rent:
        // Tab index 0 selects rent and 1 selects buy.
        presenter.onTabClick(0);
        break;
      case R.id.tv_lease_buy:
        presenter.onTabClick(1);
        break;
      case R.id.rl_city:
        presenter.onCityClick();
        break;
      case R.id.tv_retry:
        presenter.onRetryClick();
        break;
      case R.id.btn_submit:
        // The texts go to the presenter as typed, with no trimming or checks here. The gender is
        // the first literal when manRadio is checked and the second one otherwise, including when
        // neither radio is checked.
        presenter.submit(
            nicknameEdit.getText().toString(),
            (manRadio.isChecked()?"男":"女"),
            cityText.getText().toString(),
            addressEdit.getText().toString(),
            mobileEdit.getText().toString(),
            titleEdit.getText().toString(),
            sizeEdit.getText().toString(),
            typeEdit.getText().toString(),
            amountEdit.getText().toString(),
            describeEdit.getText().toString()
        );
        break;
    }
  }

  @Override
  public void setTvRentTextColor(int color) {
    // The argument is a color resource id resolved through ContextCompat, not a raw ARGB value.
    rentText.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
  }

  @Override
  public void setTvRentBackground(int resId) {
    // resId is a drawable resource id and is resolved the same way.
    rentText.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
  }

  @Override
  public void setTvBuyTextColor(int color) {
    buyText.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
  }

  @Override
  public void setTvBuyBackground(int resId) {
    buyText.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
  }

  @Override
  public void selectCity() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, SelectCityActivity.class);
    // Request code 1 comes back through onActivityResult, which passes it to the presenter
    // unchanged. FLAG_ACTIVITY_SINGLE_TOP reuses the picker if it is already on top.
    startActivityForResult(intent, 1);
  }

  @Override
  public void setTvCity(String text) {
    cityText.setText(text);
  }

  @Override
  public void send(String rType, String houseTitle, String houseSize, String houseType, String amount, String amountType, String mobile, String name, String describe) {
    // The dialog shown here is closed in sendCallback.doFinish.
    ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
    // ApiUrls takes rType as its last argument, unlike the order of this method's parameters.
    RequestParams params = ApiUrls.getInstance().sendHouse(houseTitle, houseSize, houseType, amount, amountType, mobile, name, describe, rType);
    // The listing's city and community come from the form itself.
    params.addBodyParameter("city", cityText.getText().toString());
    params.addBodyParameter("commName", addressEdit.getText().toString());
    // The request handle is kept in the inherited cancelable field, and the response arrives on
    // sendCallback.
    cancelable = x.http().post(params, sendCallback);
  }

  @Override
  public void exit() {
    finish();
  }

  @Override
  public void toSendHistory() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, LeaseHouseSendHistoryActivity.class);
    startActivity(intent);
  }

  /**
   * This field is built when the activity is constructed, before onCreate, but it only reads
   * presenter once a response arrives.
   */
  HttpCallback<String> sendCallback = new HttpCallback<String>() {
    @Override
    protected void doSuccess(String s) {
      super.doSuccess(s);
      // The raw response string is passed on unparsed for the presenter to interpret.
      presenter.onSendSuccess(s);
    }

    @Override
    protected void doFailure(String msg) {
      super.doFailure(msg);
      // On failure only the message is shown. Nothing here clears the form, so its input stays for
      // another try.
      showMsg(msg);
    }

    @Override
    protected void doFinish() {
      super.doFinish();
      // The dialog is closed here rather than in doSuccess or doFailure, with null passed in place
      // of a context.
      ProgressDialogUtils.getInstance(null).destory();
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded whatever its request or result code, so filtering is up to the
    // presenter.
    presenter.onResult(requestCode, resultCode, data);
  }
}
