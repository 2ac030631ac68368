package presenter;

import android.content.Intent;

/**
 * 房屋租售发布
 */
public interface LeaseHouseSendPresenter {

    void init();

    /** 0 出租, 1 出售 */
    void onTabClick(int position);

    void onCityClick();

    /** "发布历史" */
    void onRetryClick();

    void submit(String nickname, String sex, String city, String address, String mobile,
                String title, String size, String type, String amount, String describe);

    /** The server's reply to the listing sent. */
    void onSendSuccess(String result);

    void onResult(int requestCode, int resultCode, Intent data);
}
