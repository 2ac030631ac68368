/*
 * Lets the user pick a city and sends the name back to the caller. The city list is fetched as a
 * JSON array, each city becomes a CitySortModel tagged with an uppercase letter taken from
 * CharacterParser's spelling of its name, and both the list (sorted by PinyinComparator) and the
 * letter side bar are filled from it. Touching a letter on the side bar jumps the list to that
 * letter's first row. Tapping a city returns its name with RESULT_OK under
 * LeaseHouseSendPresenterImpl.CITY and closes the screen.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.CityListAdapter;

import api.ApiUrls;

import http.HttpCallback;

import lease.CitySelectView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import presenterimpl.LeaseHouseSendPresenterImpl;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.view.CharacterParser;
import tw.solvetro.android.view.CitySortModel;
import tw.solvetro.android.view.PinyinComparator;
import tw.solvetro.android.view.SideBar;

import zdyl.cust.android.R;

/**
 * 发布房源时选择城市：按拼音排序的城市列表和字母索引，选中的城市名返回给发布页
 */
@ContentView(R.layout.activity_lease_select_city)
public class SelectCityActivity extends BaseActivity implements CitySelectView {

    @ViewInject(R.id.lv_city)
    private ListView cityListView;
    @ViewInject(R.id.side_bar)
    private SideBar sideBar;
    @ViewInject(R.id.tv_dialog)
    private TextView dialogText;

    private CityListAdapter cityAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.showBack(true);
        titleBar.showTitle(true, getString(R.string.select_city));
        // The adapter must exist first: initLvCity hands it to the list view and the side-bar
        // listener queries it.
        initLvAdapter();
        initLvCity();
        initSideBar();
        // The list stays empty until the request below succeeds; on failure only a message is
        // shown.
        getCityList();
    }

    @Event({R.id.iv_back})
    private void click(View view) {
        finish();
    }

    @Override
    public void initSideBar() {
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // row starts with that letter, and the list is left where it is.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityListView.setSelection(position);
                }
            }
        });
    }

    @Override
    public void initLvCity() {
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's model is cast back to CitySortModel, and only its name goes back to
                // the caller.
                setResult(((CitySortModel) cityAdapter.getItem(position)).getName());
            }
        });
    }

    @Override
    public void initLvAdapter() {
        cityAdapter = new CityListAdapter(this);
    }

    @Override
    public void getCityList() {
        // The request URL is built from the app's package name, and the request handle is kept in
        // the inherited cancelable field.
        cancelable = x.http().get(ApiUrls.getInstance().getCityListUrl(x.app().getPackageName()), new HttpCallback<String>() {
            @Override
            protected void doSuccess(String result) {
                // The body must be a JSON array of CityBean; the anonymous TypeToken keeps the
                // List element type for Gson.
                List<CityBean> cities = new Gson().fromJson(result, new TypeToken<List<CityBean>>() {
                }.getType());
                List<CitySortModel> models = new ArrayList<>();
                ArrayList<String> letters = new ArrayList<>();
                for (CityBean city : cities) {
                    CitySortModel model = new CitySortModel();
                    model.setName(city.getCity());
                    // The letter is the first character of the spelling CharacterParser returns
                    // for the city name, uppercased; a spelling starting with "s" gives "S".
                    String letter = CharacterParser.getInstance().getSelling(city.getCity()).substring(0, 1).toUpperCase();
                    // Anything outside A to Z, such as a digit, is grouped under "#".
                    model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                    // Each letter enters the index once, however many cities share it.
                    if (!letters.contains(model.getSortLetters())) {
                        letters.add(model.getSortLetters());
                    }
                    models.add(model);
                }
                // Natural String order puts "#" (code 0x23) before every capital letter, so ["S",
                // "#", "B"] sorts to ["#", "B", "S"].
                Collections.sort(letters);
                setIndexText(letters);
                setCityList(models);
            }

            @Override
            protected void doFailure(String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void setCityList(List<CitySortModel> data) {
        // The models are sorted in place by PinyinComparator before the adapter gets them, so the
        // rows appear in that order.
        Collections.sort(data, new PinyinComparator());
        cityAdapter.setList(data);
    }

    @Override
    public void setIndexText(ArrayList<String> data) {
        sideBar.setIndexText(data);
    }

    /**
     * Calls the platform setResult(int, Intent) overload, not itself; finish then returns the
     * chosen name to the caller.
     */
    @Override
    public void setResult(String city) {
        Intent intent = new Intent();
        intent.putExtra(LeaseHouseSendPresenterImpl.CITY, city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
