/*
 * Walks through binding a room by starting each screen directly with the extras its opener would
 * put, then checking the intent it starts next. The chain is city and community
 * (CommunitySelectActivity), then building, unit and floor (SelectHouseActivity), then room
 * (RoomSignActivity), then owner verification (UserProvingActivity). In select mode the room is
 * passed back through results instead of going on to verification. The verification tests check
 * the per-community fields, a mobile that does not match, and the SMS code being wrong or expired,
 * and use roomIds to see whether the server bound the room.
 */
package house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.ui.House.CommunitySelectActivity;
import tw.solvetro.android.ui.House.RoomSignActivity;
import tw.solvetro.android.ui.House.SelectHouseActivity;
import tw.solvetro.android.ui.House.UserProvingActivity;
import zdyl.cust.android.R;

/** Binding a room step by step, each screen started with the extras its opener puts. */
@RunWith(RobolectricTestRunner.class)
public class BindStepsTest extends HouseTestBase {

    @Test
    public void pickCityThenCommunityGoesOnToBuildings() throws Exception {
        signIn("13700137003", "wq888888", "1", "");
        // Location permission is granted before the screen is built, so it can ask for the located
        // city when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // isHouse true is the extra the add-house row in the house list puts.
        Intent intent = new Intent().putExtra("isHouse", true);
        CommunitySelectActivity activity = Robolectric.buildActivity(CommunitySelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_city);
        // The cities arrive from the server, so the test waits until a known city is listed.
        waitFor(() -> texts(list).contains("广州市"));
        assertEquals("定位城市", texts(list).get(0));
        // the located city (the location stand-in's 深圳市) heads the list
        waitFor(() -> texts(list).get(1).equals("深圳市"));
        // Order: located-city header, the located city, manual header, then every city. The
        // located city therefore appears twice.
        assertEquals(java.util.Arrays.asList("定位城市", "深圳市", "手动选择", "深圳市", "广州市"), texts(list));

        // Tapping a city replaces the list with that city's communities, headed by the current
        // city.
        click(withText(list, "广州市"));
        waitFor(() -> texts(list).contains("翠湖山庄"));
        assertEquals(java.util.Arrays.asList("当前城市:广州市", "翠湖山庄"), texts(list));

        click(withText(list, "翠湖山庄"));
        // The next screen is started for a result, which lets a picked room come back through this
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectHouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("communityId"));
        // Picking a community also stores its phone number in App2, which the verification screen
        // shows later.
        assertEquals("020-38761234", App2.getInstance().getCommunityTel());

        // back from the communities shows the cities again
        click(activity.findViewById(R.id.tv_title_left));
        // The title's back button returns from communities to cities instead of closing the
        // screen.
        waitFor(() -> texts(list).contains("深圳市"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickBuildingUnitFloorThenRoomGoesOnToVerification() throws Exception {
        signIn("13700137003", "wq888888", "1", "");
        Intent intent = new Intent().putExtra("communityId", "1");
        SelectHouseActivity select = Robolectric.buildActivity(SelectHouseActivity.class, intent).setup().get();
        ListView builds = select.findViewById(R.id.lv_build);
        ListView units = select.findViewById(R.id.lv_unit);
        ListView floors = select.findViewById(R.id.lv_floor);
        // The three lists fill from server replies; the test waits on floors before checking all
        // three.
        waitFor(() -> texts(floors).size() > 0);
        assertEquals(java.util.Arrays.asList("1栋", "2栋"), texts(builds));
        assertEquals(java.util.Arrays.asList("1", "2"), texts(units));
        assertEquals(java.util.Arrays.asList("1楼", "2楼"), texts(floors));
        // The building is left at its first row. Tapping a floor is what starts the room screen.
        clickRow(units, "2");
        clickRow(floors, "2楼");
        Intent toRooms = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(RoomSignActivity.class.getName(), toRooms.getComponent().getClassName());
        assertEquals("1", toRooms.getStringExtra("CommUnityId"));
        // BuildSum travels as an int, while UnitSum and FloorSum travel as strings. Reading one
        // with the wrong getter returns the default, so the types must match what RoomSignActivity
        // reads.
        assertEquals(1, toRooms.getIntExtra("BuildSum", 0));
        assertEquals("2", toRooms.getStringExtra("UnitSum"));
        assertEquals("2", toRooms.getStringExtra("FloorSum"));
        // Without mIsSelectRoom, mIsSelect is false. The default of true makes a missing extra
        // fail.
        assertFalse(toRooms.getBooleanExtra("mIsSelect", true));

        RoomSignActivity rooms = Robolectric.buildActivity(RoomSignActivity.class, toRooms).setup().get();
        ListView list = rooms.findViewById(R.id.lv_home);
        waitFor(() -> texts(list).size() > 0);
        assertEquals(java.util.Arrays.asList("1-2-201"), texts(list));
        clickRow(list, "1-2-201");
        Intent toProving = shadowOf(rooms).getNextStartedActivityForResult().intent;
        assertEquals(UserProvingActivity.class.getName(), toProving.getComponent().getClassName());
        // The community id key is spelled differently on each screen (communityId, CommUnityId,
        // CommunityId). A wrong key reads as null without any error.
        assertEquals("1", toProving.getStringExtra("CommunityId"));
        assertEquals("1-2-201", toProving.getStringExtra("Roomsign"));
        assertEquals("1006", toProving.getStringExtra("RoomID"));
    }

    @Test
    public void selectModeReturnsTheRoomToTheShopAddressForm() throws Exception {
        signIn("13700137003", "wq888888", "1", "");
        // mIsSelectRoom turns the chain into a picker that returns a room instead of binding it.
        Intent intent = new Intent().putExtra("mIsSelectRoom", true).putExtra("communityId", "1");
        SelectHouseActivity select = Robolectric.buildActivity(SelectHouseActivity.class, intent).setup().get();
        ListView builds = select.findViewById(R.id.lv_build);
        waitFor(() -> texts(builds).size() > 0);
        // The unit is left at its first row; building 2 and floor 3 choose the room list.
        clickRow(builds, "2栋");
        clickRow((ListView) select.findViewById(R.id.lv_floor), "3楼");
        Intent toRooms = shadowOf(select).getNextStartedActivityForResult().intent;
        assertTrue(toRooms.getBooleanExtra("mIsSelect", false));

        RoomSignActivity rooms = Robolectric.buildActivity(RoomSignActivity.class, toRooms).setup().get();
        ListView list = rooms.findViewById(R.id.lv_home);
        waitFor(() -> texts(list).size() > 0);
        clickRow(list, "2-1-301");
        // In select mode, tapping a room finishes the room screen with a result instead of
        // starting verification.
        assertTrue(rooms.isFinishing());
        Intent picked = shadowOf(rooms).getResultIntent();

        // The room screen's result is handed back with the original request intent, as the
        // framework would. The select screen then finishes and passes the room on.
        shadowOf(select).receiveResult(toRooms, Activity.RESULT_OK, picked);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picked room travels as a parcelable RoomSignBean under mSelectRoom, with the floor
        // as a string.
        RoomSignBean room = shadowOf(select).getResultIntent().getParcelableExtra("mSelectRoom");
        assertEquals("1007", room.getRoomID());
        assertEquals("2栋", room.getBuildName());
        assertEquals("3", room.getFloorSum());
    }

    /**
     * Starts verification with the three extras the room screen puts, and waits until the name row
     * is visible before any field is typed.
     */
    static UserProvingActivity proving(String commId, String roomSign, String roomId) throws Exception {
        Intent intent = new Intent().putExtra("CommunityId", commId).putExtra("Roomsign", roomSign).putExtra("RoomID", roomId);
        UserProvingActivity activity = Robolectric.buildActivity(UserProvingActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_name).isShown());
        return activity;
    }

    @Test
    public void verifiedOwnerBindsTheRoom() throws Exception {
        UserBean user = signIn("13700137003", "wq888888", "1", "");
        // The phone number is set directly because this test skips the community picker that would
        // store it.
        App2.getInstance().setCommunityTel("020-38761234");
        UserProvingActivity activity = proving("3", "1-1-101", "3001");
        assertEquals("当前房屋: 1-1-101", ((TextView) activity.findViewById(R.id.tv_houses)).getText().toString());
        // The number is shown after a label, so only the ending is compared.
        assertTrue(((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString().endsWith("020-38761234"));
        // 翠湖山庄 checks the owner's name and mobile only
        assertFalse(activity.findViewById(R.id.ll_vcode).isShown());
        // Neither the SMS code row nor the ID card row is shown for this community.
        assertFalse(activity.findViewById(R.id.ll_idcard).isShown());

        type(activity, R.id.et_name, "吴刚");
        type(activity, R.id.et_mobile, "13800138011");
        // A mobile that does not match is refused with a message, and the screen stays open.
        assertEquals("手机号与业主登记信息不符", clickForToast(activity.findViewById(R.id.btn_submit)));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_mobile, "13800138010");
        assertEquals("绑定成功", clickForToast(activity.findViewById(R.id.btn_submit)));
        // On success the screen finishes with RESULT_OK, and roomIds confirms the binding on the
        // server.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(roomIds(user).contains("3001"));
    }

    @Test
    public void theSmsCodeIsCheckedAndExpires() throws Exception {
        UserBean user = signIn("13700137003", "wq888888", "1", "");
        // 阳光花园 asks for name, mobile and the SMS code
        UserProvingActivity activity = proving("1", "1-1-202", "1004");
        // This community shows the SMS code row.
        assertTrue(activity.findViewById(R.id.ll_vcode).isShown());
        type(activity, R.id.et_name, "陈静");
        type(activity, R.id.et_mobile, "13500135005");
        // Submitting without a code is stopped before anything else is checked.
        assertEquals("请填写验证码", clickForToast(activity.findViewById(R.id.btn_submit)));

        // Sending the code disables the send button.
        assertEquals("验证码已发送", clickForToast(activity.findViewById(R.id.tv_vcode)));
        assertFalse(activity.findViewById(R.id.tv_vcode).isEnabled());
        // The app keeps the sent code in App2, which is where the test reads it from.
        String code = App2.getInstance().getVCode();
        assertEquals(6, code.length());

        // The wrong code is picked so it always differs from the real one: 000000, or 111111 when
        // the real code is 000000.
        type(activity, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        assertEquals(activity.getString(R.string.tips_vcode_err), clickForToast(activity.findViewById(R.id.btn_submit)));

        // Setting the expiry one millisecond in the past makes even the right code take the
        // expired path. That path also clears the stored code to an empty string.
        App2.getInstance().setVCodeExpireTime(System.currentTimeMillis() - 1);
        type(activity, R.id.et_vcode, code);
        assertEquals(activity.getString(R.string.tips_vcode_lost), clickForToast(activity.findViewById(R.id.btn_submit)));
        assertEquals("", App2.getInstance().getVCode());
        assertFalse(activity.isFinishing());
        // Neither rejection bound the room on the server.
        assertFalse(roomIds(user).contains("1004"));
    }
}
