/*
 * Contract between the house list screen and HouseListPresenterImpl. The presenter calls these
 * view methods to set up the list, start fetches, bind, unbind and navigate, and the view reports
 * replies and clicks back through the presenter methods.
 */
package house.contract;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.house.HouseBean;
import tw.solvetro.android.bean.house.HousesBean;

public interface HouseContract {
    interface HouseListView extends BaseFragmentHost {
        void initTitleBar();

        void initListener();

        void initRecyclerView();

        /**
         * HouseListPresenterImpl passes the user id as the second argument, which is named userIC
         * here.
         */
        void initHouse(String communityID, String userIC, String mobile);

        void autoBindingRoom(String userID, String communityID);

        /**
         * Receives two HouseBean sections, current house first and other houses second.
         */
        void setList(List<HouseBean> list);

        void getHouseCommunity(String communityID);

        void showDialog();

        void delete(String relationID, final String communityID);

        void toselectHouse();

        void toHouseUserUserActivity();
    }

    interface HouseListPresenter {
        void init();

        void loadHouses();

        void onHousesLoaded(String response);

        /**
         * In HouseListPresenterImpl, type 0 is the current-house section; any other type opens the
         * bind dialog.
         */
        void onHouseClicked(HousesBean house, int type, int position);

        void onHouseUnbind(HousesBean house, int type, int position);

        void requestCommunity();

        void openHouseSelect();

        void onBindResponse(String response);

        void onBindFailed(String msg);
    }
}
