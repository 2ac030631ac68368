/*
 * Tests the shop address list opened from the confirm-order screen and the add and edit form,
 * using helpers from OrdersTestBase. openList clicks the order screen's address button, checks the
 * recorded request code and builds the list from the recorded intent. The first test sets a
 * default, sees a new order screen fill it in, deletes the old default and hands a picked address
 * back to the first order screen as its activity result. The second adds an address with a room
 * supplied as the house picker's result, reloads the list by pausing and resuming it, and edits
 * that address.
 */
package orders;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.ui.House.SelectHouseActivity;
import tw.solvetro.android.ui.Shop.MakeOrderActivity;
import tw.solvetro.android.ui.Shop.ShopAddressAddActivity;
import tw.solvetro.android.ui.Shop.ShopAddressManager;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The address list as the confirm-order screen opens it (manage, pick), and adding or editing an address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends OrdersTestBase {

    /** MakeOrderActivity, its address list opened for a result, and that list started. */
    private static ActivityController<ShopAddressManager> openList(MakeOrderActivity order) throws Exception {
        click(order.findViewById(R.id.btn_address_manager));
        ShadowActivity shadow = Shadows.shadowOf(order);
        // Robolectric records the start for a result instead of launching it; the test expects
        // request code 7.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        // The list is built from the recorded intent, so it gets the same extras the order screen
        // sent.
        return Robolectric.buildActivity(ShopAddressManager.class, forResult.intent).setup();
    }

    @Test
    public void theDefaultIsFilledInAndAPickedAddressComesBack() throws Exception {
        signIn("1");
        // Address 1 is made the default before the order screen opens, so it is filled in on load.
        api("setDefaultShopAddress", "id", "1");
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, MakeOrderTest.fromCart()).setup().get();
        View screen = order.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_address).length() > 0);
        assertEquals("阳光花园1栋1单元101", text(screen, R.id.tv_address));

        ShopAddressManager manager = openList(order).get();
        ListView list = manager.findViewById(R.id.lv_addres);
        // Waits until the list has loaded the row of the second address.
        waitFor(() -> row(list, R.id.tv_address, "1单元201") != null);
        // Toast count before the click, handed to nextToast so it looks past the toasts already
        // shown.
        int toasts = ShadowToast.shownToastCount();
        click(row(list, R.id.tv_address, "1单元201").findViewById(R.id.rb_set_default));
        assertEquals("已设为默认地址", nextToast(toasts));
        // The server's default now holds the address just chosen.
        assertTrue(api("getDefaultUserAddress", "userId", "1").contains("1单元201"));

        // a new confirm screen fills in the new default
        MakeOrderActivity next = Robolectric.buildActivity(MakeOrderActivity.class, MakeOrderTest.fromCart()).setup().get();
        // The new confirm screen fills in the address just made default.
        waitFor(() -> text(next.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        assertEquals("阳光花园1栋1单元201", text(next.getWindow().getDecorView(), R.id.tv_address));

        // the old default is removed, then the other one is picked for the first screen
        waitFor(() -> row(list, R.id.tv_address, "1单元101") != null);
        // Deleting asks for confirmation; the positive button removes the address.
        click(row(list, R.id.tv_address, "1单元101").findViewById(R.id.ll_address_del));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> row(list, R.id.tv_address, "1单元101") == null);
        // The server list no longer holds the deleted address.
        assertFalse(api("getShopAddress", "userId", "1").contains("1单元101"));

        View picked = row(list, R.id.tv_address, "1单元201");
        // Clicking a row picks it: the manager sets RESULT_OK and a result intent.
        list.performItemClick(picked, list.getPositionForView(picked), 0);
        ShadowActivity result = Shadows.shadowOf(manager);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric matches the result to the pending request by an intent equal under
        // filterEquals, so an intent naming only the manager's component routes it to request 7 on
        // the order screen.
        Shadows.shadowOf(order).receiveResult(new Intent(order, ShopAddressManager.class), result.getResultCode(), result.getResultIntent());
        // Runs the queued main-thread work so the order screen has shown the picked address before
        // the assert.
        ShadowLooper.idleMainLooper();
        assertEquals("阳光花园1栋1单元201", text(screen, R.id.tv_address));
    }

    @Test
    public void anAddressIsAddedWithAPickedRoomThenEdited() throws Exception {
        signIn("3");
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, MakeOrderTest.fromCart()).setup().get();
        ActivityController<ShopAddressManager> controller = openList(order);
        ShopAddressManager manager = controller.get();
        click(manager.findViewById(R.id.tv_right));
        Intent add = nextStarted(manager);
        // Adding starts the form with no ShopAddressBean extra; the form shows the signed-in
        // user's community.
        assertNull(add.getSerializableExtra("ShopAddressBean"));
        ShopAddressAddActivity form = Robolectric.buildActivity(ShopAddressAddActivity.class, add).setup().get();
        assertEquals("阳光花园", text(form.getWindow().getDecorView(), R.id.tv_community));

        click(form.findViewById(R.id.tv_unit));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectHouseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The house picker is started with community "1" and in room selection mode.
        assertEquals("1", pick.intent.getStringExtra("communityId"));
        assertTrue(pick.intent.getBooleanExtra("mIsSelectRoom", false));
        // A picked room with building, unit number and room only; the form combines them with the
        // community name into the address the server check below looks for.
        RoomSignBean room = GSON.fromJson("{\"BuildName\":\"2栋\",\"UnitSNum\":\"1\",\"RoomName\":\"302\"}", RoomSignBean.class);
        // Delivers the pick as the picker's OK result, with the room under mSelectRoom and the
        // recorded intent used for lookup.
        Shadows.shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("mSelectRoom", room));
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.et_name)).setText("王强");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700137003");
        int toasts = ShadowToast.shownToastCount();
        click(form.findViewById(R.id.btn_save));
        assertEquals("保存成功", nextToast(toasts));
        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        assertTrue(api("getShopAddress", "userId", "3").contains("阳光花园2栋1单元302"));

        // back on the list, which reloads, the new address is edited: the same address changes
        controller.pause().resume();
        // The pause and resume before this make the manager reload, which is how the new address
        // reaches its list.
        ListView list = manager.findViewById(R.id.lv_addres);
        waitFor(() -> row(list, R.id.tv_address, "2栋1单元302") != null);
        // Number of stored addresses before editing; saving must leave it unchanged, so the edit
        // updates the address rather than adding one.
        int before = list(api("getShopAddress", "userId", "3")).size();
        click(row(list, R.id.tv_address, "2栋1单元302").findViewById(R.id.ll_address_edit));
        ShopAddressAddActivity edit = Robolectric.buildActivity(ShopAddressAddActivity.class, nextStarted(manager)).setup().get();
        // The edit form opens with the stored room, 302, filled in.
        assertEquals("302", text(edit.getWindow().getDecorView(), R.id.tv_room_name));
        // a house is picked again by the community's Id, as for a new address
        click(edit.findViewById(R.id.tv_unit));
        // The picker is started with community "1" again.
        assertEquals("1", Shadows.shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra("communityId"));
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13700000000");
        toasts = ShadowToast.shownToastCount();
        click(edit.findViewById(R.id.btn_save));
        assertEquals("保存成功", nextToast(toasts));
        assertEquals(before, list(api("getShopAddress", "userId", "3")).size());
        assertTrue(api("getShopAddress", "userId", "3").contains("13700000000"));
    }
}
