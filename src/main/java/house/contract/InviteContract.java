/*
 * Pairs an invite screen with its presenter. The view shows the village and the owner and tenant
 * choice images and sends the invite request; the presenter reacts to start, image and village
 * selection, and invite details.
 */
package house.contract;

import tw.solvetro.android.base.BaseFragmentHost;

public interface InviteContract {
    interface InviteView extends BaseFragmentHost {
        void initActionBar();

        void initListener();

        void setTvVillageText(String text);

        /**
         * Takes a resource id for the owner choice image.
         */
        void setImOwnerImageResult(int resource);

        void setImTenementImageResult(int resource);

        /**
         * The invitee's role is passed as the int state.
         */
        void getInviteUser(String communityID, String inviterMobile, String relationID, String name, String mobile, int state);

        void toInviteActivity(String name, String phone, int state);
    }

    interface InvitePresenter {
        void onStart();

        void onImageSelected(int id);

        void onVillageSelected(String name);

        void onInviteDetails(String roomID, String mobile);
    }
}
