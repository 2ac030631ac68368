/*
 * Lists the room numbers of one floor and handles a tap on one of them. RoomSignPresenterImpl
 * reads the launching intent, calls getRoomSign to load the list, and on a tap either returns the
 * room through setResult(RoomSignBean) or opens UserProvingActivity for owner verification. If
 * that verification ends with RESULT_OK, this screen also returns RESULT_OK, without a room, and
 * closes, so the caller's flow ends as well.
 */
package tw.solvetro.android.ui.House;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import api.ServiceApi;
import app.databinding.HouseRoomSignSelectBinding;
import app.house.adapter.RoomSignAdapter;
import app.house.presenter.RoomSignPresenterImpl;
import house.contract.RoomSignContract;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.house.RoomSignBean;

import zdyl.cust.android.R;

/**
 * 房号列表：选择模式把房屋返回，否则进入业主验证。
 */
public class RoomSignActivity extends BaseActivity implements RoomSignContract.RoomSignView {
    /**
     * Request code checked in onActivityResult so that only the verification screen's result
     * closes this page.
     */
    private static final int REQUEST_USER_PROVING = 1;

    private HouseRoomSignSelectBinding binding;
    private RoomSignContract.RoomSignPresenter presenter;
    private RoomSignAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_room_sign_select);
        presenter = new RoomSignPresenterImpl(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        binding.titleText.setText("选择房号");
        binding.titleLeftText.setText("返回");
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on initListView having created the adapter before the first tap can
                // arrive.
                presenter.onRoomSignSelected(adapter.getRoom(position));
            }
        });
    }

    @Override
    public void initListView() {
        adapter = new RoomSignAdapter(this);
        binding.homeList.setAdapter(adapter);
    }

    @Override
    public void getRoomSign(String communityID, int buildSum, String unitSum, String floorSum) {
        // The build number is an int while unit and floor are strings, as the presenter passed
        // them. The raw response string goes back to the presenter to be parsed.
        addRequest(ServiceApi.getRoomSign(communityID, buildSum, unitSum, floorSum), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onRoomSignsLoaded(data);
            }
        });
    }

    /**
     * This overload takes a room, and inside it setResult(RESULT_OK, intent) resolves to
     * Activity's (int, Intent) version. The key mSelectRoom is the one SelectHouseActivity reads
     * with getParcelableExtra.
     */
    @Override
    public void setResult(RoomSignBean bean) {
        Intent intent = new Intent();
        intent.putExtra("mSelectRoom", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setRoomSignList(List<RoomSignBean> list) {
        adapter.setRooms(list);
    }

    @Override
    public void toUserProvingActivity(String communityID, RoomSignBean bean) {
        Intent intent = new Intent();
        intent.setClass(this, UserProvingActivity.class);
        intent.putExtra("CommunityId", communityID);
        // The keys CommunityId, Roomsign and RoomID must match what UserProvingActivity's
        // presenter reads.
        intent.putExtra("Roomsign", bean.getRoomSign());
        intent.putExtra("RoomID", bean.getRoomID());
        startActivityForResult(intent, REQUEST_USER_PROVING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定成功后关闭选择流程
        if (requestCode == REQUEST_USER_PROVING && resultCode == RESULT_OK) {
            // No data intent is attached here; the caller receives a null intent and treats the
            // missing room as a finished binding.
            setResult(RESULT_OK);
            finish();
        }
    }
}
