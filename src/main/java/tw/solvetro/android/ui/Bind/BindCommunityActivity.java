/*
 * Single screen for binding a house. Four ListViews form a cascade from city to community to
 * building to room, and a search box can replace the community list. Each choice stores the item
 * in a cur field and requests the next level through a HouseObserver. The building and room levels
 * also clear everything below them, so a building or room from an earlier parent does not stay
 * selected. The bind button opens UserProvingActivity for a result with the chosen community and
 * room. On RESULT_OK the community is stored as current, and the result screen replaces this one.
 */
package tw.solvetro.android.ui.Bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import api.ServiceApi;
import app.bind.BindHouseView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.House.HouseObserver;
import tw.solvetro.android.ui.House.UserProvingActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 一键绑定房屋：在一个页面依次选城市、项目（可搜索）、楼栋、房屋，再到业主验证绑定，
 * 绑定成功后显示绑定结果页。
 */
public class BindCommunityActivity extends BaseActivity implements BindHouseView {
    /**
     * This request code is matched in onActivityResult to recognise the verification result.
     */
    private static final int REQUEST_USER_PROVING = 1;

    private TextView tvTitle;
    private TextView tvTitleLeft;
    private EditText etSearch;
    private ListView lvCity;
    private ListView lvCommunity;
    private ListView lvBuild;
    private ListView lvRoom;

    /**
     * Each list matches its ListView's rows position for position, so a click position indexes it
     * directly. Each list is replaced whole when new data arrives.
     */
    private List<CityBean> cities = new ArrayList<>();
    private List<CommunityBean> communities = new ArrayList<>();
    private List<BindBuildBean> builds = new ArrayList<>();
    private List<BindRoomBean> rooms = new ArrayList<>();
    /**
     * The selected item of each level. It is null until picked; curBuild and curRoom are also
     * reset when a new list arrives for their level. curCommunity and curRoom survive recreation
     * through the saved state.
     */
    private CityBean curCity;
    private CommunityBean curCommunity;
    private BindBuildBean curBuild;
    private BindRoomBean curRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_community);
        // The picked community and room outlive a rebuild while the owner is verified.
        if (savedInstanceState != null) {
            curCommunity = (CommunityBean) savedInstanceState.getSerializable("curCommunity");
            curRoom = (BindRoomBean) savedInstanceState.getSerializable("curRoom");
        }
        initView();
        initListener();
        // The city list is requested once on each creation. A null Gson result becomes an empty
        // list.
        addRequest(ServiceApi.getCityList(getPackageName()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                List<CityBean> list = new Gson().fromJson(data, new TypeToken<List<CityBean>>() {
                }.getType());
                setCityList(list == null ? new ArrayList<CityBean>() : list);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        etSearch = (EditText) findViewById(R.id.et_search);
        lvCity = (ListView) findViewById(R.id.lv_city);
        lvCommunity = (ListView) findViewById(R.id.lv_community);
        lvBuild = (ListView) findViewById(R.id.lv_build);
        lvRoom = (ListView) findViewById(R.id.lv_room);
        tvTitle.setText("绑定房屋");
        tvTitleLeft.setText("返回");
    }

    @Override
    public void initListener() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrCity(cities.get(position));
            }
        });
        lvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrCommunity(communities.get(position));
            }
        });
        lvBuild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The building row is checked by position here, while city and community look up
                // their own index inside their setters.
                setBuildPosition(position);
                setCurrBuild(builds.get(position));
            }
        });
        lvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setRoomPosition(position);
                setCurrRoom(rooms.get(position));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty keyword replaces the communities with search results. Clearing the
                // box reloads the current city's communities. With no city chosen, the list stays
                // as last shown.
                String keyword = s.toString().trim();
                if (!BaseUtils.isEmpty(keyword)) {
                    searchCommunity(keyword);
                } else if (curCity != null) {
                    setCurrCity(curCity);
                }
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are needed for the extras. curRoom is reset to null whenever the
                // building list or a higher level changes, so the room must then be picked again.
                if (curCommunity == null || curRoom == null) {
                    showMsg("请选择房屋");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(BindCommunityActivity.this, UserProvingActivity.class);
                    intent.putExtra("CommunityId", curCommunity.getId());
                    intent.putExtra("Roomsign", curRoom.getRoomSign());
                    intent.putExtra("RoomID", curRoom.getRoomID());
                    toActivity(intent);
                }
            }
        });
    }

    @Override
    public void setCityList(List<CityBean> data) {
        // The list is stored as given, not copied. Null data would throw in the loop below, which
        // is why the callers pass an empty list instead.
        cities = data;
        List<String> names = new ArrayList<>();
        for (CityBean city : data) {
            names.add(city.getCity());
        }
        // The activated layout shows the checked row highlighted, which the setItemChecked calls
        // use to mark the choice.
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
    }

    @Override
    public void setCurrCity(CityBean curCity) {
        this.curCity = curCity;
        // The bean comes from cities itself, so indexOf finds it. For example, picking the third
        // row checks index 2.
        lvCity.setItemChecked(cities.indexOf(curCity), true);
        addRequest(ServiceApi.getCommList(curCity.getCity(), getPackageName()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                List<CommunityBean> list = new Gson().fromJson(data, new TypeToken<List<CommunityBean>>() {
                }.getType());
                setCommunityList(list == null ? new ArrayList<CommunityBean>() : list);
            }
        });
    }

    @Override
    public void searchCommunity(String keyword) {
        addRequest(ServiceApi.searchCommunity(keyword, getPackageName()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                List<CommunityBean> list = new Gson().fromJson(data, new TypeToken<List<CommunityBean>>() {
                }.getType());
                setCommunityList(list == null ? new ArrayList<CommunityBean>() : list);
            }
        });
    }

    @Override
    public void setCommunityList(List<CommunityBean> communityBeanList) {
        communities = communityBeanList;
        List<String> names = new ArrayList<>();
        for (CommunityBean community : communityBeanList) {
            names.add(community.getCommName());
        }
        lvCommunity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
        // A new community list empties both lower lists through setBuildList, which also resets
        // curBuild and curRoom.
        setBuildList(new ArrayList<BindBuildBean>());
    }

    @Override
    public void setCurrCommunity(final CommunityBean curCom) {
        this.curCommunity = curCom;
        lvCommunity.setItemChecked(communities.indexOf(curCom), true);
        // 业主验证页显示该项目的服务电话
        App2.getInstance().setCommunityTel(curCom.getTel());
        addRequest(ServiceApi.getHouseList(curCom.getId()), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // This reference check drops a reply for a community that is no longer selected.
                // For example, if A and then B are tapped and A's buildings arrive last, they are
                // ignored.
                if (curCom != curCommunity) {
                    return;
                }
                List<BindBuildBean> list = new Gson().fromJson(data, new TypeToken<List<BindBuildBean>>() {
                }.getType());
                setBuildList(list == null ? new ArrayList<BindBuildBean>() : list);
            }
        });
    }

    @Override
    public void setBuildList(List<BindBuildBean> buildBeanList) {
        builds = buildBeanList;
        // curBuild is reset here, and setRoomList below resets curRoom, so no lower choice
        // outlives the list it came from.
        curBuild = null;
        List<String> names = new ArrayList<>();
        for (BindBuildBean build : buildBeanList) {
            names.add(build.getBuildName());
        }
        lvBuild.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
        setRoomList(new ArrayList<BindRoomBean>());
    }

    @Override
    public void setBuildPosition(int pos) {
        lvBuild.setItemChecked(pos, true);
    }

    @Override
    public void setCurrBuild(final BindBuildBean curBuild) {
        this.curBuild = curBuild;
        // The previous building's rooms are cleared at once, before the new ones arrive.
        setRoomList(new ArrayList<BindRoomBean>());
        // 不限单元和楼层，取整栋楼的房屋
        addRequest(ServiceApi.getRoomSign(curCommunity.getId(), curBuild.getBuildSNum(), "", ""), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // This is the same stale-reply guard as for communities. The parameter shadows the
                // field, so the field is reached through BindCommunityActivity.this.
                if (curBuild != BindCommunityActivity.this.curBuild) {
                    return;
                }
                List<BindRoomBean> list = new Gson().fromJson(data, new TypeToken<List<BindRoomBean>>() {
                }.getType());
                // refreshRoomList only rebinds the rows; curRoom was already cleared by
                // setRoomList above.
                refreshRoomList(list == null ? new ArrayList<BindRoomBean>() : list);
            }
        });
    }

    @Override
    public void setRoomList(List<BindRoomBean> roomBeanList) {
        // Clearing the choice happens here, not in refreshRoomList, which only rebinds the rows.
        curRoom = null;
        refreshRoomList(roomBeanList);
    }

    @Override
    public void refreshRoomList(List<BindRoomBean> roomBeanList) {
        rooms = roomBeanList;
        List<String> names = new ArrayList<>();
        for (BindRoomBean room : roomBeanList) {
            names.add(room.getRoomSign());
        }
        lvRoom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
    }

    @Override
    public void setRoomPosition(int pos) {
        lvRoom.setItemChecked(pos, true);
    }

    @Override
    public void setCurrRoom(BindRoomBean curRoom) {
        this.curRoom = curRoom;
    }

    @Override
    public void toActivity(Intent intent) {
        // The activity is started for a result, so onActivityResult learns whether verification
        // succeeded.
        startActivityForResult(intent, REQUEST_USER_PROVING);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans go into the Bundle through putSerializable, so their classes must implement
        // Serializable.
        outState.putSerializable("curCommunity", curCommunity);
        outState.putSerializable("curRoom", curRoom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled verification, leaves this screen open as it was.
        if (requestCode == REQUEST_USER_PROVING && resultCode == RESULT_OK) {
            // 房屋绑在所选项目下，首页随之切到该项目
            new CommunityModelImpl().saveOrUpdate(curCommunity);
            Intent intent = new Intent();
            intent.setClass(this, BindResultActivity.class);
            // The text joins a label, the community name and the room sign, each separated by a
            // space.
            intent.putExtra("bindStatus", "已绑定 " + curCommunity.getCommName() + " " + curRoom.getRoomSign());
            startActivity(intent);
            // finish removes this screen, so going back from the result screen does not return to
            // the picker.
            finish();
        }
    }
}
