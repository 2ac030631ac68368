/*
 * Pairs the sign-up presenter, which reads the intent and submits or cancels an application, with
 * its view. The view shows user, room, phone, count and date text and performs the apply and
 * cancel requests.
 */
package signup;

import android.content.Intent;

public interface SignUpContract {
    interface SignUpPresenter {
        void handleIntent(Intent intent);
        void submitApply(String name, String mobile, String personCount);
        void cancelApply();
    }

    interface SignUpView {
        void initActionBar();
        void initListener();

        void setTvUserNameText(String name);
        void setTvRoomNameText(String name);
        void setTvMobileText(String mobile);
        void setTvTitleRightText(String name);
        void setTvSignUpText(String name);
        void setTvNumber(String number);
        void setTvDataText(String date);

        /**
         * iid is empty for a new application and holds the existing sign-up's IID when editing.
         */
        void getApply(String custId, String commId, String roomId,
                      String activitiesId, String linkman,
                      String linkphone, String signUpCount, String iid);

        void getCancelApply(String custId, String commId, String roomId, String activitiesId);
        void showMsg(String msg);
    }

}
