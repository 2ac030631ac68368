/*
 * Home-grid page for house rental and sale. Three entry rows open the rental list (with the title
 * 出租 or 二手房) or the listing publisher. Below them is the first page of the newest rent listings.
 * loadNewest fetches the listings on start and on every pull-to-refresh, and a tapped row opens
 * the detail page with its bean. One shared click listener sends each entry row and the back
 * button to its destination.
 */
package tw.solvetro.android.ui.Index;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;

import app.adapter.LeaseListAdapter;
import app.databinding.HousesLeaseMainBinding;

import org.xutils.x;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import tw.solvetro.android.app.LoginManager;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Lease.LeaseHouseDetailActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendActivity;
import tw.solvetro.android.ui.User.LoginActivity;

import zdyl.cust.android.R;

/**
 * 房屋租售（首页宫格）：出租、二手房打开租售列表，委托打开发布；下面是最新的出租房源
 */
public class HousesLeaseMainActivity extends BaseActivity {
    /**
     * Only one page of this size is ever loaded here; there is no load-more.
     */
    private static final int PAGE_SIZE = 10;

    private HousesLeaseMainBinding binding;
    private LeaseListAdapter leaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_houses_lease_main);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.showBack(true);
        titleBar.showTitle(true, getString(R.string.index_house_lease));
        // iv_back comes from the layout that the title bar sets up, so the lookup must follow the
        // TitleBarImpl setup.
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        // The lease pages have no pictures of their own to turn.
        binding.convenientBanner.setVisibility(View.GONE);
        binding.llRent.setOnClickListener(clickListener);
        binding.llSecondhand.setOnClickListener(clickListener);
        binding.llEntrust.setOnClickListener(clickListener);

        leaseAdapter = new LeaseListAdapter(this);
        binding.lvLease.setAdapter(leaseAdapter);
        binding.lvLease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HousesLeaseMainActivity.this, LeaseHouseDetailActivity.class);
                intent.putExtra("LeaseHouseInfoBean", leaseAdapter.getItem(position));
                startActivity(intent);
            }
        });
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadNewest();
            }
        });
        loadNewest();
    }

    /** The first page of rent listings, newest first. */
    private void loadNewest() {
        // The first filter argument is an empty string when the package name equals
        // tw.solvetro.android, and the package name itself for any other build. The request asks
        // for page 1 with PAGE_SIZE rows, and the remaining filters are left empty or zero.
        addRequest(ServiceApi.getRentalList(x.app().getPackageName().equals("tw.solvetro.android") ? "" : x.app().getPackageName(),
                "", "", "", "", 1, PAGE_SIZE, 0, 0), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object result) {
                BaseResponse response = new Gson().fromJson((String) result, BaseResponse.class);
                // When the result flag is false the list is left unchanged and no message is
                // shown.
                if (response.isResult()) {
                    // The data field is turned back into a string and parsed again as a typed
                    // list, because BaseResponse holds it untyped.
                    List<LeaseHouseInfoBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<LeaseHouseInfoBean>>() {}.getType());
                    leaseAdapter.setData(list);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netError, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                // Stops the refresh spinner started by the pull gesture; for the first load, which
                // is not started by a pull, this call just ends quietly.
                binding.refresh.finishRefresh();
            }
        });
    }

    /**
     * An instance field initializer runs during construction, before onCreate, so the listener is
     * non-null when onCreate registers it.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    // Returns instead of breaking, so the empty intent is never started.
                    return;
                case R.id.ll_rent:
                    intent.setClass(HousesLeaseMainActivity.this, HousesLeaseActivity.class);
                    intent.putExtra("title", "出租");
                    break;
                case R.id.ll_secondhand:
                    intent.setClass(HousesLeaseMainActivity.this, HousesLeaseActivity.class);
                    intent.putExtra("title", "二手房");
                    break;
                // Reached by ll_entrust, the only other id this listener is registered on. Users
                // who are not logged in are sent to the login screen instead of the publisher.
                default:
                    // 委托: publish a listing, after logging in.
                    if (LoginManager.getInstance().isLogin()) {
                        intent.setClass(HousesLeaseMainActivity.this, LeaseHouseSendActivity.class);
                    } else {
                        intent.setClass(HousesLeaseMainActivity.this, LoginActivity.class);
                    }
                    break;
            }
            startActivity(intent);
        }
    };
}
