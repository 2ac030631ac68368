/*
 * Pairs a screen that drills from building to unit to floor with its presenter. The view fetches a
 * community's house list, shows builds, units and floors, returns a room or opens the room list,
 * and exits. The presenter receives the community id, the floor data and each selection.
 */
package house.contract;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.house.BuildBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.bean.house.UnitBean;

public interface RoomSignSelectContract {
    interface RoomSignSelectView extends BaseFragmentHost {
        void initListView();

        void initTitleBar();

        void initListener();

        void getHouseList(String communityID);

        void setResult(RoomSignBean bean);

        void setReportBuildList(List<BuildBean> builds);

        void setUnitList(List<UnitBean> units);

        /**
         * Floors arrive as a String array rather than a bean list.
         */
        void setFloor(String[] floor);

        /**
         * Its arguments mirror the intent extras RoomSignPresenterImpl reads: community id,
         * building number, unit, floor and the select flag.
         */
        void toRoomSignSelect(String communityID, int buildSum, String unitSum, String floorSum, boolean isSelect);

        void exit();
    }

    interface RoomSignSelectPresenter {
        void initFromIntent(Intent intent);

        void onCommunityIdReceived(String communityId);

        /**
         * Receives the raw response string, not a parsed list.
         */
        void onFloorLoaded(String response);

        void onBuildSelected(BuildBean build);

        void onUnitSelected(UnitBean unit);

        void onRoomSelected(RoomSignBean room);
    }
}
