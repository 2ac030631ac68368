/*
 * Pairs a bind-room screen with its presenter. The view shows the mobile number, a
 * verification-code countdown, the chosen community or room and per-field visibility, and it sends
 * code and room-verification requests. The presenter receives selection, code-sent, failure and
 * submit events.
 */
package house.contract;

import android.content.Intent;

import tw.solvetro.android.base.BaseFragmentHost;

public interface BindRoomContract {
    interface BindRoomView extends BaseFragmentHost {
        void setTvMobileText(String mobile);

        /**
         * One flag for each field: owner name, mobile, verification code and ID papers.
         */
        void setTvVisibleControl(boolean name, boolean mobile, boolean vcode, boolean papers);

        void setVCodeText(String text);

        void tvHousesText(String communityOrRoom);

        void initTitleBar();

        void initListener();

        void getVCode(String mobile);

        void showVCodeCountDown();

        void hideVCodeCountDown();

        void getBindingRoomControl(String communityID);

        void hideBoard();

        /**
         * Takes the community, room, owner name, mobile, ID card, verification code and user id,
         * in that order.
         */
        void verifyRoomInfo(String communityID, String roomID, String ownerName, String mobile, String idCard, String verifyCode, String userID);

        void exit();
    }

    interface BindRoomPresenter {
        void init();

        void initFromIntent(Intent intent);

        void onHousesSelected(String communityOrRoom);

        void onVCodeSent(String mobile);

        void onRequestVCode();

        void onBindFailed(String msg);

        /**
         * Carries only the form values; the community, room and user ids are not among its
         * parameters.
         */
        void onRoomSubmit(String ownerName, String mobile, String idCard, String verificationCode);
    }
}
