/*
 * Drives the house list screen. It reads the stored user and community, asks the view to fetch the
 * user's houses, and parses the JSON reply. The cached current house is pinned to the front, and
 * the list is split into a "current house" section and an "other houses" section. A click on
 * another house stores it in mCurHouses, and requestCommunity and onBindResponse later use it to
 * save the returned community, move that house to the front and re-render. The fields carry state
 * between callbacks: requestCommunity needs an earlier onHouseClicked, and onHouseUnbind needs an
 * earlier loadHouses.
 */
package app.house.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import house.contract.HouseContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HouseBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class HouseListPresenterImpl implements HouseContract.HouseListPresenter {
    private UserModel mUserModel;
    private CommunityModel mCommunityModel;
    private HouseContract.HouseListView mHouseView;
    /**
     * Last parsed house list. onHousesLoaded sets it and onBindResponse reorders it; it stays null
     * until the first load.
     */
    private List<HousesBean> sList;
    /**
     * House picked in the "other" section by onHouseClicked, read later by requestCommunity and
     * onBindResponse.
     */
    private HousesBean mCurHouses;
    /**
     * Adapter position of mCurHouses, kept only for logging in onBindResponse.
     */
    private int mPosition;
    /**
     * Community captured by the last loadHouses call, not re-read later, so onHouseUnbind uses
     * that snapshot.
     */
    private CommunityBean mCommunityBean;

    public HouseListPresenterImpl(HouseContract.HouseListView mHouseView) {
        this.mHouseView = mHouseView;
        mUserModel = new UserModelImpl();
        mCommunityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mHouseView.initTitleBar();
        mHouseView.initListener();
        mHouseView.initRecyclerView();
        // Loading runs after the view has built its title bar, listeners and recycler view, so the
        // reply has a list to fill.
        loadHouses();
    }

    @Override
    public void loadHouses() {
        UserBean userBean = mUserModel.getUser();
        mCommunityBean = mCommunityModel.getCommunity();
        if (userBean != null) {
            if (mCommunityBean == null) {
                mHouseView.showMsg("请选择小区");
            } else {
                HousesBean housesBean = userBean.getCurrBindCommunityBean();
                mHouseView.autoBindingRoom(userBean.getId(), mCommunityBean.getId());
                mHouseView.initHouse(mCommunityBean.getId(), userBean.getId(), userBean.getMobile());
            }
        }
    }

    @Override
    public void onHousesLoaded(String response) {
        // A null parse result becomes an empty list, so the pinning and rendering below never see
        // null.
        List<HousesBean> list = new Gson().fromJson(response, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        HousesBean housesBean = mUserModel.getUser().getCurrBindCommunityBean();
        // Pins the cached current house. For example, a reply [A(r1), B(r2)] with cached B'(r2)
        // loses B and becomes [B', A]. With no cached house the reply order is kept.
        if (housesBean != null) {
            Log.e("房屋信息", "緩存房屋信息" + housesBean.toString());
            for (int i = 0; i < list.size(); i++) {
                Log.e("房屋信息", "加載房屋信息" + list.get(i).toString());
                if (list.get(i).getRoomID().equals(housesBean.getRoomID())) {
                    list.remove(i);
                    // Only the first entry with a matching RoomID is removed, so later duplicates
                    // stay.
                    break;
                }
            }
            list.add(0, housesBean);
        }
        sList = list;
        renderHouses(sList);
    }

    /**
     * Builds two HouseBean sections for the view. "当前房屋" (current house) holds at most one house:
     * the first whose CommID equals the selected community's CommID. "其他房屋" (other houses) holds
     * every house whose RoomID differs from that one. For example, [X(c1,r1), Y(c2,r2), Z(c1,r3)]
     * with community c1 gives current [X] and other [Y, Z].
     */
    public void renderHouses(List<HousesBean> list) {
        Log.e("查看房屋数量", "" + list.size());
        CommunityBean communityBean = mCommunityModel.getCommunity();
        UserBean user = mUserModel.getUser();
        List<HouseBean> listDepartment = new ArrayList<>();
        HouseBean housesDepartment = new HouseBean();
        housesDepartment.setCoping("当前房屋");
        List<HousesBean> dataDepartment = new ArrayList<>();
        HousesBean mCurrBindCommunityBean = null;
        // Without both a community and a user the current section stays empty, and every house
        // goes to the other section.
        if (communityBean != null && user != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!BaseUtils.isEmpty(list.get(i).getCommID()) && list.get(i).getCommID().equals(communityBean.getCommID())) {
                    dataDepartment.add(list.get(i));
                    mCurrBindCommunityBean = list.get(i);
                    // Records the matched house on the user object as its current bound house.
                    user.setCurrBindCommunityBean(mCurrBindCommunityBean);
                    break;
                }
            }
        }
        housesDepartment.setList(dataDepartment);
        listDepartment.add(housesDepartment);

        HouseBean housesMerchant = new HouseBean();
        housesMerchant.setCoping("其他房屋");
        List<HousesBean> dataMerchant = new ArrayList<>();


        for (int i = 0; i < list.size(); i++) {
            // The comparison is by RoomID, so any entry sharing the current house's RoomID is left
            // out of the other section too.
            if (mCurrBindCommunityBean == null || !mCurrBindCommunityBean.getRoomID().equals(list.get(i).getRoomID())) {
                dataMerchant.add(list.get(i));
            }
        }
        housesMerchant.setList(dataMerchant);
        listDepartment.add(housesMerchant);
        Log.e("其他房屋数量", "" + dataMerchant.size());
        mHouseView.setList(listDepartment);
    }

    @Override
    public void onHouseClicked(HousesBean house, int type, int position) {
        if (house != null) {
            if (type == 0) {
                if (!"1".equals(house.getIsCust())) {
                    mHouseView.showMsg("你不是此房屋业主");
                } else {
                    mHouseView.toHouseUserUserActivity();
                }
            } else {
                // 选择房屋
                mCurHouses = house;
                mPosition = position;
                mHouseView.showDialog();
            }
        }
    }

    @Override
    public void onHouseUnbind(HousesBean house, int type, int position) {
        if (house != null) {
            if (type == 0) {
                mHouseView.showMsg("当前房屋不可解绑");
            } else {
                if (mCommunityBean == null) {
                    mHouseView.showMsg("请选择小区");
                    return;
                }
                mHouseView.delete(house.getRelationID(), mCommunityBean.getId());
            }
        }
    }

    @Override
    public void requestCommunity() {
        // Precondition: onHouseClicked with a non-zero type must have set mCurHouses.
        mHouseView.getHouseCommunity(mCurHouses.getCommunityID());
    }

    @Override
    public void openHouseSelect() {
        mHouseView.toselectHouse();
    }

    @Override
    public void onBindResponse(String response) {
        // The parsed community is saved through the model, so the next getCommunity and
        // renderHouses see the new selection.
        CommunityBean bean = new Gson().fromJson(response, new TypeToken<CommunityBean>() {
        }.getType());
        if (bean == null) {
            mHouseView.showMsg("数据异常");
        } else {
            mCommunityModel.saveOrUpdate(bean);
            // sList is still null if no house list was loaded; rendering then shows two empty
            // sections.
            if (sList == null) {
                sList = new ArrayList<>();
            }
            // 将选中的房屋移到列表首位
            if (sList.remove(mCurHouses)) {
                Log.d("数据", mPosition + "");
                sList.add(0, mCurHouses);
                renderHouses(sList);
            } else {
                renderHouses(sList);
            }
            // renderHouses has already set the current house from its CommID match; this
            // overwrites it with the house the user picked.
            UserBean user = mUserModel.getUser();
            if (user != null) {
                user.setCurrBindCommunityBean(mCurHouses);
            }
        }
    }

    @Override
    public void onBindFailed(String msg) {
        mHouseView.showMsg(msg);
        loadHouses();
    }
}
