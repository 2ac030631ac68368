/*
 * Shows the members of the current house in one RecyclerView, swapping between HousePresentAdapter
 * and HouseMemberAdapter when the tab changes. onCreate calls init and then loadUserInfo on
 * PresentPresenterImpl; getUserInfo fetches the list and hands the raw data to onPresentsLoaded.
 * The presenter then fills a tab through setList or removeList, each of which also attaches its
 * adapter, and it styles the two tabs through the four colour and background setters. Remove taps
 * go to onUnbindClick, and the unbind request reports both success and refusal back through
 * onUnbindFailed.
 */
package tw.solvetro.android.ui.House;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import api.ServiceApi;
import app.databinding.HouseUserBinding2;
import app.house.adapter.HouseMemberAdapter;
import app.house.adapter.HousePresentAdapter;
import app.house.presenter.PresentPresenterImpl;
import house.contract.PresentContract;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.house.HousePresentBean;

import zdyl.cust.android.R;

/**
 * 房屋成员：激活 / 移除两个页签，业主可移除成员或邀请新成员。
 */
public class HouseUserActivity extends BaseActivity implements PresentContract.PresentView, HousePresentAdapter.RemoveListener {
    private HouseUserBinding2 binding;
    private PresentContract.PresentPresenter presenter;
    private HousePresentAdapter presentAdapter;
    /**
     * Created in initRecycleview but attached only when removeList runs.
     */
    private HouseMemberAdapter memberAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_user);
        presenter = new PresentPresenterImpl(this);
        presenter.init();
        // The presenter is initialised before the member list is requested.
        presenter.loadUserInfo();
    }

    @Override
    public void initTitleBar() {
        binding.stateText.setText("房屋成员");
        binding.titleLeftText.setText("返回");
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.presenterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 is the active-member list and tab 1 is the removed list.
                presenter.onTabSelected(0);
            }
        });
        binding.removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTabSelected(1);
            }
        });
        binding.requestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRequestUser();
            }
        });
    }

    @Override
    public void initRecycleview() {
        presentAdapter = new HousePresentAdapter(this, this);
        memberAdapter = new HouseMemberAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The active-member adapter is attached first, so it is the default tab.
        binding.recyclerView.setAdapter(presentAdapter);
    }

    @Override
    public void remove(HousePresentBean change) {
        presenter.onUnbindClick(change);
    }

    @Override
    public void getUserInfo(String userID, String communityID, String roomID) {
        addRequest(ServiceApi.getHouseUserList(userID, communityID, roomID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onPresentsLoaded(data);
            }
        });
    }

    @Override
    public void setList(List<HousePresentBean> list) {
        presentAdapter.setPresents(list);
        // The adapter is attached again because removeList may have swapped in the member adapter.
        binding.recyclerView.setAdapter(presentAdapter);
    }

    @Override
    public void removeList(List<HousePresentBean> list) {
        memberAdapter.setMembers(list);
        binding.recyclerView.setAdapter(memberAdapter);
    }

    @Override
    public void tvPresentBanckgrand(int id) {
        // Takes a drawable resource id, not a colour value.
        binding.presenterText.setBackgroundResource(id);
    }

    @Override
    public void tvPresentTextColor(int id) {
        // ContextCompat resolves a colour resource id, so callers pass R.color ids rather than
        // colour ints.
        binding.presenterText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void tvRemoveBankgrand(int id) {
        binding.removeText.setBackgroundResource(id);
    }

    @Override
    public void tvRemoveTextColor(int id) {
        binding.removeText.setTextColor(ContextCompat.getColor(this, id));
    }

    @Override
    public void unBinding(String reletionID) {
        addRequest(ServiceApi.unBinding(reletionID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // Success data and refusal text both go to onUnbindFailed, so the presenter
                // handles either outcome.
                presenter.onUnbindFailed(data);
            }

            @Override
            protected void onRefused(String msg) {
                presenter.onUnbindFailed(msg);
            }
        });
    }

    @Override
    public void toRequestUserActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RequestUserActivity.class);
        // Started without a result, and nothing here reloads the member list when that screen
        // returns.
        startActivity(intent);
    }
}
