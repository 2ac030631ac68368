/*
 * Runs the online payment screen: a title bar, a house selector and four tab labels over a
 * ViewPager of four fragment pages. A BillPresenter, held through the HouseSelectView type, is
 * created and initialised in onCreate and drives the screen through the HouseFeesView callbacks
 * here. It receives tab taps and house choices, then calls back to recolour tab labels, switch
 * pages, show the house dialog and set the house name. The first page depends on the VERSION_TYPE
 * string resource, and switchView indexes into that same fragment list, so tab indexes from the
 * presenter must follow its order.
 */
package tw.solvetro.android.ui.PayMent;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.adapter.TabPagerAdapter;
import app.databinding.PaymentLayoutBinding;
import app.fees.BillPresenter;
import app.payment.ui.AdvancePaymentFragment;
import app.payment.ui.CurrentFeesFragment;
import app.payment.ui.CurrentFeesFragment2;
import app.payment.ui.MonthBillFragment;
import app.payment.ui.PaymentHistoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import paycontract.HouseFeesView;
import pay.view.HouseSelectView;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.view.BaseItemDialog;

import zdyl.cust.android.R;

/**
 * 在线缴费
 */
public class PayMentActivity extends BaseNewActivity implements HouseFeesView {
    private PaymentLayoutBinding binding;
    private List<Fragment> fragments;
    private CurrentFeesFragment defaultFragment;//默认当前费用
    private CurrentFeesFragment2 wxFragment;
    private MonthBillFragment monthBillFragment;//按月查询
    private PaymentHistoryFragment historyFragment;//缴费历史
    private AdvancePaymentFragment advanceFragment;//预缴记录
    /**
     * Declared as HouseSelectView but holds a BillPresenter; tab taps, house choice and the
     * customer and community getters all go through it.
     */
    private HouseSelectView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before the presenter because every callback in this class reads
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_payment);
        presenter = new BillPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        binding.includedTitlebar.ivBack.setImageResource(R.mipmap.back_white);
        binding.includedTitlebar.tvTitle.setText(getString(R.string.index_online_paymeny));
        binding.includedTitlebar.tvRight.setVisibility(View.VISIBLE);
        binding.includedTitlebar.tvRight.setText("积分");
    }

    @Override
    public void initViewPage() {
        fragments = new ArrayList<>();
        wxFragment = new CurrentFeesFragment2();
        defaultFragment = new CurrentFeesFragment();
        monthBillFragment = new MonthBillFragment();
        historyFragment = new PaymentHistoryFragment();
        advanceFragment = new AdvancePaymentFragment();
        // Page 0 is CurrentFeesFragment2 when VERSION_TYPE equals "wx", otherwise
        // CurrentFeesFragment; both are built either way, but only one is added, so the other
        // stays detached.
        if (x.app().getString(R.string.VERSION_TYPE).equals("wx")) {
            fragments.add(wxFragment);
        }else {
            fragments.add(defaultFragment);
        }
        // The remaining pages follow in fixed order at indexes 1 to 3: month bill, payment
        // history, then advance payments.
        fragments.add(monthBillFragment);
        fragments.add(historyFragment);
        fragments.add(advanceFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager, fragments);
        binding.viewPager.setAdapter(adapter);
        //禁止滑动
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setCurrentItem(0, false);
        // Keeping as many offscreen pages as there are fragments (four) means no page is destroyed
        // when another is shown, so each keeps its state between tab switches.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initListener() {
        binding.includedTitlebar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includedTitlebar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points go against the fees selected on the current-fees page; the wx page has none.
                if (defaultFragment.isAdded()) {
                    defaultFragment.useScore();
                }
            }
        });
        binding.cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectHouse();
            }
        });
        binding.currentFeesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab taps only report a tab constant; the presenter then calls switchView and the
                // colour and background setters below.
                presenter.setSelectedIndex(BillPresenter.TAB_CURRENT_FEES);
            }
        });
        binding.monthBillText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setSelectedIndex(BillPresenter.TAB_MONTH_BILL);
            }
        });
        binding.paymentHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setSelectedIndex(BillPresenter.TAB_PAYMENT_HISTORY);
            }
        });
        binding.currentAdvanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setSelectedIndex(BillPresenter.TAB_CURRENT_ADVANCE);
            }
        });
    }

    /**
     * color and backgroundRes are resource ids, resolved through ContextCompat before they reach
     * the view; the same holds for each of the eight setters.
     */
    @Override
    public void setTvCurrentAdvanceTextColor(int color) {
        binding.currentAdvanceText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvCurrentAdvanceBackground(int backgroundRes) {
        binding.currentAdvanceText.setBackgroundDrawable(ContextCompat.getDrawable(this, backgroundRes));
    }

    @Override
    public void setTvPayMentHistoryTextColor(int color) {
        binding.paymentHistoryText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvPayMentHistoryBackground(int backgroundRes) {
        binding.paymentHistoryText.setBackgroundDrawable(ContextCompat.getDrawable(this, backgroundRes));
    }

    @Override
    public void setTvMonthBillTextColor(int color) {
        binding.monthBillText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvMonthBillBackground(int backgroundRes) {
        binding.monthBillText.setBackgroundDrawable(ContextCompat.getDrawable(this, backgroundRes));
    }

    @Override
    public void setTvCurrentFeesTextColor(int color) {
        binding.currentFeesText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvCurrentFeesBackground(int backgroundRes) {
        binding.currentFeesText.setBackgroundDrawable(ContextCompat.getDrawable(this, backgroundRes));
    }

    @Override
    public void switchView(int index) {
        binding.viewPager.setCurrentItem(index, false);
        // All pages stay alive offscreen, so showing one again does not resume it through the
        // fragment lifecycle; onResume is called directly to rerun its resume logic on every
        // switch. index must lie in 0 to 3, or get throws IndexOutOfBoundsException.
        fragments.get(index).onResume();
    }

    @Override
    public void showHouseList(List<HousesBean> houseBeen) {
        // Shows the houses in a single-choice dialog, passing "RoomSign" along with the list; the
        // picked item reaches houseChoiceListener.
        new BaseItemDialog(this, houseChoiceListener).setSingleChoiceItems(houseBeen, "RoomSign").show();
    }

    @Override
    public void setCurrHouseName(String displayName) {
        binding.cityText.setText(displayName);
    }

    @Override
    public void sendNotifyDataBroadcast() {
        // Sends an implicit broadcast with this action and no extras; only receivers registered
        // for the same action string get it.
        Intent intent = new Intent("tw.solvetro.android.NOTIFY_DATA");
        sendBroadcast(intent);//发送一条动态广播
    }

    /**
     * The dialog hands back a plain Object, which is cast to HousesBean before the presenter is
     * told which house to show; any other type would throw ClassCastException.
     */
    BaseItemDialog.OnChoiceLintener houseChoiceListener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object select) {
            HousesBean houseBean = (HousesBean) select;
            presenter.showHouse(houseBean);
        }
    };

    @Override
    public void showReTry(boolean reTry) {

    }

    /**
     * Returns the presenter's customer id, and the method below its community id, without change.
     */
    public String getCustid() {
        return presenter.getCustId();
    }

    public String getCommid() {
        return presenter.getCommunityId();
    }


}
