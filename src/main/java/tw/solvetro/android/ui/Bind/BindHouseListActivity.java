/*
 * Shows the houses bound to the current user and lets each row unbind its house. onCreate looks up
 * the views, gives the list a HouseBindAdapter that reports unbind taps back to this activity, and
 * then loads the list. The loaded list goes to setHouseList, which shows either the list or the
 * empty view. When an unbind request succeeds, the server's reply is shown and the whole list is
 * loaded again, so rows come from the server rather than being removed locally.
 */
package tw.solvetro.android.ui.Bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;
import app.adapter.HouseBindAdapter;
import app.bind.HouseListView;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.House.HouseObserver;

import zdyl.cust.android.R;

/**
 * 已绑定的房屋列表，每行可解绑。
 */
public class BindHouseListActivity extends BaseActivity implements HouseListView, HouseBindAdapter.HouseUnbindListener {
    private ListView lvHouse;
    private View tvEmpty;
    private HouseBindAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_house_list);
        // initView must run before initRecyclerView and loadHouseList, because both use the views
        // it looks up.
        initView();
        initRecyclerView();
        initListener();
        loadHouseList();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("已绑定房屋");
        ((TextView) findViewById(R.id.tv_title_left)).setText("返回");
        lvHouse = (ListView) findViewById(R.id.lv_house);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    @Override
    public void initRecyclerView() {
        adapter = new HouseBindAdapter(this, this);
        lvHouse.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadHouseList() {
        // With no stored user there is nothing to ask for, so the empty view is shown and no
        // request is sent.
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showEmptyView();
            return;
        }
        CommunityBean community = new CommunityModelImpl().getCommunity();
        // A missing community is sent as an empty id instead of stopping the request, and the
        // user's id and mobile go with it.
        addRequest(ServiceApi.getBindingRoomList(community == null ? "" : community.getId(), user.getId(), user.getMobile()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // The data handed over is a JSON array, which is parsed here into HousesBean
                // items.
                List<HousesBean> list = new Gson().fromJson(data, new TypeToken<List<HousesBean>>() {
                }.getType());
                setHouseList(list);
            }
        });
    }

    @Override
    public void setHouseList(List<HousesBean> housesBeanList) {
        // The adapter is handed the list before the empty check, whether it is null, empty or
        // full.
        adapter.setHouses(housesBeanList);
        if (housesBeanList == null || housesBeanList.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        // Only one of the two views is visible at a time, and hideEmptyView is the exact reverse.
        tvEmpty.setVisibility(View.VISIBLE);
        lvHouse.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        tvEmpty.setVisibility(View.GONE);
        lvHouse.setVisibility(View.VISIBLE);
    }

    @Override
    public void unBindClickListener(String relationId) {
        CommunityBean community = new CommunityModelImpl().getCommunity();
        // As in loadHouseList, a missing community falls back to an empty id.
        addRequest(ServiceApi.unBindingRoom(relationId, community == null ? "" : community.getId()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                showMsg(data);
                // Reloading after the message rebuilds the rows, so the unbound house drops out
                // once the server no longer lists it.
                loadHouseList();
            }
        });
    }
}
