/*
 * Groups the visitor screen contracts: a view that shows the community name, the visitor count,
 * messages, dialogs and web pages and issues the door card and QR code requests, and a presenter
 * that reacts to input and to the returned person list.
 */
package visitor;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.OpenBean;

public interface VisitorContract {
    /**
     * Network-facing calls such as getDoorCardList and getVisitorQRCode are declared on the view,
     * so results come back through presenter methods like showPersonList.
     */
    interface VisitorView{
        void showDialog();

        void initListener();

        void setTvVillageText(String villageName);

        void getDoorCardList(String communityId, String mobile);

        void getVisitorQRCode(String communityId, String mobile, String visitorName, String visitorPhone,
                              String userCount, String userCode);

        void showWebActivity(String url);

        void setTvNumber(String num);

        void showMsg(String msg);
    }


    /**
     * init takes the launching Intent; the remaining methods carry user actions or data returned
     * by the view.
     */
    interface VisitorPresenter{
        void init(Intent intent);

        /**
         *
         * @param isVisitorNumAdd 是否是增加操作
         */
        void changeNumber(boolean isVisitorNumAdd);

        void showPersonList(List<OpenBean> list);

        /**
         *
         * @param isConfirm 是否同意
         */
        void setAgreed(boolean isConfirm);

        /**
         * 初始化二维码对话框展示之前的网络操作，获取Person码，之后调用loadQRCode方法获取二维码
         * @param name 访客姓名
         * @param phone 访客电话
         */
        void submitVisitor(String name, String phone);

        /**
         * 打开网页
         * @param url 网页地址
         */
        void openWeb(String url);
    }
}
