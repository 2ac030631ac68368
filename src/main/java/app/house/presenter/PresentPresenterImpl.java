/*
 * Shows the members bound to the user's current house in two tabs, split by each entry's locked
 * flag. loadUserInfo asks the view to fetch data only when the community, the user and the current
 * bound house are all known. onPresentsLoaded parses the JSON into sList and shows the unlocked
 * entries. onTabSelected restyles the two tab buttons and filters sList again: locked 0 goes to
 * setList, locked 1 to removeList. An unbind sends the entry's relation id, and a failure shows
 * the message and reloads.
 */
package app.house.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import house.contract.PresentContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousePresentBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import zdyl.cust.android.R;

public class PresentPresenterImpl implements PresentContract.PresentPresenter {
    private UserModel mUserModel;
    private CommunityModel mCommunityModel;
    private PresentContract.PresentView mPresentView;
    /**
     * Starts empty so tab switches before the first load filter an empty list instead of failing.
     */
    private List<HousePresentBean> sList = new ArrayList<>();

    public PresentPresenterImpl(PresentContract.PresentView view) {
        this.mPresentView = view;
        mUserModel = new UserModelImpl();
        mCommunityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mPresentView.initTitleBar();
        mPresentView.initListener();
        mPresentView.initRecycleview();
    }

    @Override
    public void loadUserInfo() {
        CommunityBean communityBean = mCommunityModel.getCommunity();
        UserBean userBean = mUserModel.getUser();
        if (communityBean != null && userBean != null) {
            HousesBean housesBean = userBean.getCurrBindCommunityBean();
            if (housesBean != null) {
                mPresentView.getUserInfo(userBean.getId(), communityBean.getId(), housesBean.getRoomID());
            }
        }
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // Both tabs filter the last loaded list, which is empty until onPresentsLoaded runs.
        // Indices other than 0 and 1 are ignored.
        switch (tabIndex) {
            case 0: // 激活
                mPresentView.tvPresentBanckgrand(R.drawable.drawable_house_left);
                mPresentView.tvPresentTextColor(R.color.white);
                mPresentView.tvRemoveBankgrand(R.drawable.drawable_house_text_right);
                mPresentView.tvRemoveTextColor(R.color.black_4c);
                showActivePresents(sList);
                break;
            case 1: // 移除
                mPresentView.tvPresentBanckgrand(R.drawable.drawable_house_text_left);
                mPresentView.tvPresentTextColor(R.color.black_4c);
                mPresentView.tvRemoveBankgrand(R.drawable.drawable_house_right);
                mPresentView.tvRemoveTextColor(R.color.white);
                showLockedPresents(sList);
                break;
        }
    }

    @Override
    public void onPresentsLoaded(String response) {
        // A null parse result becomes an empty list. The active entries are shown after every
        // load; the tab styling is not touched here.
        List<HousePresentBean> list = new Gson().fromJson(response, new TypeToken<List<HousePresentBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        sList = list;

        showActivePresents(sList);
    }

    @Override
    public void onUnbindClick(HousePresentBean bean) {
        // A null bean is ignored. Otherwise only the relation id goes to the view's unbind
        // request.
        if (bean != null) {
            mPresentView.unBinding(bean.getReletionId());
        }
    }

    @Override
    public void onUnbindFailed(String msg) {
        // When msg is null, neither the message nor the reload happens.
        if (msg != null) {
            mPresentView.showMsg(msg);
            loadUserInfo();
        }
    }

    @Override
    public void onRequestUser() {
        mPresentView.toRequestUserActivity();
    }

    /**
     * Keeps only entries with locked == 0, so a value other than 0 or 1 appears in neither tab.
     * For example, locked flags [0, 1, 0] give two active entries and one locked entry.
     */
    private void showActivePresents(List<HousePresentBean> sList) {
        List<HousePresentBean> list = new ArrayList<>();
        if (sList.size() > 0) {
            for (HousePresentBean bean : sList) {
                if (bean.getLocked() == 0) {
                    list.add(bean);
                }
            }
        }
        mPresentView.setList(list);
    }

    /**
     * Counterpart of showActivePresents: entries with locked == 1 go to the view's removeList.
     */
    private void showLockedPresents(List<HousePresentBean> sList) {
        List<HousePresentBean> list = new ArrayList<>();
        if (sList.size() > 0) {
            for (HousePresentBean bean : sList) {
                if (1 == bean.getLocked()) {
                    list.add(bean);
                }
            }
        }
        mPresentView.removeList(list);
    }
}
