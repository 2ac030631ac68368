/*
 * View contract for choosing a city: set up an index side bar and a city list, fill them, and
 * return the chosen city.
 */
package lease;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.view.CitySortModel;

public interface CitySelectView {
    void initSideBar();

    void initLvCity();

    void initLvAdapter();

    void getCityList();

    void setCityList(List<CitySortModel> data);
    void setIndexText(ArrayList<String> data);

    void setResult(String city);
}
