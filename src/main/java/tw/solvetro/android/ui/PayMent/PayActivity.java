/*
 * Runs a payment page where the user picks a channel (Alipay, WeChat, UnionPay, offline, ABC bank
 * or points) and places orders for it through the server and the payment SDKs. onCreate builds a
 * PaymentPresenter with this activity as its view and gives it the launch intent. From then on the
 * presenter drives the page through the setters and order methods here, and each network callback
 * reports back into that presenter. Each order method sends a request through addRequest, reads a
 * BaseResponse envelope, and then either starts an SDK, hands the parsed pay info to the
 * presenter, or shows the server text. Outcomes from other apps come back through onNewIntent,
 * onActivityResult and onResume, and each result method opens PayResultActivity with a type code
 * and closes this page.
 */
package tw.solvetro.android.ui.PayMent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import abcpay.AbcPayHelper;

import api.ServiceApi;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import pay.view.PayChannelView;

import app.fees.PaymentPresenter;


import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.WxPayInfoBean;
import tw.solvetro.android.ui.myScore.ScoreExchangeActivity;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

@ContentView(R.layout.layout_pay)
public class PayActivity extends BaseActivity implements paycontract.PayChannelView {
    @ViewInject(R.id.iv_ABC_select)
    private ImageView ivAbcSelect;
    /**
     * Assigned once in getMainKeysProperty during onCreate. Every click handler, lifecycle hook
     * and network callback below dereferences it, so none of them may run before onCreate has
     * finished.
     */
    private PayChannelView payPresenter;
    @ViewInject(R.id.iv_alipay_select)
    private AppCompatImageView ivAliPaySelect;
    @ViewInject(R.id.iv_wchatpay_select)
    private AppCompatImageView ivWchatPaySelect;
    @ViewInject(R.id.iv_unionpay_select)
    private AppCompatImageView ivUnionPaySelect;
    @ViewInject(R.id.rl_alipay)
    private RelativeLayout rlAliPay;
    @ViewInject(R.id.rl_wchatpay)
    private RelativeLayout rlWchatPay;
    @ViewInject(R.id.rl_unionpay)
    private RelativeLayout rlUnionPay;
    @ViewInject(R.id.btn_pay)
    private AppCompatButton btnPay;
    @ViewInject(R.id.tv_balance)
    private TextView tvBalance;
    @ViewInject(R.id.tv_use_points)
    private TextView tvUsePoints;
    @ViewInject(R.id.ly_show)
    private LinearLayout lyShow;
    @ViewInject(R.id.ll_score_exchange)
    private LinearLayout llScoreExchange;
    @ViewInject(R.id.rl_score_pay)
    private RelativeLayout rlScorePay;
    @ViewInject(R.id.iv_score_select)
    private ImageView ivScoreSelect;
    @ViewInject(R.id.rl_under_line)
    private RelativeLayout rlUnderLine;
    @ViewInject(R.id.iv_line_select)
    private ImageView ivLineSelect;
    @ViewInject(R.id.rl_ABC_pay)
    private RelativeLayout rlAbcPay;
    /**
     * Callback for a permission lookup. The body is parsed as a JSON array of PermissionBean and
     * passed to the presenter. On failure the message is shown and the presenter gets null, so it
     * still receives an answer. In both cases the shared progress dialog is dismissed in doFinish.
     */
    http.HttpCallback<String> permissionCallback = new http.HttpCallback<String>() {
        protected void doSuccess(String response) {
            super.doSuccess(response);
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PermissionBean objects instead of maps. The raw List cast only silences the
            // generic mismatch.
            PayActivity.this.payPresenter.showPermissions((List) new Gson().fromJson(response, new TypeToken<List<PermissionBean>>() {
            }.getType()));
        }

        protected void doFailure(String msg) {
            super.doFailure(msg);
            PayActivity.this.showMsg(msg);
            // Null, not an empty list, is what the presenter receives when the lookup fails.
            PayActivity.this.payPresenter.showPermissions(null);
        }

        protected void doFinish() {
            super.doFinish();
            // doFinish runs after both doSuccess and doFailure, so the singleton progress dialog
            // is torn down on either path.
            ProgressDialogUtils.getInstance(null).destory();
        }
    };
    /**
     * Passes the whole response string, unparsed, to the presenter as the UnionPay charge.
     */
    http.HttpCallback<String> payInfoCallback = new http.HttpCallback<String>() {
        protected void doSuccess(String response) {
            super.doSuccess(response);
            PayActivity.this.payPresenter.startUnionPay(response);
        }

        protected void doFailure(String msg) {
            super.doFailure(msg);
            // A failure whose text contains the pay_lock_str resource is treated as a locked order
            // and sent to payLock on the presenter. Any other failure text is only shown. The same
            // test is repeated in the other order callbacks and observers below.
            if (msg.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                PayActivity.this.payPresenter.payLock();
            } else {
                PayActivity.this.showMsg(msg);
            }
        }

        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };
    /**
     * Same shape as payInfoCallback, except that a successful body is parsed as a JSON array of
     * WxPayInfoBean for the presenter.
     */
    http.HttpCallback<String> wxPayCallback = new http.HttpCallback<String>() {
        protected void doSuccess(String response) {
            super.doSuccess(response);
            PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response, new TypeToken<List<WxPayInfoBean>>() {
            }.getType()));
        }

        protected void doFailure(String msg) {
            super.doFailure(msg);
            if (msg.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                PayActivity.this.payPresenter.payLock();
            } else {
                PayActivity.this.showMsg(msg);
            }
        }

        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };
    /**
     * Same shape again, with the body parsed as a JSON array of AliPayInfoBean.
     */
    http.HttpCallback<String> aliPayCallback = new http.HttpCallback<String>() {
        protected void doSuccess(String response) {
            super.doSuccess(response);
            PayActivity.this.payPresenter.showAliPayInfos((List) new Gson().fromJson(response, new TypeToken<List<AliPayInfoBean>>() {
            }.getType()));
        }

        protected void doFailure(String msg) {
            super.doFailure(msg);
            if (msg.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                PayActivity.this.payPresenter.payLock();
            } else {
                PayActivity.this.showMsg(msg);
            }
        }

        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };
    /**
     * Built in getMainKeysProperty with back navigation enabled and the pay_title text.
     */
    private TitleBar titleBar;
    @ViewInject(R.id.tv_subject)
    private AppCompatTextView tvSubject;
    @ViewInject(R.id.tv_subject_value)
    private AppCompatTextView tvSubjectValue;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView tvAmount;

    /**
     * Channel and result codes. 1 to 5 match the channel numbers passed to selectChannel in click. 6
     * and 7 match the type extras sent by payCancel and payExist.
     */
    public static final class PayType {

        public static final int alipay = 1;
        public static final int wchatPay = 2;
        public static final int unionPay = 3;
        public static final int underLinePay = 4;
        public static final int abcPay = 5;
        public static final int cancelled = 6;
        public static final int exist = 7;
    }

    /**
     * Runs the Alipay SDK off the main thread and hands its result back on the main thread.
     */
    class AliPayTask implements Runnable {
        /**
         * The signed order string from the server, replaced by the constructor argument before run
         * is called.
         */
        String orderInfo = "";

        public AliPayTask(String str) {
            this.orderInfo = str;
        }

        public void run() {
            // PayTask.pay blocks until the Alipay flow returns, which is why it runs on a worker
            // thread. The second argument asks the SDK to show its own loading indicator.
            final String pay = new PayTask(PayActivity.this).pay(this.orderInfo, true);
            // x.task().post moves the result onto the main thread, because handleAliPayResult may
            // update views.
            x.task().post(new Runnable() {
                public void run() {
                    PayActivity.this.payPresenter.handleAliPayResult(pay);
                }
            });
        }
    }

    /**
     * Request code used for the points exchange screen. Its result comes back through
     * onActivityResult, which forwards every request code unchanged to the presenter.
     */
    public static final int ScoreBack = 101;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity is set up before the title bar and
        // presenter are built.
        getMainKeysProperty();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeat launch that reaches this running instance lands here, for example the return
        // from the ABC bank app started in PayForBankABC. The new intent goes to the presenter to
        // read the payment result.
        this.payPresenter.handleWxPayResult(intent);
    }

    /**
     * Sets up the title bar, then creates the presenter, then passes it the launch intent.
     * initIntent must come after the presenter is assigned, because anything it triggers on this
     * view can call back through payPresenter.
     */
    private void getMainKeysProperty() {
        this.titleBar = new TitleBarImpl(this);
        this.titleBar.setTitleBarType(1);
        this.titleBar.setBackVisible(true);
        this.titleBar.setTitle(true, getString(R.string.pay_title));
        this.payPresenter = new PaymentPresenter(this);
        this.payPresenter.initIntent(getIntent());
    }

    /**
     * Used when the incoming data cannot be used. It shows the message and closes the page without
     * opening any result screen.
     */
    public void dataErr(String msg) {
        showMsg(msg);
        finish();
    }

    public void setTvSubject(String subject) {
        this.tvSubject.setText(subject);
    }

    public void setTvSubjectValue(String subjectValue) {
        this.tvSubjectValue.setText(subjectValue);
    }

    public void setAmount(double becomeAmount) {
        // The pattern comes from the pay_amount string resource and is given one boxed double
        // argument. That resource must therefore hold exactly one floating point conversion.
        this.tvAmount.setText(String.format(getString(R.string.pay_amount), Double.valueOf(becomeAmount)));
    }

    public void setIvAliPaySelectVisible(int visible) {
        // The argument is an Android View visibility constant such as View.VISIBLE or View.GONE,
        // passed through unchanged. The selection marker setters below work the same way.
        this.ivAliPaySelect.setVisibility(visible);
    }

    public void setIvUnionPaySelectVisible(int visible) {
        this.ivUnionPaySelect.setVisibility(visible);
    }

    public void setIvWchatPaySelectVisible(int visible) {
        this.ivWchatPaySelect.setVisibility(visible);
    }

    public void setIvABCPaySelectVisible(int visible) {
        this.ivAbcSelect.setVisibility(visible);
    }

    public void setIvUnderLineSelectVisible(int visible) {
        this.ivLineSelect.setVisibility(visible);
    }

    public void setIvScoreSelectVisible(int visible) {
        this.ivScoreSelect.setVisibility(visible);
    }

    /**
     * Creates an Alipay order for a fee. There are four AliPay overloads, told apart by their
     * parameter lists: this one takes a fee type, the nine argument one makes a prepaid order, the
     * ten argument one makes a business order, and the two argument one continues an existing
     * order by uid.
     */
    public void AliPay(String custGuid, String roomGuid, String buildingGuid, String payGuid, int feeType) {
        // addRequest runs the request with this observer. onStart shows the progress view and
        // onFinish hides it, so every exit path below clears the spinner.
        addRequest(ServiceApi.createAlipayOrder(custGuid, roomGuid, buildingGuid, payGuid, feeType), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                // The payload is cast to String, so the observer expects the raw JSON text. A
                // payload of any other type would throw ClassCastException here.
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                // The envelope carries a result flag and a data field. On true, data holds a JSON
                // array of AliPayInfoBean. On false, data holds a message, which is shown as is.
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    // data is turned back into a string with toString and parsed a second time.
                    // This only works while that toString yields valid JSON for the list.
                    PayActivity.this.payPresenter.showAliPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<AliPayInfoBean>>() {
                    }.getType()));
                } else {
                    PayActivity.this.showMsg(response.getData().toString());
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Prepaid Alipay order. ServiceApi.createAlipayPrecOrder takes payGuid second and custGuid
     * third, so the arguments are reordered in the call. Keep that order when editing either side.
     */
    public void AliPay(String bussGuid, String custGuid, String roomGuid, String payGuid, double feeAmount, int paymentMethod, String expectDate, long paymentStartDate, long paymentEndDate) {
        addRequest(ServiceApi.createAlipayPrecOrder(bussGuid, payGuid, custGuid, roomGuid, feeAmount, paymentMethod, expectDate, paymentStartDate, paymentEndDate), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.showAliPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<AliPayInfoBean>>() {
                    }.getType()));
                } else {
                    PayActivity.this.showMsg(response.getData().toString());
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Business (shop) Alipay order. The build type string from resources decides which server call
     * is used and how its data is read.
     */
    public void AliPay(String bussGuid, String custGuid, String roomGuid, final String payGuid, String providerFeatures, String searchDate, String comment, final int feeType, final int shopRule, final int integral) {
        // these builds use the order call that also takes the integral argument
        if (getResources().getString(R.string.VERSION_TYPE).equals("lifan") || getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            // This branch sends integral as well. Its data is either the fixed payment-succeeded
            // text or a single AliPayInfoBean object, not a list.
            addRequest(ServiceApi.createAlipayBusinessOrderLf(bussGuid, custGuid, roomGuid, payGuid, providerFeatures, searchDate, comment, feeType, shopRule, integral), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        // An exact match on that text means the server settled the order without
                        // an SDK step. The page goes straight to the success result with zero
                        // presented points.
                        if (response.getData().toString().equals("支付成功")) {
                            PayActivity.this.paySuccess(0);
                        } else {
                            // Otherwise the single object is parsed and handed to startAliPay on
                            // the presenter directly, skipping the list handling used by
                            // showAliPayInfos.
                            AliPayInfoBean info = (AliPayInfoBean) new Gson().fromJson(response.getData().toString(), new TypeToken<AliPayInfoBean>() {
                            }.getType());
                            PayActivity.this.payPresenter.startAliPay(info);
                        }
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        } else {
            // The other builds send no integral. The single AliPayInfoBean is wrapped in a
            // one-item list, because showAliPayInfos accepts only lists.
            addRequest(ServiceApi.createAlipayBusinessOrder(bussGuid, custGuid, roomGuid, payGuid, providerFeatures, searchDate, comment, feeType, shopRule), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        AliPayInfoBean info = (AliPayInfoBean) new Gson().fromJson(response.getData().toString(), new TypeToken<AliPayInfoBean>() {
                        }.getType());
                        List<AliPayInfoBean> list = new ArrayList<>();
                        list.add(info);
                        PayActivity.this.payPresenter.showAliPayInfos(list);
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        }
    }

    /**
     * Continues an unpaid Alipay order by its uid. The branch for the two listed build types also
     * sends shopRule and accepts the succeeded-text shortcut. The other branch sends only the uid.
     */
    public void AliPay(String uid, int shopRule) {
        if (getResources().getString(R.string.VERSION_TYPE).equals("lifan") || getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            addRequest(ServiceApi.continueAlipayOrderLf(uid, shopRule), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        // The same success shortcut as the business order. The early returns keep
                        // the wrap-into-list path and the message path from also running.
                        if (response.getData().toString().equals("支付成功")) {
                            PayActivity.this.paySuccess(0);
                            return;
                        }
                        AliPayInfoBean info = (AliPayInfoBean) new Gson().fromJson(response.getData().toString(), new TypeToken<AliPayInfoBean>() {
                        }.getType());
                        List<AliPayInfoBean> list = new ArrayList<>();
                        list.add(info);
                        PayActivity.this.payPresenter.showAliPayInfos(list);
                        return;
                    }
                    PayActivity.this.showMsg(response.getData().toString());
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        } else {
            // shopRule is not sent in this branch.
            addRequest(ServiceApi.continueAlipayOrder(uid), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        AliPayInfoBean info = (AliPayInfoBean) new Gson().fromJson(response.getData().toString(), new TypeToken<AliPayInfoBean>() {
                        }.getType());
                        List<AliPayInfoBean> list = new ArrayList<>();
                        list.add(info);
                        PayActivity.this.payPresenter.showAliPayInfos(list);
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        }
    }

    /**
     * Prepaid WeChat order. As with Alipay, payGuid is moved to second place in the ServiceApi
     * call. On a true result, data is parsed as a JSON array of WxPayInfoBean for the presenter.
     */
    public void WchatPay(String bussGuid, String custGuid, String roomGuid, String payGuid, double feeAmount, int paymentMethod, String expectDate, long paymentStartDate, long paymentEndDate) {
        addRequest(ServiceApi.createWeixinPrecOrder(bussGuid, payGuid, custGuid, roomGuid, feeAmount, paymentMethod, expectDate, paymentStartDate, paymentEndDate), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                    }.getType()));
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Business WeChat order. The first three parameters here are custGuid, roomGuid and
     * buildingGuid, not the bussGuid, custGuid, roomGuid of the Alipay business order. Both
     * branches expect a JSON array of WxPayInfoBean, and only the branch for the two listed build
     * types sends integral.
     */
    public void WchatPay(String custGuid, String roomGuid, String buildingGuid, final String payGuid, String providerFeatures, String searchDate, String comment, final int feeType, final int shopRule, final int integral) {
        if (getResources().getString(R.string.VERSION_TYPE).equals("lifan") || getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            addRequest(ServiceApi.createWeixinBusinessOrderLf(custGuid, roomGuid, buildingGuid, payGuid, providerFeatures, searchDate, comment, feeType, shopRule, integral), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                        }.getType()));
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        } else {
            addRequest(ServiceApi.createWeixinBusinessOrder(custGuid, roomGuid, buildingGuid, payGuid, providerFeatures, searchDate, comment, feeType, shopRule), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                        }.getType()));
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        }
    }

    /**
     * Continues an unpaid WeChat order by uid. shopRule is sent only in the branch for the two
     * listed build types. Both branches parse a WxPayInfoBean array on success and show the data
     * text otherwise.
     */
    public void WchatPay(String uid, int shopRule) {
        if (getResources().getString(R.string.VERSION_TYPE).equals("lifan") || getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            addRequest(ServiceApi.continueWeixinOrderLf(uid, shopRule), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                        }.getType()));
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        } else {
            addRequest(ServiceApi.continueWeixinOrder(uid), new BaseObserver() {
                protected void onStart() {
                    PayActivity.this.setProgressVisible(true);
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void handleResponse(String responseBean) {
                    BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                    if (response.isResult()) {
                        PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                        }.getType()));
                    } else {
                        PayActivity.this.showMsg(response.getData().toString());
                    }
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                        PayActivity.this.payPresenter.payLock();
                    } else {
                        PayActivity.this.showMsg(message);
                    }
                }

                protected void onFinish() {
                    PayActivity.this.setProgressVisible(false);
                }
            });
        }
    }

    /**
     * Asks the server which channels the order may use. A request failure shows the message and
     * passes null to showPermissions. A false result only shows the data text and does not call
     * showPermissions.
     */
    public void getBussPermission(String uid) {
        addRequest(ServiceApi.checkOrderPayInfo(uid), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                PayActivity.this.showMsg(message);
                PayActivity.this.payPresenter.showPermissions(null);
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.showPermissions((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<PermissionBean>>() {
                    }.getType()));
                } else {
                    PayActivity.this.showMsg(response.getData().toString());
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * With b true, the coupon deduction is shown in tvBalance. For example, datas "5.00" produces
     * a text holding ￥5.00. With b false the view is hidden and its text is left as it was.
     */
    public void getCouponBalance(String datas, boolean b) {
        if (b) {
            this.tvBalance.setVisibility(View.VISIBLE);
            this.tvBalance.setText(" (已使用优惠券抵扣: ￥" + datas + "元)");
            return;
        }
        this.tvBalance.setVisibility(View.GONE);
    }

    /**
     * Asks whether points may be used against goods fees. onStart and onFinish are empty, so this
     * check shows no progress. A request failure reports zero points, not allowed and a zero ratio
     * to the presenter.
     */
    public void getControlAboutGoodsFees(String custBuildingGuid, int paymentMethod) {
        addRequest(ServiceApi.getPointControlGoodsFees(custBuildingGuid, paymentMethod), new BaseObserver() {
            protected void onStart() {
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                PayActivity.this.payPresenter.toScoreExchange(0, false, 0);
            }

            protected void handleResponse(String responseBean) {
                JSONObject jsonObject;
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    try {
                        jsonObject = new JSONObject(response.getData().toString());
                        // Missing keys fall back through optInt and optBoolean to 0 and false, the
                        // same values used on failure. Example:
                        // {"UserPointBalance":120,"AllowDeductionGoodsFees":true} gives
                        // toScoreExchange(120, true, 0).
                        PayActivity.this.payPresenter.toScoreExchange(jsonObject.optInt("UserPointBalance"), jsonObject.optBoolean("AllowDeductionGoodsFees"), jsonObject.optInt("PointExchangeRatio"));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // A false result gives the presenter the same zero values as a request failure.
                PayActivity.this.payPresenter.toScoreExchange(0, false, 0);
            }

            protected void onFinish() {
            }
        });
    }

    /**
     * Places an offline (pay in person) order for an existing payment record. On success the
     * server text is shown and the presenter is told the payment succeeded.
     */
    public void UnderLinePay(String payGuid) {
        addRequest(ServiceApi.createOfflineOrder(payGuid), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    // On success the server text is shown and the pay result page opens as a
                    // success. A false result shows nothing.
                    PayActivity.this.showMsg(response.getData().toString());
                    PayActivity.this.payPresenter.paySuccess();
                }
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Offline business order. It uses the same argument order as the business WeChat call and the
     * same success handling as the offline order above.
     */
    public void UnderLinePay(String custGuid, String roomGuid, String buildingGuid, String payGuid, String providerFeatures, String searchDate, String comment, int feeType, int shopRule) {
        addRequest(ServiceApi.createOfflineBusinessOrder(custGuid, roomGuid, buildingGuid, payGuid, providerFeatures, searchDate, comment, feeType, shopRule), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.showMsg(response.getData().toString());
                    PayActivity.this.payPresenter.paySuccess();
                }
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Places an order with the ABC bank service. The returned PayInfo is read according to
     * payType: 1 means an ABC payment number and 2 means a WeChat pay object. Any other payType
     * value gets no follow-up.
     */
    public void RZNHWchatPay(final int payType, String custGuid, String roomGuid, String buildingGuid, final String payGuid) {
        addRequest(ServiceApi.trustPayOnPay(payType, custGuid, roomGuid, buildingGuid, payGuid), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                // When the failure text contains the lock text, nothing is shown and payLock is
                // not called here. Any other failure text is shown.
                if (!message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (!response.isResult()) {
                    PayActivity.this.showMsg(response.getData().toString());
                } else if (payType == 1) {
                    try {
                        // getString throws JSONException if PayInfo is missing or null. The catch
                        // only logs it, so the user sees no message and the spinner just closes in
                        // onFinish.
                        String orderNo = new JSONObject(response.getData().toString()).getString("PayInfo");
                        PayActivity.this.payPresenter.payForBankABC(orderNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (payType == 2) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData().toString());
                        // Here PayInfo is a nested object. It is re-serialized, parsed as one
                        // WxPayInfoBean, and wrapped in a one-item list for showWxPayInfos.
                        WxPayInfoBean infoBean = (WxPayInfoBean) new Gson().fromJson(jsonObject.getJSONObject("PayInfo").toString(), new TypeToken<WxPayInfoBean>() {
                        }.getType());
                        List<WxPayInfoBean> list = new ArrayList<>();
                        list.add(infoBean);
                        PayActivity.this.payPresenter.showWxPayInfos(list);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Opens the ABC bank app with the payment number. The other arguments are fixed strings naming
     * this app, this activity class and the action.
     */
    public void PayForBankABC(String paymentNo) {
        // The activity class passed is this one. An intent delivered back to this running instance
        // reaches onNewIntent, which hands it to handleWxPayResult.
        AbcPayHelper.startPay(this, "rznh.cust.android", "tw.solvetro.android.ui.PayMent.PayActivity", "pay", paymentNo);
    }

    /**
     * Checks the status of an ABC bank order for a polling presenter. With a null callback no
     * request is sent at all. A true result calls onSuccess, while a false result or a request
     * failure calls onPollEnd. No progress view is shown, since this runs repeatedly in the
     * background.
     */
    public void queryRZNHOrderStatus(String custGuid, String roomGuid, String buildingGuid, String payGuid, final PaymentPresenter.RznhQueryCallback callback) {
        if (callback != null) {
            addRequest(ServiceApi.trustPayOrderQuery(custGuid, roomGuid, buildingGuid, payGuid), new BaseObserver() {
                protected void onStart() {
                }

                protected void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                    callback.onPollEnd();
                }

                protected void handleResponse(String responseBean) {
                    // Only the result flag is read; the data field is ignored.
                    if (new Gson().fromJson(responseBean, BaseResponse.class).isResult()) {
                        callback.onSuccess();
                    } else {
                        callback.onPollEnd();
                    }
                }

                protected void onFinish() {
                }
            });
        }
    }

    /**
     * The activity itself serves as the presenter's Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Writes straight into tvBalance without changing its visibility, unlike getCouponBalance.
     */
    public void setTvBalanceText(String bantnce) {
        this.tvBalance.setText(bantnce);
    }

    /**
     * Opens the points exchange screen in shop mode with the amount to cover. The answer returns
     * under ScoreBack through onActivityResult to the presenter. The flag value here is the same
     * one used by every result page launch below.
     */
    public void toScoreExchangeActivity(double amount) {
        Intent intent = new Intent();
        intent.setClass(this, ScoreExchangeActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("ShopAmount", amount);
        intent.setFlags(536870912);
        startActivityForResult(intent, ScoreBack);
    }

    public void setScoreMoneyVisible(int visible) {
        this.tvUsePoints.setVisibility(visible);
    }

    public void setScoreMoneyText(String content) {
        this.tvUsePoints.setText(content);
    }

    protected void onResume() {
        super.onResume();
        // This runs on every return to the page, including after another app closes. It checks a
        // pending WeChat or ABC payment and dismisses the soft keyboard.
        this.payPresenter.checkPendingPayment();
        // Closes the soft keyboard through the project's screen utility.
        ScreenUtils.closeBoard(this);
    }

    /**
     * Creates a WeChat order from a whole-number fee amount and an expected date. On a true
     * result, data is parsed as a WxPayInfoBean array.
     */
    public void WchatPay(String custGuid, String roomGuid, String buildingGuid, int feesMoney, String expectDate) {
        addRequest(ServiceApi.createWeixinPayOrder(custGuid, roomGuid, buildingGuid, feesMoney, expectDate), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.showWxPayInfos((List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                    }.getType()));
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * true makes the WeChat row visible and false sets it to GONE, so a hidden row also takes no
     * space in the layout. The other isEnable methods below follow the same mapping for their own
     * rows.
     */
    public void isEnableWChatPay(boolean isEnable) {
        if (isEnable) {
            this.rlWchatPay.setVisibility(View.VISIBLE);
        } else {
            this.rlWchatPay.setVisibility(View.GONE);
        }
    }

    public void isEnableABCPay(boolean isEnable) {
        if (isEnable) {
            this.rlAbcPay.setVisibility(View.VISIBLE);
        } else {
            this.rlAbcPay.setVisibility(View.GONE);
        }
    }

    /**
     * llScoreExchange is set to GONE in both branches. Only the score payment row rlScorePay
     * changes with the argument.
     */
    public void setScoreTextVisible(boolean visible) {
        if (visible) {
            this.llScoreExchange.setVisibility(View.GONE);
            this.rlScorePay.setVisibility(View.VISIBLE);
            return;
        }
        this.llScoreExchange.setVisibility(View.GONE);
        this.rlScorePay.setVisibility(View.GONE);
    }

    public void isEnableLinePay(boolean isEnable) {
        if (isEnable) {
            this.rlUnderLine.setVisibility(View.VISIBLE);
        } else {
            this.rlUnderLine.setVisibility(View.GONE);
        }
    }

    public void isEnableUnionPay(boolean isEnable) {
        if (isEnable) {
            this.rlUnionPay.setVisibility(View.VISIBLE);
        } else {
            this.rlUnionPay.setVisibility(View.GONE);
        }
    }

    public void isEnableAliPay(boolean isEnable) {
        if (isEnable) {
            this.rlAliPay.setVisibility(View.VISIBLE);
        } else {
            this.rlAliPay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh WeChat API object, registers the stored app id from AppStorage, then asks
     * whether the WeChat app is installed. Nothing is cached between calls.
     */
    public boolean isInstallWchat() {
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        api.registerApp(AppStorage.getWxAppId());
        return api.isWXAppInstalled();
    }

    /**
     * Asks the ABC helper whether the bank app is present on the device.
     */
    public boolean isInstallABCAPP() {
        return AbcPayHelper.isAbcAppInstalled(this);
    }

    /**
     * Creates a UnionPay order. On a true result, the data string is passed on as the charge that
     * startUnionPay hands to the UnionPay plugin. On a false result nothing is shown.
     */
    public void UnionPay(String bussGuid, String custGuid, String roomGuid) {
        addRequest(ServiceApi.createUnionPayOrder(bussGuid, custGuid, roomGuid), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.startUnionPay(response.getData().toString());
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Prepaid UnionPay order. payGuid again moves to second place in the ServiceApi call, and
     * feeAmount is passed last.
     */
    public void UnionPay(String bussGuid, String custGuid, String roomGuid, String payGuid, double feeAmount) {
        addRequest(ServiceApi.createUnionPayPrecOrder(bussGuid, payGuid, custGuid, roomGuid, feeAmount), new BaseObserver() {
            protected void onStart() {
                PayActivity.this.setProgressVisible(true);
            }

            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                if (message.contains(PayActivity.this.getString(R.string.pay_lock_str))) {
                    PayActivity.this.payPresenter.payLock();
                } else {
                    PayActivity.this.showMsg(message);
                }
            }

            protected void handleResponse(String responseBean) {
                BaseResponse response = new Gson().fromJson(responseBean, BaseResponse.class);
                if (response.isResult()) {
                    PayActivity.this.payPresenter.startUnionPay(response.getData().toString());
                }
            }

            protected void onFinish() {
                PayActivity.this.setProgressVisible(false);
            }
        });
    }

    public void startAliPay(String info) {
        // The Alipay task is run on xUtils' background executor. Its result comes back on the main
        // thread through AliPayTask.
        x.task().run(new AliPayTask(info));
    }

    public void startUnionPay(String charge) {
        // Launches the UnionPay plugin with the server charge. The plugin reports its outcome
        // through onActivityResult, which forwards it to the presenter.
        UPPayAssistEx.startPay(this, null, null, charge, "00");
    }

    public void startWchatPay(WxPayInfoBean weixinInfo) {
        // The app id from the server's pay info is stored in AppSession before the request is
        // sent. Registration below then uses this same id, not the one from AppStorage used by
        // isInstallWchat.
        AppSession.getInstance().setWxAppId(weixinInfo.appid);
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        api.registerApp(weixinInfo.appid);
        PayReq req = new PayReq();
        req.appId = weixinInfo.appid;
        req.partnerId = weixinInfo.partnerid;
        req.prepayId = weixinInfo.prepayid;
        // The package value is the fixed string the WeChat SDK expects for app payments. The other
        // fields are copied from the server's signed pay info, with the numeric timestamp turned
        // into text.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weixinInfo.noncestr;
        req.timeStamp = weixinInfo.timestamp + "";
        req.sign = weixinInfo.sign;
        // sendReq hands off to WeChat and returns at once. The payment outcome is picked up later,
        // when this page resumes or receives a new intent.
        api.sendReq(req);
    }

    /**
     * Opens the result page as type 1 with the presented points. finish closes this page, so going
     * back does not return to an already paid order. The other result methods follow the same
     * pattern with their own type codes.
     */
    public void paySuccess(int salePoint) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("type", 1);
        intent.putExtra("presented_points", salePoint);
        startActivity(intent);
        finish();
    }

    /**
     * Type 2, waiting. The bill number goes under payOrderNum, the fee name under scoreId and the
     * amount under payWay, so the result page must read those exact keys.
     */
    public void payWait(String billNumber, String feeName, String amount) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("payOrderNum", billNumber);
        intent.putExtra("scoreId", feeName);
        intent.putExtra("payWay", amount);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Type 3, failed. It uses the same extras keys as payWait.
     */
    public void payFail(String billNumber, String feeName, String amount) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("payOrderNum", billNumber);
        intent.putExtra("scoreId", feeName);
        intent.putExtra("payWay", amount);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    /**
     * Type 4, locked order. It carries no extras beyond the type.
     */
    public void payLock() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("type", 4);
        startActivity(intent);
        finish();
    }

    /**
     * Type 6, cancelled, matching PayType.cancelled. It uses the same extras as payWait.
     */
    public void payCancel(String billNumber, String feeName, String amount) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("payOrderNum", billNumber);
        intent.putExtra("scoreId", feeName);
        intent.putExtra("payWay", amount);
        intent.putExtra("type", 6);
        startActivity(intent);
        finish();
    }

    /**
     * Type 5, error. It uses the same extras as payWait.
     */
    public void payErr(String billNumber, String feeName, String amount) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("payOrderNum", billNumber);
        intent.putExtra("scoreId", feeName);
        intent.putExtra("payWay", amount);
        intent.putExtra("type", 5);
        startActivity(intent);
        finish();
    }

    /**
     * Type 7, matching PayType.exist. It carries no extras beyond the type.
     */
    public void payExist() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(536870912);
        intent.putExtra("type", 7);
        startActivity(intent);
        finish();
    }

    /**
     * xUtils binds this private method as the click handler for every listed id. A new clickable
     * id must be added both to this list and to the switch.
     */
    @Event({R.id.iv_back, R.id.btn_pay, R.id.ll_score_exchange, R.id.rl_alipay, R.id.rl_wchatpay, R.id.rl_unionpay, R.id.rl_under_line, R.id.rl_ABC_pay, R.id.rl_score_pay})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.rl_alipay:
                // Channel rows only pass a channel number to the presenter: 1 Alipay, 2 WeChat, 3
                // UnionPay, 4 offline, 5 ABC. Any checks for that channel are left to the
                // presenter.
                this.payPresenter.selectChannel(1);
                return;
            case R.id.rl_wchatpay:
                this.payPresenter.selectChannel(2);
                return;
            case R.id.rl_unionpay:
                // UnionPay is selected only if its plugin is already installed. If it is not, a
                // hint is shown and the plugin install is attempted, and the channel is selected
                // only if that call returns true. If the install call returns false, the row stays
                // unselected.
                if (UPPayAssistEx.checkInstalled(this)) {
                    this.payPresenter.selectChannel(3);
                    return;
                }
                showMsg(getString(R.string.pay_install_union));
                if (UPPayAssistEx.installUPPayPlugin(this)) {
                    this.payPresenter.selectChannel(3);
                    return;
                }
                return;
            case R.id.rl_under_line:
                this.payPresenter.selectChannel(4);
                return;
            case R.id.rl_ABC_pay:
                this.payPresenter.selectChannel(5);
                return;
            case R.id.btn_pay:
                // The pay button goes to pay, and both score rows go to useScore.
                this.payPresenter.pay();
                return;
            case R.id.ll_score_exchange:
                this.payPresenter.useScore();
                return;
            case R.id.rl_score_pay:
                this.payPresenter.useScore();
                return;
            default:
                return;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, including ScoreBack and the UnionPay plugin's result,
        // so the presenter must tell them apart by requestCode and the data it receives.
        this.payPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
