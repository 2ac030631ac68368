/*
 * Tests the house list as the My tab opens it, with only FLAG_ACTIVITY_SINGLE_TOP and no extras.
 * open builds the screen and waits for the server's houses. The tests check that switching to
 * another house changes the saved community and the user's current room, that the delete button
 * unbinds a house, that only the owner of a house opens its members, and that the add row starts
 * binding at the city list.
 */
package house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import api.ServiceApi;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.House.CommunitySelectActivity;
import tw.solvetro.android.ui.House.HouseActivity;
import tw.solvetro.android.ui.House.HouseUserActivity;
import zdyl.cust.android.R;

/** My houses, as the My tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest extends HouseTestBase {

    static HouseActivity open() throws Exception {
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        HouseActivity activity = Robolectric.buildActivity(HouseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_house);
        // More than two adapter items means the server's reply has filled the list beyond its
        // first rows.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return activity;
    }

    @Test
    public void listsCurrentAndOtherHousesAndSwitchingChangesTheCommunity() throws Exception {
        signIn("13800138001", "123456", "1", "1001");
        HouseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rl_house);
        // The current house comes first: section header, community, room, then role.
        assertEquals(java.util.Arrays.asList("当前房屋", "阳光花园", "1-1-101", "业主"), texts(list).subList(0, 4));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("其他房屋", "碧海湾小区", "A-1-1501")));

        // tap the other house, confirm: the community the home tab loads becomes 碧海湾小区
        click(row(list, "碧海湾小区").findViewById(R.id.rl_house));
        // Tapping another house asks for confirmation first; the positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The saved community changes after a server reply, so the test waits for id 2. It then
        // idles the looper so the list redraw runs.
        waitFor(() -> "2".equals(new CommunityModelImpl().getCommunity().getId()));
        ShadowLooper.idleMainLooper();

        assertEquals("碧海湾小区", new CommunityModelImpl().getCommunity().getCommName());
        // The stored user's current bound room follows the switch.
        assertEquals("2001", new UserModelImpl().getUser().getCurrBindCommunityBean().getRoomID());
        assertEquals(java.util.Arrays.asList("当前房屋", "碧海湾小区", "A-1-1501"), texts(list).subList(0, 3));
        // The new current house moves to the top, and the previous one stays in the list.
        assertTrue(texts(list).contains("1-1-101"));
    }

    @Test
    public void deleteUnbindsAnOtherHouse() throws Exception {
        // 王强 binds 碧海湾 A-1-1502 (name and papers are checked there), then unbinds it from the list
        call(ServiceApi.verifyRoomInfo("2", "2002", "周杰", "", "440304198410270052", "", "3"));
        // The binding is made through ServiceApi before sign-in, and roomIds checks it on the
        // server before the list is opened.
        UserBean user = signIn("13700137003", "wq888888", "1", "");
        assertTrue(roomIds(user).contains("2002"));
        HouseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rl_house);

        // The row's delete button unbinds that house after the server accepts.
        assertEquals("解绑成功", clickForToast(row(list, "A-1-1502").findViewById(R.id.bt_delete)));
        waitFor(() -> row(list, "A-1-1502") == null);
        assertFalse(roomIds(user).contains("2002"));
    }

    @Test
    public void onlyTheOwnerOfTheCurrentHouseOpensItsMembers() throws Exception {
        // 李娜 is family in 1-1-101 and owner of 1-1-201
        signIn("13900139002", "lina2024", "1", "1001");
        HouseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rl_house);
        // A tap by a non-owner only shows a message, and no screen is started.
        assertEquals("你不是此房屋业主", clickForToast(row(list, "1-1-101").findViewById(R.id.rl_house)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Signing in again with a different fourth argument and building a fresh list puts 1-1-201
        // in the current section (third text).
        signIn("13900139002", "lina2024", "1", "1003");
        activity = open();
        RecyclerView list2 = activity.findViewById(R.id.rl_house);
        assertEquals("1-1-201", texts(list2).get(2));
        click(row(list2, "1-1-201").findViewById(R.id.rl_house));
        // For the owner, tapping the current house opens its members screen.
        assertEquals(HouseUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the add row starts the binding at the city list, in house mode
        click(activity.findViewById(R.id.ll_add_house));
        // The add row's intent carries isHouse true, the extra the city list expects in house
        // mode.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunitySelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isHouse", false));
    }
}
