/*
 * Same posting flow for selling a house: city choice, styled toggles, history, messages and exit.
 * Here send takes the listing fields without a rental type.
 */
package lease;

/**
 * 描述：房屋买卖发布
 */

public interface SaleReleaseView {
    void selectCity();

    void setTvCity(String city);

    void toSendHistory();

    void setTvRentBackground(int rId);

    void setTvRentTextColor(int rId);

    void setTvBuyBackground(int rId);

    void setTvBuyTextColor(int rId);

    void send(String houseTitle, String houseSize, String houseType,
              String amount, String amountType, String mobile, String name, String describe);

    void showMsg(String msg);

    void exit();
}
