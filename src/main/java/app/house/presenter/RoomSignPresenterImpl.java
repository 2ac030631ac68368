/*
 * Lists the rooms of one building, unit and floor and handles a room pick. initFromIntent reads
 * the community id, building number, unit, floor and a select flag. On valid input it sets up the
 * view and requests the rooms, which come back to onRoomSignsLoaded as JSON. A pick either returns
 * the room to the caller (select mode) or opens the user-proving screen with the community id.
 */
package app.house.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import house.contract.RoomSignContract;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.utils.BaseUtils;

public class RoomSignPresenterImpl implements RoomSignContract.RoomSignPresenter {
    /**
     * Kept from the intent for toUserProvingActivity.
     */
    private String mCommunityId;
    /**
     * From the "mIsSelect" extra, false when absent, which means a pick opens the proving screen.
     */
    private boolean mIsSelect;
    private RoomSignContract.RoomSignView mView;

    public RoomSignPresenterImpl(RoomSignContract.RoomSignView view) {
        this.mView = view;
    }

    @Override
    public void initFromIntent(Intent intent) {
        mCommunityId = intent.getStringExtra("CommUnityId");
        int buildSum = intent.getIntExtra("BuildSum", 0);
        String unitSum = intent.getStringExtra("UnitSum");
        String floorSum = intent.getStringExtra("FloorSum");
        mIsSelect = intent.getBooleanExtra("mIsSelect", false);
        // The error shows when the community or the building is missing. An empty unit or floor,
        // as from a building without units, loads the building's rooms.
        if (BaseUtils.isEmpty(this.mCommunityId)
                || buildSum == 0) {
            // On this path the title bar, listeners and list are not set up, and no request is
            // made.
            mView.showMsg("参数错误");
        } else {
            mView.initTitleBar();
            mView.initListener();
            mView.initListView();
            mView.getRoomSign(mCommunityId, buildSum, unitSum, floorSum);
        }
    }

    @Override
    public void onRoomSignsLoaded(String response) {
        // A null parse result becomes an empty list, so the view always gets a list.
        List<RoomSignBean> list = new Gson().fromJson(response, new TypeToken<List<RoomSignBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        mView.setRoomSignList(list);
    }

    @Override
    public void onRoomSignSelected(RoomSignBean bean) {
        // A null pick is ignored.
        if (bean != null) {
            if (mIsSelect) {
                mView.setResult(bean);
            } else {
                mView.toUserProvingActivity(mCommunityId, bean);
            }
        }
    }
}
