/*
 * Checks the owner's member list, the invite form and the invite card against the local Server,
 * which HouseTestBase starts before each test. Each test signs in as the owner with room 1001
 * current, builds one screen with Robolectric, drives it by view id and asserts on the texts
 * collected by texts() and on the intents the screen starts. The first test creates the tenant
 * with direct ServiceApi calls before it signs in, so the screen loads a server state that already
 * holds him. wangQiangIn1001 asks the server for the tenant's bindings, so that test can check
 * that a removal reached the server and not only the list.
 */
package house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Finger.tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import api.ServiceApi;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.ui.House.HouseUserActivity;
import tw.solvetro.android.ui.House.InviteActivity;
import tw.solvetro.android.ui.House.RequestUserActivity;
import zdyl.cust.android.R;

/** The owner's members, inviting one, and the invite QR card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MembersTest extends HouseTestBase {

    /** 王强's relation to 1-1-101, which he holds once invited and bound. */
    static HousesBean wangQiangIn1001() {
        // houses() only reads the id and mobile, so a bare UserBean with those two fields is
        // enough to ask for this user's bound rooms without logging him in.
        UserBean wang = new UserBean();
        wang.setId("3");
        wang.setMobile("13700137003");
        for (HousesBean house : houses(wang)) {
            if (house.getRoomID().equals("1001")) return house;
        }
        // Null means room 1001 is no longer bound to user 3, which the first test expects once the
        // owner has removed him.
        return null;
    }

    /**
     * The order matters: the invite and the bind go to the server first, and the owner signs in
     * after them, so the member list loads with the tenant already present.
     */
    @Test
    public void ownerSeesActiveAndRemovedMembersAndRemovesOne() throws Exception {
        // 王强 is invited to 张伟's 1-1-101 as tenant and binds on his next start
        call(ServiceApi.getInviteUser("1", "13800138001", "1", "王强", "13700137003", 2));
        // User "3" is the same id that wangQiangIn1001 queries, so this bind is the one that the
        // later null check expects to be gone.
        call(ServiceApi.autoBindingRoom("3", "1"));
        signIn("13800138001", "123456", "1", "1001");

        // The screen gets an empty Intent and reads the owner and current house from what signIn
        // stored.
        HouseUserActivity activity = Robolectric.buildActivity(HouseUserActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_state);
        // The list fills asynchronously, so the test waits for the invited member before
        // asserting; containsAll ignores order and any extra rows.
        waitFor(() -> texts(list).contains("王强"));
        assertTrue(texts(list).containsAll(Arrays.asList("张伟", "产权人(手机尾号8001 )", "李娜", "家属(手机尾号9002 )", "租户(手机尾号7003 )")));

        // row() picks 王强's row out of the RecyclerView, and the remove button inside it is tapped;
        // clickForToast yields the toast text.
        assertEquals("已移除该成员", clickForToast(row(list, "王强").findViewById(R.id.bt_remove)));
        waitFor(() -> !texts(list).contains("王强"));
        assertTrue(texts(list).contains("张伟"));

        // On the removed tab the list is compared with equals, so it must hold exactly 王强 and his
        // relation. This tab spaces the relation text differently from the active tab, as the two
        // expected strings show.
        tap(activity.findViewById(R.id.tv_remove));
        waitFor(() -> texts(list).contains("王强"));
        assertEquals(Arrays.asList("王强", "租户 ( 手机尾号7003 )"), texts(list));
        // The selected tab is told apart by its text colour, which should be the white colour
        // resource.
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.findViewById(R.id.tv_remove)).getCurrentTextColor());
        // This reads the server's bindings, not the screen, so it fails if the removal only
        // changed the list.
        assertEquals(null, wangQiangIn1001());

        // 激活 leads back to the active members
        tap(activity.findViewById(R.id.tv_presenter));
        // Waiting for 张伟 shows that the active list has reloaded before the test checks that 王强 is
        // absent.
        waitFor(() -> texts(list).contains("张伟"));
        assertFalse(texts(list).contains("王强"));

        tap(activity.findViewById(R.id.tv_request));
        assertEquals(RequestUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteStoresThePendingMemberAndShowsTheCard() throws Exception {
        // The same owner and current house as the first test, so the form shows the 1-1-101
        // address.
        signIn("13800138001", "123456", "1", "1001");
        RequestUserActivity activity = Robolectric.buildActivity(RequestUserActivity.class, new Intent()).setup().get();
        // The village line joins the community name and the room sign with one space.
        assertEquals("阳光花园 1-1-101", ((TextView) activity.findViewById(R.id.tv_village)).getText().toString());

        // Both relation options are tapped; the one tapped last is the one sent, which is why the
        // card carries param_state 1.
        click(activity.findViewById(R.id.ll_tenement));
        click(activity.findViewById(R.id.ll_owner));
        type(activity, R.id.et_name, "王强");
        // Ten digits, one short of a mobile number, so submit stops at the format toast and sends
        // no invite.
        type(activity, R.id.et_mobile, "1370013700");
        assertEquals("手机格式错误", clickForToast(activity.findViewById(R.id.btn_submit)));

        type(activity, R.id.et_mobile, "13700137003");
        click(activity.findViewById(R.id.btn_submit));
        // The form closes only after the server accepts the invite, so the wait also covers the
        // request.
        waitFor(activity::isFinishing);
        // The card's extras copy the form's values, so the card can be drawn without another
        // request.
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("王强", card.getStringExtra("param_name"));
        assertEquals("13700137003", card.getStringExtra("param_mobile"));
        assertEquals(1, card.getIntExtra("param_state", 0));
        assertEquals("阳光花园 1-1-101", card.getStringExtra("param_village"));
    }

    @Test
    public void inviteCardShowsTheQrCodeSavesAndSharesIt() throws Exception {
        signIn("13800138001", "123456", "1", "1001");
        // This card is opened directly with param_state 2, the value that shows as 租户.
        Intent intent = new Intent().putExtra("param_name", "王强").putExtra("param_mobile", "13700137003")
                .putExtra("param_state", 2).putExtra("param_village", "阳光花园 1-1-101");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.iv_qrcode);
        // The QR bitmap is set asynchronously, so the test waits for a drawable before reading any
        // texts.
        waitFor(() -> qr.getDrawable() != null);
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.containsAll(Arrays.asList("王强", "租户", "阳光花园 1-1-101")));
        // The expected text is built from the app_name resource, so this check does not depend on
        // the app's name.
        assertEquals("扫描二维码，注册" + activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.tv_bottom)).getText().toString());

        assertEquals("保存成功", clickForToast(activity.findViewById(R.id.tv_photo)));
        // Only files with the invite_ prefix are counted, so other images in the same directory do
        // not affect the count of one.
        File[] saved = new File(AppStorage.getImageDir()).listFiles((dir, name) -> name.startsWith("invite_"));
        assertEquals(1, saved.length);

        // With the test hook off, WeChat counts as not installed, so sharing stops at a toast.
        assertEquals("请先安装并登录微信", clickForToast(activity.findViewById(R.id.tv_wewechet)));
        // From here the factory reports WeChat as installed; the finally block turns this off
        // again so later tests see the default.
        WXAPIFactory.setTestInstalled(true);
        try {
            // The count is taken first, so requests sent before this point are ignored and exactly
            // one new request is expected.
            int before = WXAPIFactory.getTestSentRequests().size();
            click(activity.findViewById(R.id.tv_wewechet));
            assertEquals(before + 1, WXAPIFactory.getTestSentRequests().size());
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getTestSentRequests().get(before);
            assertNotNull(((WXImageObject) req.message.mediaObject).imageData);
            // The image goes to a chat session, not a moments post.
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        } finally {
            WXAPIFactory.setTestInstalled(false);
        }
        // Neither saving nor sharing closes the card.
        assertFalse(activity.isFinishing());
    }
}
