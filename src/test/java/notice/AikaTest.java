/*
 * Tests the community advice screen and its reply detail with Robolectric against the local server
 * the base class starts, after signIn has stored the user and current house. The first test picks
 * the only offered house, sends an advice and checks it on the server. It then refreshes the reply
 * tab and checks that clicking a row starts the detail screen with the advice id. The second opens
 * details by id through openReply: an unreplied advice, whose id lastProposalId reads from the
 * newest server entry, and the seeded one, which it rates. The shown helper scrolls a list to an
 * advice's row so row and the click can reach it.
 */
package notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ServiceApi;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Aika.ReplyDetailActivity;
import zdyl.cust.android.R;

/** 社区建议 as the home tile opens it (no extras), and a reply opened from its list. */
@RunWith(RobolectricTestRunner.class)
public class AikaTest extends NoticeTestBase {

    /**
     * Advice content the server already holds under id 1 with a stored reply; the tests find it in
     * the reply list and open its detail as id "1".
     */
    private static final String SEEDED = "建议在小区东门增设快递柜。";

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendAnAdviceThenFindItInTheRepliesOfTheChosenHouse() throws Exception {
        signIn();
        AikaActivity activity = Robolectric.buildActivity(AikaActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        // the current house is announced to both tabs
        waitFor(() -> "阳光花园1-1-101( 张伟 )".equals(text(activity, R.id.tv_house)));
        // Opens the house chooser, taken as the latest framework AlertDialog; its only item is
        // clicked before sending, so the advice goes out for that house.
        click(activity.findViewById(R.id.rl_house));
        AlertDialog houses = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, houses.getListView().getCount()); // 张伟's 碧海湾 room is of another community
        shadowOf(houses.getListView()).performItemClick(0);

        // sending an advice
        EditText content = activity.findViewById(R.id.et_content);
        content.setText("希望周末延长游泳池开放时间");
        assertEquals("提交成功，感谢您的建议", clickForToast(activity.findViewById(R.id.btn_submit)));
        // A successful submit empties the content box.
        assertEquals("", content.getText().toString());
        // Confirms through the same list request that lastProposalId reads that the advice was
        // stored on the server.
        assertTrue(call(ServiceApi.getProposalList("1", "5001", "1")).contains("希望周末延长游泳池开放时间"));

        // the reply tab, pulled again after sending
        click(activity.findViewById(R.id.tv_reply));
        ListView list = activity.findViewById(R.id.listview);
        // The first load of the reply tab must hold the seeded advice before the refresh; shown
        // returns null until then.
        waitFor(() -> shown(list, SEEDED) != null);
        assertEquals("您好，阿伟！", text(activity, R.id.tv_hello));
        ((MaterialRefreshLayout) activity.findViewById(R.id.refresh)).autoRefresh();
        // The advice just sent appears only after the pull-to-refresh forced above reloads the
        // list.
        waitFor(() -> shown(list, "希望周末延长游泳池开放时间") != null);
        assertTrue(texts(shown(list, "希望周末延长游泳池开放时间")).contains("回复状态：未回复"));
        assertTrue(texts(shown(list, SEEDED)).contains("回复状态：已回复"));

        // a row opens its reply by id
        View row = shown(list, SEEDED);
        // performItemClick needs the row view and its adapter position; getPositionForView finds
        // it only because shown has laid the row out.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is opened by the advice's id, "1" for the seeded one, passed under the same
        // extra that openReply uses.
        assertEquals("1", next.getStringExtra("Id"));
    }

    /** The row of the advice, scrolled into view; null while the list does not hold it. */
    private static View shown(ListView list, String advice) {
        // Searches the adapter's data rather than the laid-out views, so an advice off screen is
        // still found; the first matching item wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (advice.equals(((tw.solvetro.android.bean.AikaReplyBean) list.getAdapter().getItem(i)).getSuggestionsContent())) {
                list.setSelection(i);
                // setSelection only moves the list on the next layout pass, so the list is
                // measured and laid out again at its current size to create the row's view now;
                // otherwise row could scan children that do not include it yet.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return row(list, advice);
            }
        }
        return null;
    }

    /**
     * Builds the detail screen for the given advice id and waits until the submitted content has
     * loaded, so later asserts see fetched data.
     */
    private static ReplyDetailActivity openReply(String id) throws Exception {
        ReplyDetailActivity activity = Robolectric.buildActivity(ReplyDetailActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Id", id)).setup().get();
        waitFor(() -> !text(activity, R.id.tv_submit_content).isEmpty());
        return activity;
    }

    /** Reading a reply and rating it once: nothing below one star is sent, and the stars sent are whole. */
    @Test
    public void readAReplyAndRateItOnce() throws Exception {
        signIn();
        // A new advice is submitted first so there is one without a reply; its id is read back
        // from the server list.
        call(ServiceApi.submitUserProposal("1", "5001", "1", "垃圾分类点能否加个顶棚"));
        ReplyDetailActivity unreplied = openReply(lastProposalId());
        assertEquals("回复状态：未回复", text(unreplied, R.id.tv_reply_state));
        assertEquals("暂无", text(unreplied, R.id.tv_reply_content));
        // an unreplied advice is not offered for rating
        assertEquals(View.GONE, unreplied.findViewById(R.id.btn_submit).getVisibility());

        ReplyDetailActivity activity = openReply("1");
        assertEquals(SEEDED, text(activity, R.id.tv_submit_content));
        assertEquals("感谢建议，快递柜将于六月安装。", text(activity, R.id.tv_reply_content));
        AppCompatRatingBar bar = activity.findViewById(R.id.rating_bar);
        assertFalse(bar.isIndicator());
        assertEquals(5f, bar.getRating(), 0f);

        // A rating of zero is refused: the toast appears and the server's level for advice 1 stays
        // "0", so nothing was sent.
        bar.setRating(0f);
        assertEquals("请至少打1分!", clickForToast(activity.findViewById(R.id.btn_submit)));
        assertTrue(call(ServiceApi.getProposalDetail("1", "1")).contains("\"EvaluationLevel\":\"0\""));

        // The bar accepts a half star, but the test expects 3.5 stored as the whole level 4, not
        // 3.
        bar.setRating(3.5f);
        assertEquals("评价成功", clickForToast(activity.findViewById(R.id.btn_submit)));
        assertTrue(call(ServiceApi.getProposalDetail("1", "1")).contains("\"EvaluationLevel\":\"4\""));
        // reloaded: the stored level shows read-only and cannot be sent again
        waitFor(() -> bar.isIndicator());
        // After reloading, the bar shows the stored level 4 rather than the 3.5 that was set.
        assertEquals(4f, bar.getRating(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());
    }

    private static String lastProposalId() {
        String list = call(ServiceApi.getProposalList("1", "5001", "1"));
        // newest first
        int at = list.indexOf("\"SuggestionsID\":\"") + "\"SuggestionsID\":\"".length();
        return list.substring(at, list.indexOf('"', at));
    }
}
