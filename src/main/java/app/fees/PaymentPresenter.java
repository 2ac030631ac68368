/*
 * Drives a payment screen: it reads the order from an Intent, decides which payment channels the
 * view offers, records the user's channel choice and, on pay(), forwards the matching set of order
 * fields to one of the view's payment calls. Shop mode (IsShop) sends shop-order fields, while
 * fees mode sends either cost-based or fee-based fields depending on useCostId. Later callbacks
 * store outTradeNo, pointHistoryId and presentedPoints, and the result handlers pass these back to
 * the view when they report the outcome. Points deduction runs from useScore through
 * toScoreExchange to request 101 in handleActivityResult, which can select channel 6. A started
 * rznh WeChat or ABC payment sets wechatPaying, and checkPendingPayment then polls the order
 * status behind a countdown dialog.
 */
package app.fees;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import pay.view.PayChannelView;
import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.AlipayResultBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxPayInfoBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class PaymentPresenter implements PayChannelView {
    /**
     * Countdown length for pollRznhOrderStatus. The background loop sleeps one second per step, so
     * the dialog counts down from 10 to 0 and polling stays true for about ten seconds.
     */
    private static final int POLL_SECONDS = 10;

    //构造器变量
    private paycontract.PayChannelView view;
    private CommunityModel communityModel;
    private PermissionModel permissionModel;
    private UserModel userModel;

    //回传变量
    private String remark;
    private String userName;
    private String address;
    private String mobile;
    private String orderId;
    /**
     * In shop mode this is passed straight to view.getCouponBalance together with visible. Fees
     * mode never sets it.
     */
    private String balance;

    //当前渠道
    private int payType = 0;

    //传递过来的变量
    private String subject;
    private String feesId;
    private String costId;
    private String custId;
    private String roomId;
    private String bussId;
    private String goods;
    private long handId;
    private long stanId;
    /**
     * Full amount from the Intent. Cost-based requests send it unchanged, and scoreMoney is
     * subtracted only for the displayed amount and for the full-deduction test.
     */
    private double amount;
    private double breakContract;
    private int corpId;
    private int months;
    private boolean bussNature;
    private boolean visible;

    //控制变量
    private boolean useCostId = false;
    private boolean isShop = false;
    private boolean isMyOrder = false;

    //积分抵扣回传变量
    private int score;
    /**
     * Money covered by points. Channel 6 is allowed only when this equals amount exactly.
     */
    private double scoreMoney;
    /**
     * These three are filled from the server's pay info and handed back in payErr, payWait,
     * payCancel and payFail. They stay null until the first pay info arrives.
     */
    private String outTradeNo;
    private String pointHistoryId;
    private int presentedPoints;
    /**
     * Set by showWxPayInfos and payForBankABC, and cleared by checkPendingPayment, so each started
     * payment triggers at most one poll.
     */
    private boolean wechatPaying;
    /**
     * Written by the background countdown task and read in onPollEnd to decide whether to query
     * again.
     */
    private boolean polling;

    /**
     * Always two decimals with at least one integer digit, e.g. 0.5 becomes "0.50" and 12 becomes
     * "12.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("######0.00");

    /**
     * The models are created here, so only the view has to be supplied from outside.
     */
    public PaymentPresenter(paycontract.PayChannelView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        permissionModel = new PermissionModelImpl();
        userModel = new UserModelImpl();
        wechatPaying = false;
    }

    @Override
    public void initIntent(Intent intent) {
        // A missing IsShop extra counts as fees mode. In shop mode, the points line is shown only
        // in lifan and zdyl builds.
        isShop = intent.getBooleanExtra("IsShop", false);
        if (isShop) {  //如果是商城
            initShopIntent(intent);
            if (x.app().getString(R.string.VERSION_TYPE).equals("lifan") || x.app().getString(R.string.VERSION_TYPE).equals("zdyl")) {
                view.setScoreTextVisible(true);
            } else {
                view.setScoreTextVisible(false);
            }
        } else {  //如果是缴费
            initFeesIntent(intent);
            view.setScoreTextVisible(false);
        }
    }

    /**
     * Turns off AliPay and UnionPay first. WeChat is enabled only in lifan builds, ABC only in
     * rznh builds, and line pay is off in both branches. The shop order fields are read after
     * that.
     */
    private void initShopIntent(Intent intent) {
        view.isEnableAliPay(false);
        view.isEnableUnionPay(false);
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            view.isEnableWChatPay(true);
        } else {
            view.isEnableWChatPay(false);
        }
        if (x.app().getString(R.string.VERSION_TYPE).equals("rznh")) {
            view.isEnableABCPay(true);
        } else {
            view.isEnableABCPay(false);
        }
        if (x.app().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            view.isEnableLinePay(false);
        } else {
            view.isEnableLinePay(false);
        }
        isMyOrder = intent.getBooleanExtra("IsMyOrder", false);
        bussId = intent.getStringExtra("BussId");
        subject = intent.getStringExtra("Subject");
        amount = intent.getDoubleExtra("Amount", 0.00);
        corpId = intent.getIntExtra("CorpId", 0);
        balance = intent.getStringExtra("Balance");
        visible = intent.getBooleanExtra("IsVisible", false);
        bussNature = intent.getBooleanExtra("IsBussNature", false);
        view.getCouponBalance(balance, visible);

        // An existing order (IsMyOrder) needs only OrderId. A new order also carries the goods,
        // remark and delivery details that pay() sends.
        if (!isMyOrder) {
            goods = intent.getStringExtra("Goods");
            remark = intent.getStringExtra("Remark");
            userName = intent.getStringExtra("UserName");
            address = intent.getStringExtra("Address");
            mobile = intent.getStringExtra("Mobile");
        } else {
            orderId = intent.getStringExtra("OrderId");
        }
        view.setTvSubject("缴费说明");
        view.setTvSubjectValue(subject);
        view.setAmount(amount);
        // The answer arrives through showPermissions, which can re-enable AliPay, WeChat and
        // UnionPay according to the merchant's permissions.
        view.getBussPermission(bussId);
    }

    /**
     * Channel availability comes from locally stored permissions, except in rznh builds, which get
     * a fixed set of WeChat and ABC. The Intent fields are then checked in order, and only the
     * first failing check is reported through dataErr.
     */
    private void initFeesIntent(Intent intent) {
        //获取权限信息
        PermissionBean permission = permissionModel.getPermission();
        //按版本类型决定可用的支付方式
        if (x.app().getString(R.string.VERSION_TYPE).equals("rznh")) {
            view.isEnableAliPay(false);
            view.isEnableWChatPay(true);
            view.isEnableUnionPay(false);
            view.isEnableLinePay(false);
            view.isEnableABCPay(true);
        } else {
            view.isEnableAliPay(permission.isAliPay());
            view.isEnableWChatPay(permission.isWChatPay());
            view.isEnableUnionPay(permission.isUnionPay());
            view.isEnableLinePay(false);
            view.isEnableABCPay(false);
        }

        //获取意图
        score = intent.getIntExtra("Score", 0);
        subject = intent.getStringExtra("Subject");
        feesId = intent.getStringExtra("FeesID");
        costId = intent.getStringExtra("CostID");
        roomId = intent.getStringExtra("RoomID");
        custId = intent.getStringExtra("CustID");
        amount = intent.getDoubleExtra("Amount", 0.00);
        breakContract = intent.getDoubleExtra("BreakContract", 0.00);
        months = intent.getIntExtra("Months", 0);
        handId = intent.getLongExtra("HandID", 0);
        stanId = intent.getLongExtra("StanID", 0);

        //判空,错误判错
        if (BaseUtils.isEmpty(subject)) {
            // The checks form one else-if chain. Example: FeesID empty, CostID "c1", RoomID empty
            // passes the id check (CostID set) and the room check (which fails only when CostID
            // and RoomID are both empty), so useCostId becomes true.
            view.dataErr("缺少缴费项目!");
        } else if (BaseUtils.isEmpty(feesId) && BaseUtils.isEmpty(costId)) {
            view.dataErr("缴费项目不能为空!");
        } else if (BaseUtils.isEmpty(costId) && BaseUtils.isEmpty(roomId)) {
            view.dataErr("缴费房屋不能为空!");
        } else {
            // When both FeesID and CostID are present, FeesID wins and useCostId is false.
            useCostId = BaseUtils.isEmpty(feesId);
            if (BaseUtils.isEmpty(custId)) {
                view.dataErr("缺少CustID!");
            } else if (amount <= 0) {
                view.dataErr("缴费金额错误!");
            } else {
                view.setTvSubject("缴费说明");
                view.setTvSubjectValue(subject);
                view.setAmount(amount);
                // The fine is appended in Java's default double form, e.g. 12.5 shows as "12.5",
                // not "12.50".
                if (breakContract > 0.00) {
                    view.setTvBalanceText(" ,含违约金￥" + breakContract + "元");
                }
            }
        }
    }

    @Override
    public void selectChannel(int channel) {
        // The channel is stored before the switch, and pay dispatches on this value.
        // Values outside 1 to 7 change no icons here.
        payType = channel;
        switch (channel) {
            case 1: //支付宝
                view.setIvAliPaySelectVisible(View.VISIBLE);
                view.setIvWchatPaySelectVisible(View.GONE);
                view.setIvUnionPaySelectVisible(View.GONE);
                view.setIvUnderLineSelectVisible(View.GONE);
                view.setIvABCPaySelectVisible(View.GONE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
            case 2: //微信
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.VISIBLE);
                view.setIvUnionPaySelectVisible(View.GONE);
                view.setIvUnderLineSelectVisible(View.GONE);
                view.setIvABCPaySelectVisible(View.GONE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
            case 3: //银联
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.GONE);
                view.setIvUnionPaySelectVisible(View.VISIBLE);
                view.setIvUnderLineSelectVisible(View.GONE);
                view.setIvABCPaySelectVisible(View.GONE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
            case 4: //线下支付
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.GONE);
                view.setIvUnionPaySelectVisible(View.GONE);
                view.setIvUnderLineSelectVisible(View.VISIBLE);
                view.setIvABCPaySelectVisible(View.GONE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
            case 5: //农行
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.GONE);
                view.setIvUnionPaySelectVisible(View.GONE);
                view.setIvUnderLineSelectVisible(View.GONE);
                view.setIvABCPaySelectVisible(View.VISIBLE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
            case 6: //积分全额抵扣
                Log.e("pay", "amount:" + (amount - scoreMoney) + ";inputScore:" + score);
                // Example: amount 30.00 and scoreMoney 30.00 give 0, so the points icon is shown.
                // With scoreMoney 20.00, the recursive call clears all icons and leaves payType at
                // 7, because the nested call overwrites it.
                if (amount - scoreMoney == 0) {
                    view.setIvAliPaySelectVisible(View.GONE);
                    view.setIvWchatPaySelectVisible(View.GONE);
                    view.setIvUnionPaySelectVisible(View.GONE);
                    view.setIvUnderLineSelectVisible(View.GONE);
                    view.setIvABCPaySelectVisible(View.GONE);
                    view.setIvScoreSelectVisible(View.VISIBLE);
                } else {
                    selectChannel(7);
                    view.showMsg("积分全额抵扣时才能使用该方式支付");
                }
                break;
            case 7: //未选择支付方式
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.GONE);
                view.setIvUnionPaySelectVisible(View.GONE);
                view.setIvUnderLineSelectVisible(View.GONE);
                view.setIvABCPaySelectVisible(View.GONE);
                view.setIvScoreSelectVisible(View.GONE);
                break;
        }
    }

    @Override
    public void pay() {
        // Without a stored community or user, the ids are sent as empty strings.
        CommunityBean community = communityModel.getCommunity();
        String communityId = "";
        if (community != null) {
            communityId = community.getId();
        }
        UserBean user = userModel.getUser();
        String userId = "";
        if (user != null) {
            userId = user.getId();
        }
        switch (payType) {
            case 1:
                // Shop orders send either the existing order id or the full order fields, with
                // visible encoded as 1 or 0. Fees payments choose cost-based fields (amount,
                // months, handId, stanId) or fee-based fields based on useCostId.
                if (isShop) {
                    if (isMyOrder) {
                        view.AliPay(orderId, score);
                    } else {
                        view.AliPay(userId, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0, score);
                    }
                } else {
                    if (useCostId) {
                        view.AliPay(communityId, costId, custId, roomId, amount, months, userId, handId, stanId);
                    } else {
                        view.AliPay(communityId, feesId, custId, userId, score);
                    }
                }
                break;
            case 2:
                // rznh builds send a JSON body through RZNHWchatPay with code 2. Case 5 uses the
                // same call with code 1 for ABC.
                if (x.app().getString(R.string.VERSION_TYPE).equals("rznh")) {
                    if (view.isInstallWchat()) {
                        if (useCostId) {
                            String costJson = buildCostJson(costId, amount);
                            view.RZNHWchatPay(2, communityId, custId, roomId, costJson);
                        } else {
                            // feesId may list several ids, e.g. "a,b" becomes
                            // {"Data":[{"FeesId":"a"},{"FeesId":"b"}],"Type":1}.
                            String feesJson = buildFeesJson(splitFeesIds(feesId));
                            view.RZNHWchatPay(2, communityId, custId, roomId, feesJson);
                        }
                    } else {
                        view.showMsg("当前设备未安装微信,请更换支付方式!");
                    }
                } else {
                    // Other builds follow the same shop and fees branching as case 1, but only if
                    // WeChat is installed.
                    if (view.isInstallWchat()) {
                        if (isShop) {
                            if (isMyOrder) {
                                view.WchatPay(orderId, score);
                            } else {
                                view.WchatPay(userId, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0, score);
                            }
                        } else {
                            if (useCostId) { //如果是物业费
                                view.WchatPay(communityId, costId, custId, roomId, amount, months, userId, handId, stanId);
                            } else { //如果是服务费
                                view.WchatPay(communityId, feesId, custId, score, userId);
                            }
                        }
                    } else {
                        view.showMsg("当前设备未安装微信,请更换支付方式!");
                    }
                }
                break;
            case 3:
                // UnionPay branches only on useCostId and takes no score or user id.
                if (useCostId) {  //如果是物业费
                    view.UnionPay(communityId, costId, custId, roomId, amount);
                } else {  //如果是服务费
                    view.UnionPay(communityId, feesId, custId);
                }
                break;
            case 4:
                // Line payment sends shop-order fields only and has no fees branch.
                if (isMyOrder) {
                    view.UnderLinePay(orderId);
                } else {
                    view.UnderLinePay(userId, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0);
                }
                break;
            case 5:
                // This needs the ABC app and builds the same JSON as the rznh WeChat branch.
                if (view.isInstallABCAPP()) {
                    if (useCostId) {
                        String costJson = buildCostJson(costId, amount);
                        view.RZNHWchatPay(1, communityId, custId, roomId, costJson);
                    } else {
                        String feesJson = buildFeesJson(splitFeesIds(feesId));
                        view.RZNHWchatPay(1, communityId, custId, roomId, feesJson);
                    }
                } else {
                    view.showMsg("没安装农行掌银，或已安装版本不支持!");
                }
                break;
            case 6:
                // Full points deduction goes through the AliPay calls with score. When the
                // returned total fee is 0, showAliPayInfos and startAliPay report success without
                // launching Alipay.
                if (isMyOrder) {
                    view.AliPay(orderId, score);
                } else {
                    view.AliPay(userId, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0, score);
                }
                break;
            case 7:
                view.showMsg("请选择支付方式！");
                break;
            default:
                view.showMsg("请选择支付方式！");
                break;
        }
    }

    @Override
    public void useScore() {
        // Does nothing outside shop mode or in builds other than lifan and zdyl. Without a stored
        // community, CorpID is sent as 0.
        if (isShop && (x.app().getString(R.string.VERSION_TYPE).equals("lifan") || x.app().getString(R.string.VERSION_TYPE).equals("zdyl"))) {
            UserBean user = userModel.getUser();
            String userId = "";
            if (user != null) {
                userId = user.getId();
            }

            CommunityBean community = communityModel.getCommunity();
            int communityCorpId = 0;
            if (community != null) {
                communityCorpId = community.getCorpID();
            }
            // Platform-run shop items reject score deduction. Other shop items ask the server
            // whether deduction is allowed, and the answer comes back through toScoreExchange.
            if (bussNature) {
                view.showMsg("抱歉，平台商城暂不支持积分抵扣");
            } else {
                view.getControlAboutGoodsFees(userId, communityCorpId);
            }
        }
    }

    /**
     * 拼接多种费用类型接口Json
     *
     * @param feesIds 费用id列表
     * @return json
     */
    private String buildFeesJson(List<String> feesIds) {
        // A null or empty list gives "". Otherwise each id becomes an object with FeesId, the
        // objects are wrapped under Data and Type is 1. If a JSONException occurs, jsonObject
        // stays null and "" is returned.
        String json;
        if (feesIds == null || feesIds.size() == 0) {
            json = "";
        } else {
            JSONObject jsonObject = null;
            try {
                List<JSONObject> feeDatas = new ArrayList<>();
                for (String feesId : feesIds) {
                    // Parsing "{}" yields an empty object, the same as the no-argument
                    // constructor.
                    JSONObject data = new JSONObject("{}");
                    data.put("FeesId", feesId);
                    feeDatas.add(data);
                }
                org.json.JSONArray jsonArray = new org.json.JSONArray(feeDatas);

                jsonObject = new JSONObject("{}");
                jsonObject.put("Data", jsonArray);
                jsonObject.put("Type", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                json = "";
            } else {
                json = jsonObject.toString();
            }
        }
        return json;
    }

    private List<String> splitFeesIds(String feesId) {
        // Splits on commas. Java drops trailing empty parts, so "a,b," gives [a, b], while ",a"
        // keeps a leading empty id. Empty or null input gives an empty list, which buildFeesJson
        // turns into "".
        List<String> feesIds = new ArrayList<>();
        if (!BaseUtils.isEmpty(feesId)) {
            String[] split = feesId.split(",");
            feesIds.addAll(Arrays.asList(split));
        }
        return feesIds;
    }

    /**
     * 拼接物业费接口Json
     *
     * @param costId 物业缴费id
     * @return json
     */
    private String buildCostJson(String costId, double amount) {
        // Builds a Data object with CostID and Amt and sets Type to 2. This marks a cost-based
        // payment, where buildFeesJson marks a fee-based one with Type 1. A JSONException leaves
        // jsonObject null, so "" is returned.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{}");
            Map<String, Object> data = new HashMap<>();
            data.put("CostID", costId);
            data.put("Amt", amount);
            jsonObject.put("Data", new JSONObject(data));
            jsonObject.put("Type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json;
        if (jsonObject == null) {
            json = "";
        } else {
            json = jsonObject.toString();
        }
        return json;
    }

    @Override
    public void showAliPayInfos(List<AliPayInfoBean> infos) {
        // Exactly one info is required. An empty or longer list reports an error using whatever
        // ids an earlier attempt stored, possibly null.
        if (infos != null && infos.size() == 1) {
            AliPayInfoBean aliPayInfoBean = infos.get(0);
            outTradeNo = aliPayInfoBean.getOut_trade_no();
            pointHistoryId = aliPayInfoBean.getPoint_use_history_id();
            presentedPoints = aliPayInfoBean.getPresented_points();
            Log.e("查看总金额",aliPayInfoBean.getTotal_fee()+";presented_points:"+presentedPoints);
            try {
                // A null or non-numeric total fee throws inside this try, and the user sees a
                // conversion message instead of a payment. A fee of 0 means points covered
                // everything, so success is reported with presentedPoints.
                if(Double.valueOf(aliPayInfoBean.getTotal_fee()) == 0.00){
                    view.paySuccess(presentedPoints);
                }else {
                    // The bean's string form is what the view hands to Alipay.
                    view.startAliPay(aliPayInfoBean.toString());
                }
            }catch (Exception e){
                view.showMsg("转化错误");
            }
        } else {
            view.payErr(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
        }
    }

    @Override
    public void startAliPay(AliPayInfoBean info) {
        if (info != null) {
            outTradeNo = info.getOut_trade_no();
            pointHistoryId = info.getPoint_use_history_id();
            presentedPoints = info.getPresented_points();
            Log.e("查看总金额",info.getTotal_fee()+";presented_points:"+presentedPoints);
            try {
                if(Double.valueOf(info.getTotal_fee()) == 0.00){
                    view.paySuccess(presentedPoints);
                }else {
                    view.startAliPay(info.toString());
                }
            }catch (Exception e){
                view.showMsg("转化错误");
            }
        } else {
            view.payErr(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
        }
    }

    @Override
    public void showWxPayInfos(List<WxPayInfoBean> infos) {
        if (infos != null && infos.size() == 1) {
            // Setting this marks a WeChat payment as started. checkPendingPayment uses it to decide
            // whether to poll the rznh order status.
            wechatPaying = true;
            Log.e("wechat", "isStart:true");
            outTradeNo = infos.get(0).getOut_trade_no();
            Log.e("wechat", "payOrderNum:" + infos.get(0).getOut_trade_no());
            pointHistoryId = infos.get(0).getPoint_use_history_id();
            Log.e("wechat", "scoreId:" + infos.get(0).getPoint_use_history_id());
            presentedPoints = infos.get(0).getPresented_points();
            Log.e("wechat", "presented_points:" + infos.get(0).getPresented_points());
            view.startWchatPay(infos.get(0));
        } else {
            view.payErr(outTradeNo, pointHistoryId, isShop ? "wechatpay_buss" : "wechatpay");
        }
    }

    @Override
    public void startUnionPay(String url) {
        // An empty url reports an error with empty ids under the unionpay tag.
        if (!BaseUtils.isEmpty(url)) {
            view.startUnionPay(url);
        } else {
            view.payErr("", "", "unionpay");
        }
    }

    @Override
    public void showPermissions(List<PermissionBean> permissionBeen) {
        // A null list is treated as empty, and only the first bean is used.
        if (permissionBeen == null) {
            permissionBeen = new ArrayList<>();
        }
        PermissionBean bean = null;
        if(permissionBeen.size() > 0){
            bean = permissionBeen.get(0);
        }
        // Builds other than lifan raise dataErr when there is no bean or all three channels are
        // off. zdyl builds always apply the bean's flags, even when all are false. lifan builds
        // never raise an error and turn the channels off when there is no bean.
        if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            if (bean != null) {
                if (bean.isUnionPay() || bean.isWChatPay() || bean.isAliPay() || "zdyl".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    view.isEnableAliPay(bean.isAliPay());
                    view.isEnableWChatPay(bean.isWChatPay());
                    view.isEnableUnionPay(bean.isUnionPay());
                } else {
                    view.dataErr("该商家还未开通在线支付!");
                }
            } else {
                view.dataErr("该商家还未开通在线支付!");
            }
        } else {
            if (bean == null) {
                view.isEnableAliPay(false);
                view.isEnableWChatPay(false);
                view.isEnableUnionPay(false);
            } else {
                view.isEnableAliPay(bean.isAliPay());
                view.isEnableWChatPay(bean.isWChatPay());
                view.isEnableUnionPay(bean.isUnionPay());
            }
        }
    }

    @Override
    public void checkPendingPayment() {
        // The flag is reset before polling so that a repeated check does not start a second
        // poll. Only the rznh build polls, and only when a community is stored. The JSON is
        // rebuilt from the same fields used when the payment started.
        if (wechatPaying) {
            wechatPaying = false;
            if (x.app().getString(R.string.VERSION_TYPE).equals("rznh")) {
                CommunityBean community = communityModel.getCommunity();
                if (community != null) {
                    String communityId = community.getId();
                    String json;
                    if (useCostId) {
                        json = buildCostJson(costId, amount);
                    } else {
                        json = buildFeesJson(splitFeesIds(feesId));
                    }
                    // The JSON matches the body that pay() sent, because useCostId, costId, feesId
                    // and amount are unchanged since then.
                    pollRznhOrderStatus(communityId, custId, roomId, json);
                }
            }
        }
    }

    /**
     * Runs two tracks at once. A background countdown updates a non-cancelable dialog and holds
     * polling true, while the view's status query reports to the callback. It creates and shows
     * the dialog, so it must be called on a thread that can show dialogs, normally the main
     * thread.
     */
    public void pollRznhOrderStatus(String communityId, String custId, String roomId, String json) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setCancelable(false).create();
        dialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", POLL_SECONDS));
        dialog.show();
        // Start time for the two-second minimum display applied in onSuccess.
        long currentTimeMillis = System.currentTimeMillis();
        x.task().run(new Runnable() {
            @Override
            public void run() {
                polling = true;
                int i = POLL_SECONDS;
                // Each step sleeps one second, then posts the remaining count to the main thread,
                // so the dialog shows 9 down to 0. An interrupt is only logged and the count still
                // drops, so the loop always ends after ten steps.
                while (i > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i--;
                    final int finalI = i;
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", finalI));
                        }
                    });
                }
                // The dismiss is posted after the last count, and polling is cleared right after
                // posting it.
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                polling = false;
            }
        });
        // Example for onSuccess: an answer after 700 ms is delayed 1300 ms more, and one after
        // 2500 ms is shown at once. Either way the dialog closes and success is reported with 0
        // points.
        view.queryRZNHOrderStatus(communityId, custId, roomId, json, new RznhQueryCallback() {
            @Override
            public void onSuccess() {
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                // 最少轮询两秒
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        view.paySuccess(0);
                    }
                }, costTime < 2000 ? 2000 - costTime : 0);
            }

            @Override
            public void onPollEnd() {
                // 已经不在轮询了，表示十秒已经过去了，关闭弹框，显示失败
                if (polling) {
                    // Passing this keeps the same callback for the next round, so queries repeat
                    // until the countdown clears polling.
                    view.queryRZNHOrderStatus(communityId, custId, roomId, json, this);
                } else {
                    dialog.dismiss();
                    view.payFail("", "", "");
                }
            }
        });
    }

    /**
     * The presenter shows success on onSuccess. On onPollEnd it queries again or reports failure,
     * depending on whether the countdown is still running.
     */
    public interface RznhQueryCallback {
        void onSuccess();

        void onPollEnd();
    }

    @Override
    public void payForBankABC(String orderNo) {
        // Marks a pending payment, so the next checkPendingPayment polls the order in rznh builds.
        wechatPaying = true;
        view.PayForBankABC(orderNo);
    }

    @Override
    public void toScoreExchange(int pointBalance, boolean allowDeduction, int exchangeRatio) {
        if (allowDeduction) {
            view.toScoreExchangeActivity(amount);
            // The deduction is reset before the exchange screen opens. The new value arrives
            // through request 101 in handleActivityResult. Neither pointBalance nor exchangeRatio
            // affects this.
            scoreMoney = 0.00;
        } else {
            view.showMsg("该商品暂不支持积分抵扣");
        }
    }

    @Override
    public void handleAliPayResult(String resultStatus) {
        AlipayResultBean alipayResultBean = new AlipayResultBean(resultStatus);
        switch (alipayResultBean.getResultStatus()) {
            case "9000":
                view.paySuccess(presentedPoints);
                break;
            case "8000":
                view.payWait(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
                break;
            case "6001":
                view.payCancel(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
                break;
            case "6002":
                view.payErr(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
                break;
            default:
                view.payFail(outTradeNo, pointHistoryId, isShop ? "alipay_buss" : "alipay");
                break;
        }
    }

    @Override
    public void showPayResult(String result) {
        // Only the text before the first '&', trimmed, is compared, e.g. "SST=0000&X=1" gives
        // "SST=0000" and success. A result without '&' produces no view call.
        if (result.contains("&")) {
            String sst = result.split("&")[0].trim();
            switch (sst) {
                case "SST=0000":
                    view.paySuccess(0);
                    break;
                case "SST=9999":
                    view.payCancel("", "", "");
                    break;
                case "SST=PA500401":
                    view.payExist();
                    break;
                default:
                    view.payFail("", "", "");
                    break;

            }
        }
    }

    @Override
    public void paySuccess() {
        view.paySuccess(0);
    }

    @Override
    public void payLock() {
        view.payLock();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Request 10 reads pay_result. Values other than success, fail and cancel,
                // compared ignoring case, produce no call.
                if (data != null) {
                    String result = data.getExtras().getString("pay_result");
                    if (result.equalsIgnoreCase("success")) {
                        // 结果result的几种情况： success 成功    fail 失败    cancel 取消
                        view.paySuccess(0);
                    } else if (result.equalsIgnoreCase("fail")) {
                        view.payFail("", "", "");
                    } else if (result.equalsIgnoreCase("cancel")) {
                        view.payCancel("", "", "");
                    }
                } else { // 无返回
                    view.payErr("", "", "");
                }
                break;
            case 101:
                // -1 is Activity.RESULT_OK. score and scoreMoney are overwritten even when
                // DirectReturn is true, but in that case the display and the channel are left
                // untouched.
                if (resultCode == -1 && data != null) {
                    score = data.getIntExtra("inputScore", 0);
                    scoreMoney = data.getDoubleExtra("queryMoney", 0.00);
                    String backFrom = data.getStringExtra("backFrom");
                    boolean aBoolean = data.getBooleanExtra("DirectReturn", false);
                    if (!aBoolean) {
                        if (score == 0) {
                            view.setScoreMoneyVisible(View.GONE);
                        } else {
                            view.setScoreMoneyVisible(View.VISIBLE);
                            view.setScoreMoneyText("(积分抵扣：" + moneyFormat.format(scoreMoney) + "元)");
                            view.setAmount(amount - scoreMoney);
                        }
                        // Example: amount 50 with scoreMoney 50 shows "(积分抵扣：50.00元)" and amount 0
                        // and selects channel 6. With scoreMoney 20 it shows 30 and clears the
                        // channel with this message, which selectChannel(7) itself does not show.
                        if (amount == scoreMoney) {
                            selectChannel(6);
                        } else {
                            selectChannel(7);
                            view.showMsg("积分全额抵扣时才能使用该方式支付");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void handleWxPayResult(Intent intent) {
        // A missing PayResult defaults to 0 and lands in the failure branch. 1 is success, 5 error
        // and 6 cancel, each tagged _buss in shop mode.
        int payResult = intent.getIntExtra("PayResult", 0);
        Log.e("result", payResult + "");
        switch (payResult) {
            case 1:
                view.paySuccess(presentedPoints);
                break;
            case 5:
                view.payErr(outTradeNo, pointHistoryId, isShop ? "wechatpay_buss" : "wechatpay");
                break;
            case 6:
                view.payCancel(outTradeNo, pointHistoryId, isShop ? "wechatpay_buss" : "wechatpay");
                break;
            default:
                view.payFail(outTradeNo, pointHistoryId, isShop ? "wechatpay_buss" : "wechatpay");
                break;
        }
    }
}
