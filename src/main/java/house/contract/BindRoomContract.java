package house.contract;

import android.content.Intent;

import tw.solvetro.android.base.BaseFragmentHost;

public interface BindRoomContract {
    interface BindRoomView extends BaseFragmentHost {
        void setTvMobileText(String mobile);

        /**
         * One flag for each field: mobile, verification code, name and room.
         */
        void setTvVisibleControl(boolean mobile, boolean vcode, boolean name, boolean room);

        void setVCodeText(String text);

        void tvHousesText(String communityOrRoom);

        void initTitleBar();

        void initListener();

        void getVCode(String mobile);

        /**
         * The count-down is started and stopped by this show/hide pair.
         */
        void showVCodeCountDown();

        void hideVCodeCountDown();

        void getBindingRoomControl(String communityID);

        void hideBoard();

        /**
         * Every argument is a String, so swapped arguments still compile. Keep this order.
         */
        void verifyRoomInfo(String userName, String mobile, String verifyCode, String buildingID, String unit, String roomName, String roomID);

        void exit();
    }

    interface BindRoomPresenter {
        void init();

        void initFromIntent(Intent intent);

        void onHousesSelected(String communityOrRoom);

        void onVCodeSent(String mobile);

        void onRequestVCode();

        void onBindFailed(String msg);

        void onRoomSubmit(String userName, String getRoomInfosVerificationCode, String verificationCode, String roomID);
    }
}
