/*
 * View contract for posting a rental: city choice, rent and buy toggles styled by resource id,
 * history navigation, sending the listing fields with rType, messages and exit.
 */
package lease;

/**
 * 描述：租房发布
 */

public interface LeaseReleaseView {
    void selectCity();

    void setTvCity(String city);

    void toSendHistory();

    void setTvRentBackground(int rId);

    void setTvRentTextColor(int rId);

    void setTvBuyBackground(int rId);

    void setTvBuyTextColor(int rId);

    void send(String rType, String houseTitle, String houseSize, String houseType,
              String amount, String amountType, String mobile, String name, String describe);

    void showMsg(String msg);

    void exit();
}
