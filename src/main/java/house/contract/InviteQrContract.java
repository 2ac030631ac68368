/*
 * Contract used by InviteQrPresenterImpl. The view shows the invite or visitor panels, a QR bitmap
 * and a few texts, and it can exit, share to WeChat or delete a visitor. The presenter handles
 * intent setup, save results, sharing, the community check and QR building.
 */
package house.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import tw.solvetro.android.base.BaseFragmentHost;

public interface InviteQrContract {
    interface InviteQrView extends BaseFragmentHost {
        void initTitBar();

        void initListener();

        /**
         * InviteQrPresenterImpl passes View.VISIBLE or View.GONE to these visibility setters.
         */
        void setLlInviteVisible(int visibility);

        void setLlVisitorVisible(int visibility);

        void setTvSettingVisible(int visibility);

        void setTvInviteNameText(String text);

        void setTvInviteStateText(String text);

        void setTvInviteVillage(String text);

        void setTvInviteBottom(String text);

        /**
         * InviteQrPresenterImpl calls this last in initFromIntent and turns the URL into a code
         * with createQrCode.
         */
        void getAppUrl();

        void setQrCodeContent(Bitmap bitmap);

        void weChatShare(Bitmap bitmap);

        void exit();

        void setTvVisitorNameText(String text);

        void setTvVisitorDateText(String text);

        void setTvVisitorBottom(String content);

        /**
         * Takes the visitor's mobile and a community id.
         */
        void setVisitorDelete(String mobile, String communityID);
    }

    interface InviteQrPresenter {
        void initFromIntent(Intent intent);

        void onSaveResult(boolean success);

        void shareQrCode(Bitmap bitmap);

        void checkCommunity();

        void createQrCode(String url);
    }
}
