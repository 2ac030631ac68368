/*
 * Drives a cascading building, unit and floor picker for one community, then hands the chosen room
 * back. initFromIntent must run first: it stores the community id and the room-selection flag,
 * then asks the view to fetch the building list. That list's JSON comes back through
 * onCommunityIdReceived. Each level selects its first entry on its own, so loading the buildings
 * fills both the unit list and the floor list in one pass. The selected building, unit number and
 * floor are kept in fields and reused when opening the room screen and when filling in the
 * returned room.
 */
package app.house.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import house.contract.RoomSignSelectContract;
import tw.solvetro.android.bean.house.BuildBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.bean.house.UnitBean;
import tw.solvetro.android.utils.BaseUtils;

public class BuildingSelectPresenter implements RoomSignSelectContract.RoomSignSelectPresenter {

    private RoomSignSelectContract.RoomSignSelectView view;
    private String communityId;
    private boolean isSelectRoom;
    private BuildBean building;
    private String unitNum;
    private String floorSum;

    public BuildingSelectPresenter(RoomSignSelectContract.RoomSignSelectView view) {
        this.view = view;
    }

    @Override
    public void initFromIntent(Intent intent) {
        communityId = intent.getStringExtra("communityId");
        isSelectRoom = intent.getBooleanExtra("mIsSelectRoom", false);
        // With no community id the screen closes before any list is requested, so the later
        // callbacks never run with a null id.
        if (BaseUtils.isEmpty(communityId)) {
            view.showMsg("参数错误");
            view.exit();
        } else {
            view.initTitleBar();
            view.initListener();
            view.initListView();
            view.getHouseList(communityId);
        }
    }

    @Override
    public void onCommunityIdReceived(String json) {
        Gson gson_c = new Gson();
        // Gson returns null for a JSON null or empty input, and that null is replaced by an empty
        // list, so the view always receives a non-null list.
        List<BuildBean> buildList = gson_c.fromJson(json, new TypeToken<List<BuildBean>>() {
        }.getType());
        if (buildList == null) {
            buildList = new ArrayList<>();
        }
        view.setReportBuildList(buildList);
        BuildBean bean = null;
        // Only a non-empty list starts the cascade; with no buildings, the unit and floor lists in
        // the view are not updated.
        if (buildList.size() > 0) {
            bean = buildList.get(0);
        }
        if (bean != null) {
            onBuildSelected(bean);
        }
    }

    @Override
    public void onBuildSelected(BuildBean bean) {
        this.building = bean;
        List<UnitBean> unitList = bean.getUnit();
        if (unitList == null) {
            unitList = new ArrayList<>();
        }
        view.setUnitList(unitList);
        // A building without units passes null, which clears unitNum and empties the floor list,
        // so no values from the previous building remain.
        onUnitSelected(unitList.size() > 0 ? unitList.get(0) : null);
    }

    @Override
    public void onUnitSelected(UnitBean bean) {
        if(bean != null) {
            unitNum = bean.getUnitSNum();
            String[] floor = bean.getFloors();
            if(floor == null) {
                floor = new String[] {};
            }
            view.setFloor(floor);
        } else {
            unitNum = null;
            view.setFloor(new String[] {});
        }
    }

    @Override
    public void onFloorLoaded(String floor) {
        this.floorSum = floor;
        // Reads the building stored by onBuildSelected, so a building must be selected before any
        // floor is chosen.
        view.toRoomSignSelect(communityId, building.getBuildSNum(), unitNum, floorSum, isSelectRoom);
    }

    @Override
    public void onRoomSelected(RoomSignBean bean) {
        // A null room is passed on as a null result. Otherwise the room is filled with the current
        // building name, unit number and floor before it is returned.
        if(bean == null) {
            view.setResult(null);
        }else {
            bean.setBuildName(building.getBuildName());
            bean.setUnitSNum(unitNum);
            bean.setFloorSum(floorSum);
            view.setResult(bean);
        }
    }

}
