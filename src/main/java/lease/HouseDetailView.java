/*
 * View contract for a rental listing's detail screen. It covers an image banner fed from a URL
 * array, a full-size photo view, one setter per text field, dialing the listed mobile, and
 * messages.
 */
package lease;

/**
 * 描述：出租房屋信息
 */

public interface HouseDetailView {

    void initConvenientBanner();

    void setBannerData(String[] imgUrls);

    void toPhotoView(String imgUrl);

    void setTvAmountType(String amountType);

    void setTvHouseTitleText(String houseTitle);

    void setTvCommName(String commName);

    void setTvTime(String time);

    void setTvAmount(String amount);

    void setTvHouseType(String houseType);

    void setTvHouseSize(String houseSize);

    void setTvInstance(String instance);

    void setTvMobile(String mobile);

    void setTvDescribe(String describe);

    void callMobile(String mobile);

    void showMsg(String msg);
}
