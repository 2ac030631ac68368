/*
 * Contract used by PresentPresenterImpl for the two-tab member list. The view styles the tab
 * buttons, fetches members for a user, community and room, shows either tab's list, unbinds by
 * relation id and navigates.
 */
package house.contract;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.house.HousePresentBean;

public interface PresentContract {
    interface PresentView extends BaseFragmentHost {
        void initTitleBar();

        void initListener();

        void initRecycleview();

        void getUserInfo(String userID, String communityID, String roomID);

        /**
         * PresentPresenterImpl passes only the entries whose locked flag is 0.
         */
        void setList(List<HousePresentBean> list);

        /**
         * PresentPresenterImpl passes only the entries whose locked flag is 1.
         */
        void removeList(List<HousePresentBean> list);

        /**
         * The four tab-styling calls take drawable or color resource ids.
         */
        void tvPresentBanckgrand(int id);

        void tvPresentTextColor(int id);

        void tvRemoveBankgrand(int id);

        void tvRemoveTextColor(int id);

        void unBinding(String reletionID);

        void toRequestUserActivity();
    }

    interface PresentPresenter {
        void init();

        void loadUserInfo();

        void onTabSelected(int tabIndex);

        void onPresentsLoaded(String response);

        void onUnbindClick(HousePresentBean bean);

        void onUnbindFailed(String msg);

        void onRequestUser();
    }
}
