/*
 * UI tests of KeyListActivity against the test server. open starts the screen with no extras and
 * returns once it shows either key rows or the empty view; share drives a row's share button
 * through the expiry date dialog. Each test signs in through DoorTestBase first, because the keys
 * listed depend on the signed-in user and current room.
 */
package door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import tw.solvetro.android.ui.OpenDoor.KeyListActivity;
import zdyl.cust.android.R;

/** The key list as the home tile 访客通行 opens it (no extras), and sharing a key. */
@RunWith(RobolectricTestRunner.class)
public class KeyListTest extends DoorTestBase {

    static KeyListActivity open() throws Exception {
        KeyListActivity activity = Robolectric.buildActivity(KeyListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Either outcome ends the wait, so the same helper serves users with and without keys.
        waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.rl_no_content).isShown());
        return activity;
    }

    /** Taps 分享 on the key's row, sets the year in the date dialog and confirms. */
    static void share(KeyListActivity activity, String lockName, int year) throws Exception {
        click(row(activity.findViewById(R.id.listview), lockName).findViewById(R.id.btn_share));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date pickers are taken as the first child of the dialog's custom view, and the first
        // NumberPicker in them as the year.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(year);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listsTheKeysOfTheCommunityAndSharesOneToWeChat() throws Exception {
        signIn("13800138001", "123456", "1", "1001");
        // Marks the share SDK as installed so the share goes out as a request the test can read
        // back.
        WXAPIFactory.setTestInstalled(true);
        KeyListActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(Arrays.asList("我的钥匙", "阳光花园东门", "MD440301U1", "分享", "阳光花园1栋单元门", "MD440302U1", "分享"),
                texts(activity.getWindow().getDecorView()));

        // Requests sent so far are counted, so the request made by this share is the one at index
        // sent.
        int sent = WXAPIFactory.getTestSentRequests().size();
        share(activity, "阳光花园1栋单元门", Calendar.getInstance().get(Calendar.YEAR) + 1);
        waitFor(() -> WXAPIFactory.getTestSentRequests().size() > sent);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getTestSentRequests().get(sent);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The shared message carries a web page whose URL ends in a numeric Id.
        assertTrue(url, url.matches("http://wx\\.portal\\.example/Home/QrCode\\?Id=\\d+"));
        assertEquals("你有一把钥匙未领取", req.message.title);
    }

    @Test
    public void anExpiryInThePastIsRefusedAndAUserWithoutRoomsHasNoKeys() throws Exception {
        signIn("13800138001", "123456", "1", "1001");
        KeyListActivity activity = open();
        // Year 2000 puts the expiry before now, which the screen refuses with a toast.
        share(activity, "阳光花园东门", 2000);
        waitFor(() -> "有效期须晚于当前时间".equals(ShadowToast.getTextOfLatestToast()));

        // 碧海湾小区: 李娜 has no room there, so no key and the empty view shows
        signIn("13900139002", "lina2024", "2", "");
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getCount());
    }
}
