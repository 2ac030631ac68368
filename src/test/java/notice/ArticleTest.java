/*
 * Tests the article screen for notice 1 as open builds it with the notice list's extras, its share
 * sheet, and the full comment screen. Each test signs in first, and results are checked both on
 * screen and on the server through call. The share test turns the JShare and WeChat installed
 * switches on and reads back what they recorded; the @After method turns both off again. The third
 * test adds its comments through the service before building the comment screen, so the screen
 * loads them on start.
 */
package notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Finger.tap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ServiceApi;
import cn.jiguang.share.android.api.JShareInterface;
import tw.solvetro.android.ui.Comment.CommentActivity;
import tw.solvetro.android.ui.Web.NewsWebView;
import zdyl.cust.android.R;

/** A notice article as the notice list opens it, its sharing and all its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ArticleTest extends NoticeTestBase {

    /**
     * Detail page of notice 1 on the local server; open passes it as the Url extra, and the share
     * test checks it is the link that is shared.
     */
    private static final String URL = "http://127.0.0.1:18080/web/CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=1";

    /**
     * Both switches are set through static calls, so a test that turns them on is undone here
     * before the next test runs.
     */
    @After
    public void uninstallClients() {
        JShareInterface.setTestInstalled(false);
        WXAPIFactory.setTestInstalled(false);
    }

    private static NewsWebView open() throws Exception {
        // Extras as the notice list sends them for a notice: type 1, info id "1", NewType 1 and
        // IsEnd 0.
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("Url", URL).putExtra("Type", 1).putExtra("InfoId", "1")
                .putExtra("NewType", 1).putExtra("IsEnd", 0);
        NewsWebView activity = Robolectric.buildActivity(NewsWebView.class, intent).setup().get();
        // The comment count is filled in only once the screen's loading finishes, so waiting on it
        // means the counters are ready.
        waitFor(() -> !text(activity, R.id.tv_discuss_sum).isEmpty());
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndCommentUpdateTheCounters() throws Exception {
        signIn();
        NewsWebView activity = open();
        assertEquals("0", text(activity, R.id.tv_laud_sum));
        // Expected comment count after posting, derived from the count shown now: "3" gives "4".
        // It is final so the wait lambda can read it.
        final String comments = String.valueOf(Integer.parseInt(text(activity, R.id.tv_discuss_sum)) + 1);

        // The like icon toggles: the first click likes and raises the count to 1, the second
        // withdraws the like and the count returns to 0.
        assertEquals("点赞成功", clickForToast(activity.findViewById(R.id.iv_laud)));
        waitFor(() -> "1".equals(text(activity, R.id.tv_laud_sum)));
        assertEquals("已取消点赞", clickForToast(activity.findViewById(R.id.iv_laud)));
        waitFor(() -> "0".equals(text(activity, R.id.tv_laud_sum)));

        EditText box = activity.findViewById(R.id.et_comment);
        tap(box);
        box.setText("停水前会发短信通知吗？");
        // Toast count before sending, so the wait below catches the toast raised by this send and
        // not the earlier like toasts.
        int toasts = ShadowToast.shownToastCount();
        tap(activity.findViewById(R.id.btn_send));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> comments.equals(text(activity, R.id.tv_discuss_sum)));
        // A successful post clears the comment box.
        assertEquals("", text(activity, R.id.et_comment));
        // stored on the notice with the list's comment type 1
        assertTrue(call(ServiceApi.getCommentList("1", "1", 1, 10, 1)).contains("停水前会发短信通知吗？"));

        // The comment icon opens the full comment list for the same notice and comment type.
        click(activity.findViewById(R.id.iv_comment));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("InfoId"));
        assertEquals(1, next.getIntExtra("Type", 0));
    }

    /**
     * Opens the share sheet and clicks the chosen platform's view inside it; the dialog is
     * returned so callers can check it closed.
     */
    private static Dialog share(NewsWebView activity, int platform) throws Exception {
        click(activity.findViewById(R.id.iv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(platform));
        return dialog;
    }

    @Test
    public void shareGoesToQqThroughJShareAndToWeChat() throws Exception {
        signIn();
        NewsWebView activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());

        // no QQ on this host: the JShare stand-in reports the failure
        share(activity, R.id.tv_qq);
        // With no client installed, sharing to QQ ends in the failure toast.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        JShareInterface.setTestInstalled(true);
        Dialog dialog = share(activity, R.id.tv_qzone);
        // Choosing a platform dismisses the share sheet.
        assertTrue(!dialog.isShowing());
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded share names the platform followed by the page URL.
        assertTrue(JShareInterface.getTestShared().contains("QZone " + URL));

        WXAPIFactory.setTestInstalled(true);
        share(activity, R.id.tv_wecircle);
        // The last recorded request is the one this share just sent.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getTestSentRequests()
                .get(WXAPIFactory.getTestSentRequests().size() - 1);
        // The Moments entry sends to the timeline scene, with the article's URL as the web page.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void allCommentsListLikeAndDeleteOwn() throws Exception {
        signIn();
        // Two comments on notice 2 with type 3; they differ in the first argument, and the one
        // added with "1" is then treated as the signed-in user's own, the only one that can be
        // deleted.
        call(ServiceApi.addComment("2", "收到，已经储好水了", "2", 3, ""));
        call(ServiceApi.addComment("1", "几点恢复供水？", "2", 3, ""));
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("InfoId", "2").putExtra("Type", 3)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_view);
        // Waits both for two items in the adapter and for the rows to be laid out, since row only
        // looks at attached children.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, "收到，已经储好水了") != null);
        assertEquals("全部评论", text(activity, R.id.tv_title));
        // newest first; only one's own comment can be deleted
        assertEquals("几点恢复供水？", texts(list.getChildAt(0)).get(2));
        assertEquals(View.GONE, row(list, "收到，已经储好水了").findViewById(R.id.tv_review_delete).getVisibility());

        click(row(list, "收到，已经储好水了").findViewById(R.id.tv_review_agree));
        // Polls the server until the liked comment's agree count reaches 1.
        waitFor(() -> call(ServiceApi.getCommentList("1", "2", 3, 10, 1)).contains("\"AgreeCount\":1"));

        click(row(list, "几点恢复供水？").findViewById(R.id.tv_review_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion asks for confirmation and proceeds only on the positive button.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for the list to drop to one item with the deleted row gone before checking the
        // toast.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, "几点恢复供水？") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!call(ServiceApi.getCommentList("1", "2", 3, 10, 1)).contains("几点恢复供水？"));
        assertNull(row(list, "几点恢复供水？"));
    }
}
