/*
 * Starts CircleListActivity with the extras a category tap in the feed gives, then checks that it
 * lists the one post the server holds for that category under the given title. A row tap starts
 * PostDetailsActivity with the circle type and the post id. The floating button starts
 * PostingActivity marked as coming from the neighbourhood page, with the same type.
 */
package neighbour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.NeighbourAdapter;
import tw.solvetro.android.ui.CircleList.CircleListActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import zdyl.cust.android.R;

/** One circle category, started as a tap on the category grid starts it. */
@RunWith(RobolectricTestRunner.class)
public class CircleListTest extends NeighbourTestBase {

    @Test
    public void listsOneCategoryOpensPostsAndPosting() throws Exception {
        signIn("1", "1", 1495);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class);
        intent.putExtra("title", "美食厨房");
        intent.putExtra("circleTypeId", "2");
        intent.putExtra("infoType", 3);
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_circle_list);
        // The list fills from a server reply; waiting for any row avoids asserting on the empty
        // adapter set up before it.
        waitFor(() -> list.getAdapter().getCount() > 0);

        NeighbourAdapter adapter = (NeighbourAdapter) list.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("家常红烧肉做法", adapter.getNeighbourAt(0).getTitle());
        assertEquals("美食厨房", text(activity, R.id.tv_title));

        // getView with a null convertView inflates a fresh row, whose ll_url child takes the tap
        // that opens the post.
        click(adapter.getView(0, null, list).findViewById(R.id.ll_url));
        Intent details = nextStarted(activity);
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("Type", 0));
        assertEquals("5", details.getStringExtra("infoId"));

        click(activity.findViewById(R.id.fab_posting));
        Intent posting = nextStarted(activity);
        assertEquals(PostingActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals("neighbourFragment", posting.getStringExtra("from"));
        // The infoType 3 given at start comes back here as currType.
        assertEquals(3, posting.getIntExtra("currType", 0));
    }
}
