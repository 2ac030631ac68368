package notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.solvetro.android.ui.Notify.NotifyActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsWebView;
import zdyl.cust.android.R;

/** The notice list as home's 更多 opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest extends NoticeTestBase {

    private static final String WEB = "http://127.0.0.1:18080/web/";

    private static Intent openRow(NotifyActivity activity, ListView list, String heading) {
        android.view.View row = row(list, heading);
        list.performItemClick(row, list.getPositionForView(row), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsListTheirNoticesAndEachTabOpensItsOwnPage() throws Exception {
        signIn();
        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        ListView list = activity.findViewById(R.id.lv_notify);
        waitFor(() -> list.getAdapter().getCount() > 0);
        waitFor(() -> row(list, "关于五月份停水检修的通知") != null);
        // only 阳光花园's notices of the notice tab: 碧海湾's and the activity are left out
        assertEquals(1, list.getAdapter().getCount());

        // a notice opens the article screen on its detail page; its comments are of type 1
        Intent intent = openRow(activity, list, "关于五月份停水检修的通知");
        assertEquals(NewsWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(WEB + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=1", intent.getStringExtra("Url"));
        assertEquals("1", intent.getStringExtra("InfoId"));
        assertEquals(1, intent.getIntExtra("Type", 0));

        // culture: title and list change; its item opens the plain web page, with the zdyl share
        click(activity.findViewById(R.id.tv_community_culture));
        waitFor(() -> row(list, "社区书画展开幕") != null);
        assertEquals("社区文化", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        intent = openRow(activity, list, "社区书画展开幕");
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WEB + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=4", intent.getStringExtra("Url"));
        assertEquals("zdyl", intent.getStringExtra("state"));

        // activities (outside the shang build): the activity page in the plain web screen
        click(activity.findViewById(R.id.tv_community_active));
        waitFor(() -> row(list, "端午节社区包粽子活动报名") != null);
        intent = openRow(activity, list, "端午节社区包粽子活动报名");
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WEB + "CommunityInfo/CommActivitiesDetail?CommunityId=1&ActivitiesID=2", intent.getStringExtra("Url"));

        // service: nothing there, so the empty view shows
        click(activity.findViewById(R.id.tv_community_service));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.rl_no_content).getVisibility());
        assertNull(row(list, "端午节社区包粽子活动报名"));
    }
}
