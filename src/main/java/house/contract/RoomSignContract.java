/*
 * Contract used by RoomSignPresenterImpl. The view sets up the list, fetches rooms for a building,
 * unit and floor, shows them, and either returns the picked room or opens the user-proving screen.
 */
package house.contract;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.house.RoomSignBean;

public interface RoomSignContract {
    interface RoomSignView extends BaseFragmentHost {
        void initTitleBar();

        void initListener();

        void initListView();

        /**
         * RoomSignPresenterImpl may pass an empty unitSum or floorSum, but never a buildSum of 0.
         */
        void getRoomSign(String communityID, int buildSum, String unitSum, String floorSum);

        /**
         * Used in select mode; otherwise toUserProvingActivity is called.
         */
        void setResult(RoomSignBean bean);

        void setRoomSignList(List<RoomSignBean> list);

        void toUserProvingActivity(String communityID, RoomSignBean bean);
    }

    interface RoomSignPresenter {
        void initFromIntent(Intent intent);

        void onRoomSignsLoaded(String response);

        void onRoomSignSelected(RoomSignBean bean);
    }
}
