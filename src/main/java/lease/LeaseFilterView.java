/*
 * View contract for the rental filter screen: city choice, paired rent and buy toggles styled by
 * resource id, dialogs, and setters for the orientation and fixture filters.
 */
package lease;

/**
 * 描述：租房筛选
 */

public interface LeaseFilterView {

    void selectCity();

    void setTvCity(String city);

    void getsendHistory();

    void setTvRentBackground(int rId);

    void setTvRentTextColor(int rId);

    void setTvBuyBackground(int rId);

    void setTvBuyTextColor(int rId);

    void initdata();

    void initTvrent();

    void initTvbuy();

    void getTvde(String de);

    void showDialog();

    void showDialogs();

    void showDeploy();

    void getTaspect(String aspect);

    void getFixture(String fixture);
}
