/*
 * Second step of binding a house: the user picks a building, then a unit, then a floor, from three
 * lists that BuildingSelectPresenter fills. The presenter reads the launching intent, calls
 * getHouseList, and feeds the parsed results to the set*List methods. The chosen building, unit
 * and floor are passed to toRoomSignSelect, which opens RoomSignActivity for a result. That
 * result, a selected room or none, is handed back to presenter.onRoomSelected, which then either
 * returns the room with setResult or closes the screen with exit.
 */
package tw.solvetro.android.ui.House;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import api.ServiceApi;
import app.databinding.ActivitySelectHouseBinding;
import app.house.adapter.BuildAdapter;
import app.house.adapter.BuildSelectAdapter;
import app.house.adapter.UnitAdapter;
import app.house.presenter.BuildingSelectPresenter;
import house.contract.RoomSignSelectContract;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.house.BuildBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.bean.house.UnitBean;

import zdyl.cust.android.R;

/**
 * 绑定房屋第二步：选楼栋、单元、楼层，然后进入房号列表。
 * mIsSelectRoom 为 true 时是选择模式，选中的房屋以 mSelectRoom 返回。
 */
public class SelectHouseActivity extends BaseActivity implements RoomSignSelectContract.RoomSignSelectView {
    /**
     * Request code checked in onActivityResult so that only RoomSignActivity's result is forwarded
     * to the presenter.
     */
    private static final int REQUEST_ROOM_SIGN = 1;

    private ActivitySelectHouseBinding binding;
    private RoomSignSelectContract.RoomSignSelectPresenter presenter;
    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private BuildSelectAdapter floorAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_house);
        presenter = new BuildingSelectPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initListView() {
        // All three adapters must exist before initListener's click handlers run, since each
        // handler reads from one of them.
        buildAdapter = new BuildAdapter(this);
        unitAdapter = new UnitAdapter(this);
        floorAdapter = new BuildSelectAdapter(this);
        binding.buildList.setAdapter(buildAdapter);
        binding.unitList.setAdapter(unitAdapter);
        binding.floorList.setAdapter(floorAdapter);
    }

    @Override
    public void initTitleBar() {
        binding.titleText.setText("选择房屋");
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
        binding.buildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The build list passes a BuildBean, the unit list a UnitBean, and the floor list
                // a plain string from the String[] given to setFloor.
                presenter.onBuildSelected(buildAdapter.getBuild(position));
            }
        });
        binding.unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onUnitSelected(unitAdapter.getUnit(position));
            }
        });
        binding.floorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onFloorLoaded(floorAdapter.getBuilding(position));
            }
        });
    }

    @Override
    public void getHouseList(String communityID) {
        addRequest(ServiceApi.getHouseList(communityID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // The house list response is handed over as a raw string for the presenter to
                // parse into buildings and units.
                presenter.onCommunityIdReceived(data);
            }
        });
    }

    /**
     * Same return format as RoomSignActivity: the room under mSelectRoom with RESULT_OK, then the
     * screen closes.
     */
    @Override
    public void setResult(RoomSignBean bean) {
        Intent intent = new Intent();
        intent.putExtra("mSelectRoom", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setReportBuildList(List<BuildBean> builds) {
        buildAdapter.setBuilds(builds);
    }

    @Override
    public void setUnitList(List<UnitBean> units) {
        unitAdapter.setUnits(units);
    }

    @Override
    public void setFloor(String[] floor) {
        floorAdapter.setBuildings(floor);
    }

    @Override
    public void toRoomSignSelect(String communityID, int buildSum, String unitSum, String floorSum, boolean isSelect) {
        Intent intent = new Intent();
        intent.setClass(this, RoomSignActivity.class);
        // Extra keys are case-sensitive and must match what RoomSignPresenterImpl reads, including
        // the capital U in CommUnityId.
        intent.putExtra("CommUnityId", communityID);
        intent.putExtra("BuildSum", buildSum);
        intent.putExtra("UnitSum", unitSum);
        intent.putExtra("FloorSum", floorSum);
        // Carries the selection mode on, so RoomSignActivity knows whether to return the room or
        // start owner verification.
        intent.putExtra("mIsSelect", isSelect);
        startActivityForResult(intent, REQUEST_ROOM_SIGN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROOM_SIGN && resultCode == RESULT_OK) {
            // 选择模式带回房屋；绑定完成时没有房屋，同样结束本页
            RoomSignBean room = data == null ? null : (RoomSignBean) data.getParcelableExtra("mSelectRoom");
            // Receives null when RoomSignActivity returned without data, as it does after
            // verification succeeds.
            presenter.onRoomSelected(room);
        }
    }

    @Override
    public void exit() {
        finish();
    }
}
