/*
 * Drives the report-category screen. init sets up the list and pull-to-refresh, then starts a
 * refresh. refresh asks the view to fetch the categories for the stored community. The view passes
 * the reply text back into handleAccuseData, which parses it with Gson and gives the view a list.
 */
package tw.solvetro.android.ui.Accuse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.Accuse.AccuseBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;

/**
 * Loads the report categories of the current community.
 */
public class AccusePresenterImpl implements AccuseContract.AccusePresenter {
    private AccuseContract.AccuseView view;
    private CommunityModel communityModel;

    public AccusePresenterImpl(AccuseContract.AccuseView view) {
        this.view = view;
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        view.initRecyclerView();
        view.initRefresh();
        view.aoutRefresh();
    }

    @Override
    public void refresh() {
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            view.showToast("请先选择小区");
            // With no community stored, the view still receives setList, with an empty list, so
            // categories from before do not stay on screen.
            handleAccuseData(null);
        } else {
            view.getAccuseList(community.getId());
        }
    }

    @Override
    public void handleAccuseData(String json) {
        // A null text skips parsing. Gson can also return null, for example for the JSON text
        // null.
        List<AccuseBean> list = json == null ? null : new Gson().<List<AccuseBean>>fromJson(json, new TypeToken<List<AccuseBean>>() {
        }.getType());
        // The view never receives null here: either null case above becomes an empty list.
        view.setList(list == null ? new ArrayList<AccuseBean>() : list);
    }
}
