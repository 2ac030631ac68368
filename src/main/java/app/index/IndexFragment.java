/*
 * Runs the home screen as the view half of a presenter pair. onCreateView inflates the layout
 * through data binding, and onActivityCreated creates a HomePresenterImpl bound to this fragment
 * and calls initMain. The load methods each send one request through sendRequest with a
 * BaseObserver, parse the JSON reply into beans with Gson and pass the result, or sometimes null,
 * to a presenter method. The navigation methods start activities, and the show methods fill
 * adapters, dialogs and the banner. The string resource VERSION_TYPE ("lifan", "shang", "zdyl" or
 * any other value) picks the notice adapter, the grid width, the header icons and some intent
 * extras, so every branch on it must agree across methods.
 */
package app.index;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import transformer.BannerPageTransformer;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.squareup.picasso.Picasso;

import callback.ResultCallback;

import api.ServiceApi;

import adapter.GoodsAdapter;
import app.adapter.NotifyListAdapter;
import app.adapter.NotifyTopAdapter;
import app.adapter.PhoneListAdapter;
import app.adapter.PreventListAdapter;
import adapter.ServiceAdapter;

import app.databinding.DialogCarSignBinding;
import app.databinding.DialogPreventBinding;
import app.databinding.DialogScoreSigninBinding;
import app.databinding.FragmentIndexBinding;

import app.home.HomePresenterImpl;
import app.notify.adapter.NotifyAdapter;
import app.presenter.MainPresenter;
import app.view.HomeView;

import banner.OnBannerItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import parking.PreventAdapter;

import tw.solvetro.android.app.App;
import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Notify.ShangTopNoticeBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.PhoneBean;
import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.model.MainBean;
import tw.solvetro.android.bean.shop.GoodShopBean;
import tw.solvetro.android.base.BaseNewFragment;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.EntranceGuard.FlOpenActivity;
import tw.solvetro.android.ui.EntranceGuard.QrCodeActivity;
import tw.solvetro.android.ui.Index.HousesLeaseMainActivity;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.Index.SpecialServicesActivity;
import tw.solvetro.android.ui.Lease.LeaseMainActivity;
import tw.solvetro.android.ui.Notify.NotifyActivity;
import tw.solvetro.android.ui.OnlineReport.OnlineReportActivity;
import tw.solvetro.android.ui.OpenDoor.KeyListActivity;
import tw.solvetro.android.ui.OpenDoor.OpenDoorActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.User.UserActivity;
import tw.solvetro.android.ui.Visit.VisitActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsWebView;
import tw.solvetro.android.ui.business.GoodsListActivity;
import tw.solvetro.android.ui.shareKey.ShareKeyActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseItemDialog;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.LooperTextView;
import tw.solvetro.android.view.NetworkImageHolderView;

import zdyl.cust.android.R;

/**
 * Implements HomeView and three adapter callback interfaces. Adapters created with this as
 * listener, such as the service grid, the car-sign list and the phone list, report taps back into
 * this class.
 */
public class IndexFragment extends BaseNewFragment implements PhoneListAdapter.OnPhoneClickListener, ServiceAdapter.OnServiceClickListener, PreventAdapter.PreventListener, HomeView {
    /**
     * Set once in onCreateView and used for all view access. Every method that touches views
     * relies on onCreateView having run first.
     */
    private FragmentIndexBinding homeBinding;
    /**
     * Created in onActivityCreated. The listener fields below read it only when they fire, so a
     * tap works only after that point.
     */
    private MainPresenter homePresenter;
    /**
     * Created by initGoodsList. showShopList and the goods item click both need it to exist.
     */
    private GoodsAdapter goodsAdapter;
    /**
     * Created lazily and only once in initServiceGrid, so later calls keep the same instance and
     * its data.
     */
    private ServiceAdapter serviceAdapter;
    /**
     * Created on the first showPreventDialog call and reused afterwards. refreshPreventDialog
     * writes into it without creating it.
     */
    private PreventListAdapter preventAdapter;
    /**
     * Shared by every car-sign dialog. showCarSignDialog and onParkClick switch it between car
     * mode and single-park mode.
     */
    private PreventAdapter carSignAdapter;
    /**
     * initNoticeList creates all three notice adapters, but only the one chosen by VERSION_TYPE is
     * attached to lvNotify. The other two stay detached and still receive data calls in some
     * paths.
     */
    private NotifyTopAdapter shangNoticeAdapter;
    private NotifyListAdapter noticeAdapter;
    private NotifyAdapter lifanNoticeAdapter;
    /**
     * The popup layout and window are inflated and built once in showPhoneList, then reused for
     * every later phone list.
     */
    private View popupView;
    private PopupWindow phonePopup;
    /**
     * Each field holds only the most recently built dialog. lockParking and onBarrierAction
     * dismiss through these fields.
     */
    private android.support.v7.app.AlertDialog preventDialog, carSignDialog;
    /**
     * Written by showHouseList just before the house dialog opens and read by onChoiceLintener
     * when a house is picked. This carries the flag across the dialog round-trip.
     */
    private boolean isVisit = false;

    /**
     * The presenter's showPrevent receives the tapped PreventBean from the prevent dialog list
     * built in showPreventDialog.
     */
    PreventListAdapter.OnPreventClickListener onPreventClickListener = new PreventListAdapter.OnPreventClickListener() {
        @Override
        public void onPreventClick(PreventBean preventBean) {
            homePresenter.showPrevent(preventBean);
        }
    };

    //轮播图单击事件
    OnBannerItemClickListener bannerClickListener = new OnBannerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Only the page index leaves this class. The banner list itself is not read here.
            homePresenter.openBanner(position);
        }
    };

    //通告单击事件
    AdapterView.OnItemClickListener noticeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The VERSION_TYPE branches here must match the ones in initNoticeList. The position is
            // looked up in the adapter that is actually attached to lvNotify, and a mismatch would
            // read a different list.
            if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
                homePresenter.showNotify(lifanNoticeAdapter.getNotify(position));
            } else if (x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
                // The shang adapter holds ShangTopNoticeBean items, so its taps go to
                // showTopNotice rather than showNotify.
                homePresenter.showTopNotice(shangNoticeAdapter.getNoticeAt(position));
            } else {
                homePresenter.showNotify(noticeAdapter.getNotifyAt(position));
            }
        }
    };

    //商品单击事件
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position comes from lvGoods, which initGoodsList ties to goodsAdapter, so the
            // index matches that adapter's items.
            homePresenter.showGoodShop(goodsAdapter.getItem(position));
        }
    };

    //刷新事件
    MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // A pull-to-refresh gesture reloads the community data. The spinner is stopped later
            // by the onFinish of each refresh-aware request, not here.
            homePresenter.loadCommunityData();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // initRefresh turns load-more off with setLoadMore(false), so this override only
            // defers to the base listener.
            super.onRefreshLoadMore(materialRefreshLayout);
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    //房产选择单击事件
    BaseItemDialog.OnChoiceLintener onChoiceLintener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object object) {
            // The cast relies on showHouseList having filled the dialog with HousesBean items. Any
            // other item type would throw ClassCastException here.
            HousesBean housesBean = (HousesBean) object;
            // isVisit is the value showHouseList stored when the dialog was opened, not a value
            // read from the chosen house.
            homePresenter.showHouse(housesBean, isVisit);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned root itself. The binding
        // is kept for all later view access.
        homeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        return homeBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so homeBinding already exists when the presenter calls
        // back into view methods from initMain.
        homePresenter = new HomePresenterImpl(this);
        homePresenter.initMain();
        //初始化签到
        if (getContext().getResources().getString(R.string.VERSION_TYPE).equals("zdyl")) {
            homeBinding.llSignIn.setVisibility(View.VISIBLE);
        } else {
            homeBinding.llSignIn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        //姓名
        homeBinding.tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the user name, the more link, the community name or the sign-in row each
                // forwards to one presenter method with no local state.
                homePresenter.toUserInfo();
            }
        });

        //更多
        homeBinding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.toNotices();
            }
        });


        homeBinding.tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.selectCommunity();
            }
        });

        //签到
        homeBinding.llSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.signIn();
            }
        });

        //显示/隐藏
        homeBinding.llAllOrHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击区分全文显示还是隐藏
                homePresenter.setEntriesCollapsed(homeBinding.tvAllOrHide.getText().toString().equals("隐藏"));
            }
        });

        homeBinding.btKeeper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keeper button does not open anything directly. The presenter decides, and
                // the result may come back through loadServicePhones and showPhoneList.
                homePresenter.showKeeperPhones();
            }
        });
    }

    @Override
    public void initBanner() {
        try {
            // The transformer is built reflectively. If construction throws, startTurning and
            // setScrollDuration are skipped as well, because they sit in the same try block. The
            // click listener after the catch blocks is still set.
            homeBinding.convenientBanner.getViewPager().setPageTransformer(true, BannerPageTransformer.class.newInstance());
            // Pages turn every 5000 ms. onPause stops turning and onResume restarts it with the
            // same interval.
            homeBinding.convenientBanner.startTurning(5000);
            // Each page change animates over 2000 ms, which is less than the 5000 ms turn
            // interval, so one scroll ends before the next starts.
            homeBinding.convenientBanner.setScrollDuration(2000);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        homeBinding.convenientBanner.setOnItemClickListener(bannerClickListener);
    }

    @Override
    public void toSelectCommunity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity when it is already on top of the
        // task instead of stacking a second copy. Every navigation method in this class sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1 marks a community pick. onActivityResult forwards it unchanged to the
        // presenter.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setCommunityName(String communityName) {
        homeBinding.tvCommunity.setText(communityName);
    }

    @Override
    public void toPayment() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PayMentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void setUserName(String name) {
        homeBinding.tvUsername.setText(name);
    }

    @Override
    public void toOnlineReport() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OnlineReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showWarning(String error) {
        // Builds a plain message dialog with a single positive button. No other part of this class
        // reads the dialog after it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(error);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 marks the login screen. Like code 1, its result goes to the presenter's
        // handleActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void toAdvice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AikaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void loadBoundHouses(String communityId, String userId, String mobile) {
        // Only a true "Result" reaches showHousesList. A false result, a parse error or a network
        // failure produce no call and no message, and only the refresh spinner stops.
        sendRequest(ServiceApi.getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                // The cast assumes the observer delivers the body as a String. Every onSuccess in
                // this class makes the same assumption.
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getBoolean and getString throw JSONException when a key is missing. That is
                    // caught below and only logged.
                    boolean result = json.getBoolean("Result");
                    String data = json.getString("data");
                    if (result) {
                        // The anonymous TypeToken subclass keeps the generic List<HousesBean> type
                        // at runtime, so Gson builds HousesBean objects instead of untyped maps.
                        Type jsonType = new TypeToken<List<HousesBean>>() {
                        }.getType();
                        List<HousesBean> list = new Gson().fromJson(data, jsonType);
                        homePresenter.showHousesList(list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
            }

            @Override
            protected void onFinish() {
                // All three finishing calls are made, so the refresh layout stops whichever
                // indicator state it is in. The other refresh-aware requests repeat this block.
                homeBinding.refresh.finishRefresh();
                homeBinding.refresh.finishRefreshing();
                homeBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void toBindCommunity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), BindCommunityActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadBanners(String communityId) {
        sendRequest(ServiceApi.getNoticeDeskTopInfo(communityId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                // The first parse reads only the wrapper. The untyped data is turned into text
                // with toString and parsed a second time with the typed token. Most requests below
                // use this same two-step pattern.
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<BannerInfoBean> list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<BannerInfoBean>>() {
                    }.getType());
                    homePresenter.showBannerList(list);
                } else {
                    // Both a false result and a network failure pass null, so the presenter sees
                    // the same empty case either way.
                    homePresenter.showBannerList(null);
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                homePresenter.showBannerList(null);
            }

            @Override
            protected void onFinish() {
                homeBinding.refresh.finishRefresh();
                homeBinding.refresh.finishRefreshing();
                homeBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void toNotices() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NotifyActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadNotices(String communityId, int pageIndex, int pageSize, int type, String userId) {
        // "shang" builds fetch top notices from a different endpoint that takes only communityId.
        // pageIndex, pageSize, type and userId are ignored on that path.
        if (App.getContextObject().getString(R.string.VERSION_TYPE).equals("shang")) {
            sendRequest(ServiceApi.getErpTopNotice(communityId), new BaseObserver() {
                @Override
                protected void onStart() {
                    // The notice area is hidden as soon as the request starts. It stays hidden
                    // until updateNotifyList or showTopNoticeList is called with a non-empty list.
                    homeBinding.rlNotifyBg.setVisibility(View.GONE);
                }

                @Override
                protected void onSuccess(Object response) {
                    String reponseString = (String) response;
                    parseResponse(reponseString);
                }

                protected void parseResponse(String response) {
                    BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        List<ShangTopNoticeBean> list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<ShangTopNoticeBean>>() {
                        }.getType());
                        // Top notices go to updateTopNoticeList, while the other branch feeds
                        // updateNotifyList. The two flows reach different view methods.
                        homePresenter.updateTopNoticeList(list);
                    } else {
                        homePresenter.updateTopNoticeList(null);
                    }
                }


                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    homePresenter.updateTopNoticeList(null);
                }

                @Override
                protected void onFinish() {
                    homeBinding.refresh.finishRefresh();
                    homeBinding.refresh.finishRefreshing();
                    homeBinding.refresh.finishRefreshLoadMore();
                }
            });
        } else {
            sendRequest(ServiceApi.getCommunityNotificationTwList(communityId, pageIndex, pageSize, type, userId), new BaseObserver() {
                @Override
                protected void onStart() {
                    homeBinding.rlNotifyBg.setVisibility(View.GONE);
                }

                @Override
                protected void onSuccess(Object response) {
                    String reponseString = (String) response;
                    parseResponse(reponseString);
                }

                protected void parseResponse(String response) {
                    BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        List<NotifyInfoBean> list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<NotifyInfoBean>>() {
                        }.getType());
                        homePresenter.updateNotifyList(list);
                    } else {
                        homePresenter.updateNotifyList(null);
                    }
                }


                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    homePresenter.updateNotifyList(null);
                }

                @Override
                protected void onFinish() {
                    homeBinding.refresh.finishRefresh();
                    homeBinding.refresh.finishRefreshing();
                    homeBinding.refresh.finishRefreshLoadMore();
                }
            });
        }
    }

    @Override
    public void showNotifyList(List<NotifyInfoBean> infoBeans) {

        // "lifan" appends to its adapter and rebuilds the scrolling heading ticker from this batch
        // alone. Every other build prepends to noticeAdapter and leaves the ticker untouched.
        // updateNotifyList, by contrast, replaces the list.
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            lifanNoticeAdapter.appendNotifies(infoBeans);
            setNoticeTips(infoBeans);
        } else {
            noticeAdapter.prependItems(infoBeans);
        }
    }


    /**
     * 获取支付配置
     */
    @Override
    public void loadPayConfig(String communityId) {
        // Unlike most loaders, a false result here shows a message instead of passing null. The
        // payment permission list is only handed on when Result is true.
        sendRequest(ServiceApi.checkPayInfo(communityId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String responseString = (String) response;
                parseResponse(responseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<PermissionBean> permissionBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PermissionBean>>() {
                    }.getType());
                    homePresenter.showPermissionList(permissionBeans);
                } else {
                    showMsg("获取支付配置失败");
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg("获取支付配置失败");
            }

            @Override
            protected void onFinish() {
                homeBinding.refresh.finishRefresh();
                homeBinding.refresh.finishRefreshing();
                homeBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void clearList() {
    }

    @Override
    public void scanMiaodouDoors() {
        // Delegates straight to the SDK agent's static scan call. Nothing in this class receives
        // the scan result.
        MiaodouKeyAgent.scanDevices();
    }

    @Override
    public void initHeaderIcons() {
        // Only non-"lifan" builds get the left-hand header icons.
        if (!x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {

            Drawable drawableLeft2 = ContextCompat.getDrawable(getContext(), R.mipmap.location);

            // setCompoundDrawables draws a drawable at exactly its bounds, so the bounds must be
            // set first. The location icon is 20 dp square, converted to pixels for the current
            // screen.
            drawableLeft2.setBounds(0, 0, (int) ScreenUtils.dp2px(getContext(), 20f), (int) ScreenUtils.dp2px(getContext(), 20f));

            homeBinding.tvCommunity.setCompoundDrawables(drawableLeft2, null, null, null);//设置左


            Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.mipmap.index_user);

            // The user icon is 24 dp square, slightly larger than the 20 dp location icon.
            drawableLeft.setBounds(0, 0, (int) ScreenUtils.dp2px(getContext(), 24f), (int) ScreenUtils.dp2px(getContext(), 24f));

            homeBinding.tvUsername.setCompoundDrawables(drawableLeft, null, null, null);//设置左
        }
    }

    @Override
    public void updateNotifyList(List<NotifyInfoBean> list) {
        // A null list and an empty list are treated the same: both hide the notice area. Any other
        // list shows it.
        if (list == null || list.size() == 0) {
            homeBinding.rlNotifyBg.setVisibility(View.GONE);
        } else {
            homeBinding.rlNotifyBg.setVisibility(View.VISIBLE);
        }
        // The adapter is picked by the same VERSION_TYPE test as in initNoticeList. In "shang"
        // builds this fills noticeAdapter, which is not attached to lvNotify.
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            lifanNoticeAdapter.setNotifies(list);
        } else {
            noticeAdapter.setItems(list);
        }
    }

    @Override
    public void showTopNoticeList(List<ShangTopNoticeBean> list) {
        if (list == null || list.size() == 0) {
            homeBinding.rlNotifyBg.setVisibility(View.GONE);
        } else {
            homeBinding.rlNotifyBg.setVisibility(View.VISIBLE);
        }
        // The list is passed to the adapter even when it is null or empty. Only the visibility of
        // the background depends on its size.
        shangNoticeAdapter.setItems(list);
    }

    /**
     * 公告滚动效果
     */
    public void setNoticeTips(List<NotifyInfoBean> infoBeans) {
        // The ticker always gets at least two entries. With no notices it gets two single-space
        // strings. With three notices it gets their three headings in list order.
        List<String> tips = new ArrayList<>();
        if (infoBeans == null || infoBeans.size() == 0) {
            tips.add(" ");
            tips.add(" ");
        } else {
            for (NotifyInfoBean infoBean : infoBeans) {
                tips.add(infoBean.getHeading());
            }
        }

        homeBinding.looperView.setTipList(tips);
        // Only the heading text comes back on a tap, not the bean. The presenter has to find the
        // notice from that text alone.
        homeBinding.looperView.initCallBack(new LooperTextView.CallBack() {
            @Override
            public void onclick(String title) {
                homePresenter.openNoticeByHeading(title);
            }
        });
    }

    @Override
    public void initNoticeList() {
        // All three adapters are created whatever the build, so every later call that picks an
        // adapter by build type finds a non-null field.
        shangNoticeAdapter = new NotifyTopAdapter(getContext());
        noticeAdapter = new NotifyListAdapter(getContext());
        lifanNoticeAdapter = new NotifyAdapter(getContext());
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            homeBinding.lvNotify.setAdapter(lifanNoticeAdapter);
        } else if (x.app().getString(R.string.VERSION_TYPE).equals("shang")) {
            homeBinding.lvNotify.setAdapter(shangNoticeAdapter);
        } else {
            homeBinding.lvNotify.setAdapter(noticeAdapter);
        }

        // One click listener serves all builds. It branches on VERSION_TYPE itself to read the
        // right adapter.
        homeBinding.lvNotify.setOnItemClickListener(noticeClickListener);


    }

    @Override
    public void initGoodsList() {
        // A new adapter is created on every call. Calling this again drops the goods already shown
        // until showShopList fills it.
        goodsAdapter = new GoodsAdapter(getContext());


        homeBinding.lvGoods.setAdapter(goodsAdapter);

        homeBinding.lvGoods.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initServiceGrid() {
        // The adapter survives repeated calls, but a new GridLayoutManager is installed each time.
        if (serviceAdapter == null) {
            serviceAdapter = new ServiceAdapter(getContext(), this);
        }
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            // "lifan" builds use 4 columns and all other builds use 5. A list of 10 entries
            // therefore fills 3 rows in one case and 2 in the other.
            homeBinding.rlIndexView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            homeBinding.rlIndexView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        // Tells RecyclerView that content changes do not resize the view itself, so it can skip a
        // relayout of the parent.
        homeBinding.rlIndexView.setHasFixedSize(true);
        homeBinding.rlIndexView.setAdapter(serviceAdapter);
    }

    @Override
    public void loadRecommendGoods(String communityId) {
        sendRequest(ServiceApi.getHomePageRecommendGoods(communityId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    boolean result = json.getBoolean("Result");
                    // A missing "data" key throws JSONException here, which the catch below turns
                    // into a cleared goods list.
                    String data = json.getString("data");
                    // A false result or a parse error sends null, so the goods list is cleared
                    // rather than left stale.
                    if (result) {
                        Type jsonType = new TypeToken<List<GoodShopBean>>() {
                        }.getType();
                        List<GoodShopBean> list = new Gson().fromJson(data, jsonType);
                        homePresenter.showGoodShopList(list);
                    } else {
                        homePresenter.showGoodShopList(null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    homePresenter.showGoodShopList(null);
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                homePresenter.showGoodShopList(null);
            }

            @Override
            protected void onFinish() {
                homeBinding.refresh.finishRefresh();
                homeBinding.refresh.finishRefreshing();
                homeBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void showShopList(List<GoodShopBean> recommend) {
        // Replaces the goods shown in lvGoods. It assumes initGoodsList has already created
        // goodsAdapter.
        goodsAdapter.setData(recommend);
    }

    @Override
    public void toFlVisitorPass() {
    }

    @Override
    public void toKeyList() {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), KeyListActivity.class);
        startActivity(intent);
    }

    @Override
    public void showGoodShop(GoodShopBean item) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        // The web screen receives only the resource ID, so item must not be null.
        intent.putExtra("GoodsID", item.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void toFlOpen() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), FlOpenActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadDoorCards(String communityId, String mobile) {
        sendRequest(ServiceApi.getDoorCardList(communityId, mobile), new BaseObserver() {
            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // A false result is silent: no list reaches the presenter and no message is shown.
                // Only a network failure shows its message.
                if (baseResponse.isResult()) {
                    List<OpenBean> openBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<OpenBean>>() {
                    }.getType());
                    homePresenter.showOpenList(openBeans);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                ((MainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void requestDoorOpen(String commId, String mobile, String personCode) {

    }

    @Override
    public void showMainList(List<MainBean> list) {
        // Fills the service grid. It assumes initServiceGrid has already created serviceAdapter.
        serviceAdapter.setData(list);
    }

    @Override
    public void loadPreventList(String communityId, String userId) {
        // The first load and reloadPreventList hit different endpoints but parse identically.
        // Neither calls the refresh-finishing block, because both use the activity progress
        // indicator instead.
        sendRequest(ServiceApi.getPreventList(communityId, userId), new BaseObserver() {
            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            // Both prevent-list requests parse the same way. The first hands the list to the
            // presenter's showPreventList and the reload hands it to its updatePreventList.
            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<PreventBean> preventBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PreventBean>>() {
                    }.getType());
                    homePresenter.showPreventList(preventBeans);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                ((MainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void reloadPreventList(String communityId, String userId) {
        // Used after the prevent dialog is already open. The presenter's updatePreventList is
        // expected to push the new data through refreshPreventDialog.
        sendRequest(ServiceApi.getRefreshedPreventList(communityId, userId), new BaseObserver() {
            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<PreventBean> preventBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PreventBean>>() {
                    }.getType());
                    homePresenter.updatePreventList(preventBeans);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                ((MainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void toSignUpNotices() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NotifyActivity.class);
        // The NotifyActivity.IsSignUp extra set to true opens the same notice screen as toNotices
        // in its sign-up variant.
        intent.putExtra(NotifyActivity.IsSignUp, true);
        startActivity(intent);
    }

    @Override
    public void toSurvey() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), VisitActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCarSignDialog(List<PreventBean> list) {
        // The same adapter is reused across dialogs. It is put into car mode here, and
        // onParkClick later switches it out of car mode with a single PreventBean.
        if (carSignAdapter == null) {
            // The adapter is given this as its PreventListener, so taps inside the car-sign dialog
            // come back through onParkClick and onBarrierAction.
            carSignAdapter = new PreventAdapter(getContext(), this);
        }
        carSignAdapter.setCars(list);
        carSignAdapter.setCarMode(true);
        // A new dialog is built on each call. The field keeps only the latest one, which
        // onBarrierAction dismisses before sending.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        // The layout is inflated without a parent because the dialog builder attaches it through
        // setView.
        DialogCarSignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_car_sign, null, false);
        binding.rlView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlView.setHasFixedSize(true);
        binding.rlView.setAdapter(carSignAdapter);
        builder.setView(binding.getRoot());
        carSignDialog = builder.create();
        //输入
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is filtered on every edit with the trimmed text. Typing " AB1 "
                // filters by "AB1", and clearing the field filters by the empty text.
                carSignAdapter.filter(s.toString().trim());
            }
        });

        //取消
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever dialog the field holds. That is the one built by this call
                // unless a later call has replaced it.
                carSignDialog.dismiss();
            }
        });


        carSignDialog.show();
    }

    @Override
    public void showPreventDialog(List<PreventBean> list) {

        // The adapter is created once and reused. refreshPreventDialog depends on it already
        // existing, so this method must run first.
        if (preventAdapter == null) {
            preventAdapter = new PreventListAdapter(getContext(), onPreventClickListener);
        }

        // The adapter's data is replaced on every show, so an older dialog that shares it also
        // shows the new list.
        preventAdapter.setData(list);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        DialogPreventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_prevent, null, false);
        //开启
        binding.tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on button sends state 1 and the off button sends 0. The presenter receives
                // only that number, not the selected bean.
                homePresenter.switchParkingLock(1);
            }
        });
        //关闭
        binding.tvOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.switchParkingLock(0);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setAdapter(preventAdapter);

        builder.setView(binding.getRoot());
        // The created dialog is kept in preventDialog so that lockParking can dismiss it before its
        // request starts.
        preventDialog = builder.create();
        preventDialog.show();
    }

    @Override
    public void lockParking(String carSign, int state, String commId) {
        // Expects showPreventDialog to have shown the dialog already.
        preventDialog.dismiss();
        // The carSign, state and commId values from the presenter go to the request unchanged.
        sendRequest(ServiceApi.qfYunLockCar(carSign, state, commId), new BaseObserver() {
            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // On success the presenter shows the service entries again. On failure the data
                // field's text is shown as the message.
                if (baseResponse.isResult()) {
                    showMsg("操作成功");
                    homePresenter.showServiceEntries();
                } else {
                    // On a false result the server's data text is shown as is, with no parsing.
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                ((MainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void refreshPreventDialog(List<PreventBean> list) {
        // Updates the list inside an already open prevent dialog without building a new dialog.
        preventAdapter.setData(list);
    }

    /**
     * 获取电话信息
     */
    @Override
    public void loadServicePhones(String communityId, String roomId) {
        // The request is silent on every failure path. A false result, a parse error or a network
        // error leave the phone list unchanged, and the refresh spinner is not touched.
        sendRequest(ServiceApi.getCommunityServiceTel(communityId, roomId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    boolean result = json.getBoolean("Result");
                    String data = json.getString("data");
                    if (result) {
                        Type jsonType = new TypeToken<List<PhoneBean>>() {
                        }.getType();
                        List<PhoneBean> list = new Gson().fromJson(data, jsonType);
                        // Only a true "Result" produces a list. The presenter receives it through
                        // showPhoneList, which in this class opens the phone popup.
                        homePresenter.showPhoneList(list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void toOpenDoor() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), OpenDoorActivity.class);
        startActivity(intent);
    }

    @Override
    public void toHousesLease() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HousesLeaseMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void toShareKey() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ShareKeyActivity.class);
        startActivity(intent);
    }

    /**
     * 签到弹框
     */
    @Override
    public void showSignInDialog(String text) {
        // A plain Dialog with a custom style is used so the layout can be centered through its
        // window gravity.
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        DialogScoreSigninBinding scoreSigninBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_score_signin, null, false);
        scoreSigninBinding.tvScoreCheckin.setText(text);
        dialog.setContentView(scoreSigninBinding.getRoot());
        Window windw = dialog.getWindow();
        assert windw != null;
        windw.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = windw.getAttributes();
        windw.setAttributes(lp);
        dialog.show();
    }

    /**
     * 签到
     */
    @Override
    public void signIn(String communityId, String userId) {
        // On success the reward is read from the data object and passed on. A false result or
        // unreadable data shows the raw data text instead, and a network failure shows a fixed
        // message.
        sendRequest(ServiceApi.dailyCheckIn(communityId, userId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String responseString = (String) response;
                parseResponse(responseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
                        // optInt gives 0 when "RewardPoint" is absent or not a number, so a reply
                        // whose data is {} still reaches showSignInReward with 0.
                        int rewardPoint = jsonObject.optInt("RewardPoint");
                        homePresenter.showSignInReward(rewardPoint);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When the data text is not a JSON object, that text itself is shown as
                        // the message.
                        showMsg(baseResponse.getData().toString());
                    }

                } else {
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg("签到失败");
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void setProgressVisible(boolean flag) {
        ((MainActivity) getActivity()).setProgressVisible(flag);
    }

    @Override
    public void toQrCode(boolean isCust) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), QrCodeActivity.class);
        // IsCust tells QrCodeActivity which variant to show. showDoor opens the same activity with
        // different extras.
        intent.putExtra("IsCust", isCust);
        startActivity(intent);
    }

    @Override
    public void showDoor(LiLinDoorBean bean, boolean isVisit, String roomId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), QrCodeActivity.class);
        // This putExtra overload only compiles if LiLinDoorBean is Serializable or Parcelable, so
        // the bean travels inside the intent.
        intent.putExtra("LiLinDoorBean", bean);
        intent.putExtra("IsVisit", isVisit);
        intent.putExtra("RoomID", roomId);
        startActivity(intent);
    }

    @Override
    public void onParkClick(String id) {
        // Looks up the barrier gate state for one car id. On success the shared car-sign adapter
        // leaves car mode and shows that single PreventBean.
        sendRequest(ServiceApi.getBarrierGateState(id), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String responseString = (String) response;
                parseResponse(responseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    PreventBean preventBean = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<PreventBean>() {
                    }.getType());
                    // The park bean is stored before car mode is turned off, so the adapter has
                    // the data it needs when it switches view.
                    carSignAdapter.setPark(preventBean);
                    carSignAdapter.setCarMode(false);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void onBarrierAction(String communityId, String userId, int isWaves) {
        // The car-sign dialog is closed before the request starts. The outcome is reported only
        // through a message afterwards.
        carSignDialog.dismiss();
        sendRequest(ServiceApi.lockCar(communityId, userId, isWaves), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String responseString = (String) response;
                parseResponse(responseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // The data text is shown whether Result is true or false. The result flag is never
                // read here.
                showMsg(baseResponse.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 公告信息
     */
    @Override
    public void loadAnnouncements(String communityId, int type, String userId) {
        // A false result and a network failure both pass null to showNotifyList. The refresh
        // spinner is not stopped here.
        sendRequest(ServiceApi.getAnnouncement(communityId, type, userId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                BaseResponse<Object> baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<NotifyInfoBean> notifyInfoBeans = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<NotifyInfoBean>>() {
                    }.getType());
                    homePresenter.showNotifyList(notifyInfoBeans);
                } else {
                    homePresenter.showNotifyList(null);
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                homePresenter.showNotifyList(null);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void toWebPage(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void showBanners(String[] urls) {
        // Each banner URL is logged. urls must not be null, or this loop throws before any page is
        // set.
        for (String url : urls) {
            Log.d("轮播", url);

        }

        // Arrays.asList wraps the array as the page list. Each page is drawn by a new
        // NetworkImageHolderView.
        homeBinding.convenientBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, Arrays.asList(urls))
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    public void toBannerPage(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("Url", url);
        // Only the "zdyl" build adds the "state" extra. The same rule is used in
        // toCommunityInfoPage.
        if(x.app().getString(R.string.VERSION_TYPE).equals("zdyl")){
            intent.putExtra("state","zdyl");
        }
        startActivity(intent);
    }

    @Override
    public void toNewsPage(String url, String infoId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NewsWebView.class);
        intent.putExtra("Url", url);
        intent.putExtra("InfoId", infoId);
        // Type 0 is the only value this method passes. showTopNotice opens the same NewsWebView
        // with different extras.
        intent.putExtra("Type", 0);
        startActivity(intent);
    }

    @Override
    public void toUserInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showCallDialog(final String phone) {
        // The custom phone layout shows the number as its title. Cancel closes the dialog, and
        // confirm starts the permission flow in callPhone.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        builder.setView(view);
        tvTitle.setText(phone);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(phone);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    //拨打电话
    public void callPhone(final String phone) {
        // Asks for CALL_PHONE through the base fragment. The callback's Object is cast to Boolean,
        // so the base class must deliver a Boolean.
        requestPermission(Manifest.permission.CALL_PHONE, new ResultCallback() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean granted) {
                if (granted) {
                    // When the permission is granted, ACTION_DIAL opens the dialer with the number
                    // filled in, and the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    //未授权，复制号码
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(
                            Activity.CLIPBOARD_SERVICE);
                    // When the permission is denied, the number is copied to the clipboard under a
                    // fixed label, and a message tells the user to dial it by hand.
                    ClipData clipData = ClipData.newPlainText("报事联系电话", phone);
                    assert clipboardManager != null;
                    clipboardManager.setPrimaryClip(clipData);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 (community pick) and 2 (login) started here, along with any others, go
        // to the presenter unchanged.
        homePresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped while the fragment is paused and restarted in onResume, so it
        // turns only while visible.
        if (homeBinding.convenientBanner != null) {
            homeBinding.convenientBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeBinding.convenientBanner != null) {
            homeBinding.convenientBanner.startTurning(5000);
        }
        // The presenter is asked to reload the service phones and the binding on every resume, not
        // only the first.
        homePresenter.loadServicePhones();
        homePresenter.refreshBinding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInput(String content) {
        // The service grid reports a tapped entry's content string. The presenter decides which
        // screen or action it maps to.
        homePresenter.onServiceClick(content);
    }

    @Override
    public void initRefresh() {
        // Sets the sun indicator style, disables load-more and attaches the listener, which
        // reloads community data on pull.
        homeBinding.refresh.setSunStyle(true);
        homeBinding.refresh.setLoadMore(false);
        homeBinding.refresh.setMaterialRefreshListener(materialRefreshListener);
    }

    @Override
    public void showHouseList(List<HousesBean> houses, boolean flag) {
        // The flag must be stored before the dialog opens, because onChoiceLintener reads it later
        // when a house is chosen.
        isVisit = flag;
        // The list and the "RoomSign" text are handed to the dialog, which reports the chosen item
        // back through onChoiceLintener.
        new BaseItemDialog(getContext(), onChoiceLintener).setSingleChoiceItems(houses, "RoomSign").show();
    }

    @Override
    public void loadLiLinDoors(String communityId, String roomId, final boolean isVisit) {
        // isVisit is final so the observer can read it after this method returns, and roomId is
        // forwarded the same way.
        sendRequest(ServiceApi.getLingLingDoorList(communityId, roomId), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                String reponseString = (String) response;
                parseResponse(reponseString);
            }

            protected void parseResponse(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);

                    // optBoolean gives false when "Result" is missing or not a boolean, so such a
                    // reply takes the message branch.
                    if (json.optBoolean("Result")) {
                        LiLinDoorBean doorBean = new Gson().fromJson(json.optString("data"), new TypeToken<LiLinDoorBean>() {
                        }.getType());
                        // isVisit and roomId come from the enclosing call and are passed through
                        // unchanged to the door screen.
                        homePresenter.showDoor(doorBean, isVisit, roomId) ;
                    } else {
                        // On a false result the data string is shown as the message. A network
                        // failure shows the observer's message instead.
                        showMsg(json.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setAllOrHideText(String text) {
        homeBinding.tvAllOrHide.setText(text);
    }

    @Override
    public void toSpecialServices() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SpecialServicesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toGoodsList(String typeId, String name, boolean isSpecialServices, boolean isValueAdd) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), GoodsListActivity.class);
        intent.putExtra(GoodsListActivity.TYPE_ID, typeId);
        intent.putExtra(GoodsListActivity.TYPE_NAME, name);
        intent.putExtra(GoodsListActivity.IS_SPECIAL_SERVICES, isSpecialServices);
        intent.putExtra(GoodsListActivity.IS_VALUE_ADD, isValueAdd);
        startActivity(intent);
    }

    @Override
    public void toLease() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LeaseMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showKeeperAvatar(String avatar) {

        // A non-empty avatar URL loads with a loading placeholder and falls back to the default
        // head image on error. An empty value loads the default directly. Both are resized to 160
        // by 160 pixels.
        if (!BaseUtils.isEmpty(avatar)) {
            Picasso.with(getContext()).load(avatar).placeholder(R.mipmap.loading)
                    .resize(160, 160).error(R.mipmap.my_head).into(homeBinding.imgKeeper);
        } else {
            Picasso.with(getContext()).load(R.mipmap.my_head).resize(160, 160).into(homeBinding.imgKeeper);
        }


    }

    @Override
    public void showPhoneList(List<PhoneBean> list) {
        // The popup layout and window are built on the first call only. Later calls reuse both and
        // only rebind the list.
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_phone, null);
        }

        if (phonePopup == null) {
            phonePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A focusable popup takes key input, so back and outside taps go to the popup instead
            // of the screen under it.
            phonePopup.setFocusable(true);
            phonePopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            phonePopup.setAnimationStyle(R.style.pop_anim_style);
        }
        // A new adapter is made on each call with this as listener, so taps on a number come back
        // through onPhoneClick.
        PhoneListAdapter adapter = new PhoneListAdapter(getContext(), this);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_phone);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setData(list);

        // The cancel listener is set again on each call. It dismisses the same reused popup.
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopup.dismiss();
            }
        });
        // The popup is anchored to the activity's root decor view and centered with no offset,
        // covering the screen at full width and height.
        phonePopup.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void toCommunityInfoPage(String url, int type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("Url", url);
        // currType passes the caller's type to the web screen. The "zdyl"-only state extra below
        // follows the same rule as toBannerPage.
        intent.putExtra("currType", type);
        // Same "zdyl"-only "state" extra as in toBannerPage.
        if(x.app().getString(R.string.VERSION_TYPE).equals("zdyl")){
            intent.putExtra("state","zdyl");
        }
        startActivity(intent);
    }

    @Override
    public void showTopNotice(String url, int type, String infoId, ShangTopNoticeBean shangTopNoticeBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NewsWebView.class);
        intent.putExtra("Url", url);
        intent.putExtra("currType", type);
        intent.putExtra("InfoId", infoId);
        // NewType is fixed at 2 for top notices. IsEnd is read from the bean, so
        // shangTopNoticeBean must not be null.
        intent.putExtra("NewType", 2);
        intent.putExtra("IsEnd", shangTopNoticeBean.getIsEnd());
        startActivity(intent);
    }

    @Override
    public void onPhoneClick(PhoneBean phoneBean) {

        // A null bean is ignored. Otherwise its mobile number goes through the same permission
        // flow as the call dialog.
        if (phoneBean != null) {
            callPhone(phoneBean.getMobileTel());
        }

    }
}
