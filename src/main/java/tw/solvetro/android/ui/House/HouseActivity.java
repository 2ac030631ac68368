/*
 * Lists the user's bound houses in two groups through HouseAdapter and lets the user switch to,
 * unbind or add a house, with HouseListPresenterImpl deciding what each tap means. Server calls
 * are wrapped in HouseObserver, and their raw data is handed to presenter methods such as
 * onHousesLoaded, onBindResponse and onBindFailed. Switching asks for confirmation in a dialog
 * before presenter.requestCommunity runs. Adding a house opens CommunitySelectActivity without
 * expecting a result, and onRestart reloads the list when this screen comes back.
 */
package tw.solvetro.android.ui.House;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import api.ServiceApi;
import app.databinding.HouseBinding;
import app.house.adapter.HouseAdapter;
import app.house.presenter.HouseListPresenterImpl;
import house.contract.HouseContract;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.house.HouseBean;
import tw.solvetro.android.bean.house.HousesBean;

import zdyl.cust.android.R;

/**
 * 我的房屋：当前房屋和其他房屋两组，切换、解绑、添加房屋。
 */
public class HouseActivity extends BaseActivity implements HouseContract.HouseListView, HouseAdapter.HouseActionListener {
    private HouseBinding binding;
    private HouseContract.HouseListPresenter presenter;
    private HouseAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house);
        presenter = new HouseListPresenterImpl(this);
        presenter.init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从绑定流程回来时刷新列表
        presenter.loadHouses();
    }

    @Override
    public void initTitleBar() {
        binding.titleText.setText("我的房屋");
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
        binding.addHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHouseSelect();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        adapter = new HouseAdapter(this, this);
        binding.houseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.houseRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onclick(HousesBean housesBean, int section, int position) {
        // 第 0 组是当前房屋
        presenter.onHouseClicked(housesBean, section, position);
    }

    @Override
    public void delete(HousesBean housesBean, int section, int position) {
        presenter.onHouseUnbind(housesBean, section, position);
    }

    @Override
    public void initHouse(String communityID, String userID, String mobile) {
        addRequest(ServiceApi.getBindingRoomList(communityID, userID, mobile), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onHousesLoaded(data);
            }
        });
    }

    @Override
    public void autoBindingRoom(String userID, String communityID) {
        // Both the success data and a refusal are ignored here; only the progress dialog and
        // network failures are shown to the user.
        addRequest(ServiceApi.autoBindingRoom(userID, communityID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
            }

            @Override
            protected void onRefused(String msg) {
            }
        });
    }

    @Override
    public void setList(List<HouseBean> list) {
        adapter.setHouses(list);
    }

    @Override
    public void getHouseCommunity(String communityID) {
        addRequest(ServiceApi.getHouseCommunity(communityID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onBindResponse(data);
            }
        });
    }

    @Override
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("切换房屋")
                .setMessage("确定切换到该房屋吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button leads anywhere; cancel just closes the dialog.
                        presenter.requestCommunity();
                    }
                })
                .show();
    }

    @Override
    public void delete(String relationID, String communityID) {
        addRequest(ServiceApi.unBindingRoom(relationID, communityID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // Success data and refusal text both go to onBindFailed, so the presenter handles
                // the message in either case.
                presenter.onBindFailed(data);
            }

            @Override
            protected void onRefused(String msg) {
                presenter.onBindFailed(msg);
            }
        });
    }

    @Override
    public void toselectHouse() {
        Intent intent = new Intent();
        intent.setClass(this, CommunitySelectActivity.class);
        // isHouse makes the selection screen go on to SelectHouseActivity after a community is
        // chosen.
        intent.putExtra("isHouse", true);
        startActivity(intent);
    }

    @Override
    public void toHouseUserUserActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HouseUserActivity.class);
        startActivity(intent);
    }
}
