/*
 * Checks binding a house on the single picker screen and unbinding one from the bound-house list,
 * against the local Server. The picker is a cascade: a city fills the communities, a community
 * fills the buildings, and a building fills the rooms. The bind button then starts
 * UserProvingActivity for a result, and the returned result leads to BindResultActivity. The first
 * test rebuilds the picker from saved state before it delivers that result, so it also covers a
 * result arriving after the activity was recreated. The second test binds a room on the server
 * before signing in, then removes it through the list and checks the server.
 */
package house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import api.ServiceApi;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Bind.BindHouseListActivity;
import tw.solvetro.android.ui.Bind.BindResultActivity;
import tw.solvetro.android.ui.House.UserProvingActivity;
import zdyl.cust.android.R;

/** Binding on one screen (home tiles when unbound), and the bound-house list with unbind. */
@RunWith(RobolectricTestRunner.class)
public class OneScreenBindTest extends HouseTestBase {

    @Test
    public void pickCityCommunityBuildingRoomThenVerifyAndShowTheResult() throws Exception {
        // An empty currentRoomId matches no bound room that has a real id, so the signed-in user
        // starts with no current house.
        signIn("13700137003", "wq888888", "1", "");
        // The controller is kept so the same activity can later be saved, paused, stopped and
        // destroyed.
        ActivityController<BindCommunityActivity> controller = Robolectric.buildActivity(BindCommunityActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup();
        BindCommunityActivity activity = controller.get();
        ListView cities = activity.findViewById(R.id.lv_city);
        ListView communities = activity.findViewById(R.id.lv_community);
        ListView builds = activity.findViewById(R.id.lv_build);
        ListView rooms = activity.findViewById(R.id.lv_room);
        // The city list loads asynchronously; the wait ensures it is filled before anything else.
        waitFor(() -> texts(cities).contains("广州市"));
        // Pressing bind before a room is picked gives a toast and starts nothing.
        assertEquals("请选择房屋", clickForToast(activity.findViewById(R.id.btn_bind)));

        // Typing a name filters the communities down to the one match.
        type(activity, R.id.et_search, "碧海");
        waitFor(() -> texts(communities).equals(Arrays.asList("碧海湾小区")));

        // Tapping a city replaces the search result with that city's communities, so the list
        // changes from 碧海湾小区 to 翠湖山庄.
        clickRow(cities, "广州市");
        waitFor(() -> texts(communities).equals(Arrays.asList("翠湖山庄")));
        clickRow(communities, "翠湖山庄");
        waitFor(() -> texts(builds).contains("1栋"));
        clickRow(builds, "1栋");
        waitFor(() -> texts(rooms).contains("1-1-101"));
        clickRow(rooms, "1-1-101");
        click(activity.findViewById(R.id.btn_bind));

        // Verification is started for a result, so the intent comes from the for-result queue. Its
        // extras are CommunityId 3, Roomsign 1-1-101 and RoomID 3001, taken from the rows picked
        // above.
        Intent toProving = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserProvingActivity.class.getName(), toProving.getComponent().getClassName());
        assertEquals("3", toProving.getStringExtra("CommunityId"));
        assertEquals("1-1-101", toProving.getStringExtra("Roomsign"));
        assertEquals("3001", toProving.getStringExtra("RoomID"));

        // verified and bound there while the picker was rebuilt (a rotation), the result coming
        // as the rebuilt picker restores: the result page follows and the home tab moves to that
        // community
        Bundle state = new Bundle();
        // State is saved before the teardown, so the bundle keeps the picker's choice for the
        // rebuilt activity.
        controller.saveInstanceState(state).pause().stop().destroy();
        // The rebuilt picker reuses the first one's Intent and flags, and it stops after
        // restoreInstanceState without resuming, which is when the result arrives.
        BindCommunityActivity rebuilt = Robolectric.buildActivity(BindCommunityActivity.class, activity.getIntent())
                .create(state).start().restoreInstanceState(state).get();
        // Robolectric matches the result to the request by the intent that started it.
        shadowOf(rebuilt).receiveResult(toProving, Activity.RESULT_OK, null);
        assertTrue(rebuilt.isFinishing());
        // Handling the result stores the picked community locally, so the home tab shows 翠湖山庄.
        assertEquals("翠湖山庄", new CommunityModelImpl().getCommunity().getCommName());
        Intent toResult = shadowOf(rebuilt).getNextStartedActivity();
        assertEquals(BindResultActivity.class.getName(), toResult.getComponent().getClassName());

        BindResultActivity result = Robolectric.buildActivity(BindResultActivity.class, toResult).setup().get();
        // The status line joins the community name and the room sign.
        assertEquals("已绑定 翠湖山庄 1-1-101", ((TextView) result.findViewById(R.id.tv_bind_status)).getText().toString());
        // The houses button opens the bound-house list and closes the result page.
        click(result.findViewById(R.id.btn_houses));
        assertEquals(BindHouseListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void boundHouseListUnbinds() throws Exception {
        // Binds room 2002 on the server before sign-in, so the list already has it when it loads.
        call(ServiceApi.verifyRoomInfo("2", "2002", "周杰", "", "440304198410270052", "", "3"));
        UserBean user = signIn("13700137003", "wq888888", "1", "");
        BindHouseListActivity activity = Robolectric.buildActivity(BindHouseListActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_house);
        // The list loads asynchronously; the room sign is awaited, and the community name must
        // appear beside it.
        waitFor(() -> texts(list).contains("A-1-1502"));
        assertTrue(texts(list).contains("碧海湾小区"));

        // The unbind button is found inside the row that shows A-1-1502.
        assertEquals("解绑成功", clickForToast(row(list, "A-1-1502").findViewById(R.id.btn_unbind)));
        waitFor(() -> !texts(list).contains("A-1-1502"));
        // roomIds asks the server again, so this fails if the unbind only changed the screen.
        assertFalse(roomIds(user).contains("2002"));
    }
}
