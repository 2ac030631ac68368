/*
 * Exercises NeighbourFragment inside MainActivity against the local server. Each top tab (chat,
 * market, circle) reloads the one ListView; market and circle also show the category grid, and a
 * category cell starts CircleListActivity. The second test seeds twelve chat posts so that the
 * first page holds ten and a pull-up at the list's end fetches the other two, then checks that a
 * tab switch starts again at page one. The third toggles the first row's like twice and checks
 * both the row and the stored count. open() must run first, since it sets host and gives the
 * fragment the other helpers read.
 */
package neighbour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.adapter.NeighbourAdapter;
import app.index.NeighbourFragment;
import tw.solvetro.android.ui.CircleList.CircleListActivity;
import tw.solvetro.android.ui.Index.MainActivity;
import zdyl.cust.android.R;

/** The neighbourhood tab, reached through its bottom button of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends NeighbourTestBase {

    /**
     * Set by open() and used to take the intents the feed starts; null until open() runs.
     */
    private MainActivity host;

    /**
     * Starts MainActivity as the splash does and taps the neighbourhood tab (page 4). The page
     * loads its feed twice as it starts (set-up and resume); both replies are let in first.
     */
    private NeighbourFragment open() throws InterruptedException {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(host.findViewById(R.id.ll_neighbourhood));
        // Runs the main looper for a full second in 10 ms steps instead of waiting on one
        // condition, so both start-up loads have replied before a test reads the feed.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) ; // screens the start opened
        // The page is found by type among all fragments MainActivity has added.
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof NeighbourFragment) return (NeighbourFragment) page;
        }
        throw new AssertionError("no neighbourhood page");
    }

    private static NeighbourAdapter feed(NeighbourFragment f) {
        return (NeighbourAdapter) ((ListView) f.getView().findViewById(R.id.lv_neighbourhood)).getAdapter();
    }

    private static String titles(NeighbourFragment f) {
        StringBuilder s = new StringBuilder();
        // Joins titles with '|', e.g. two rows give "A|B" and an empty feed gives the empty
        // string; feed(f) is looked up on each step, so the current adapter is read.
        for (int i = 0; i < feed(f).getCount(); i++) s.append(i == 0 ? "" : "|").append(feed(f).getNeighbourAt(i).getTitle());
        return s.toString();
    }

    private static RecyclerView grid(NeighbourFragment f) {
        return f.getView().findViewById(R.id.grid_circle_type);
    }

    @Test
    public void tabsLoadTheirListsBannerAndCategories() throws Exception {
        signIn("1", "1", 1495);
        NeighbourFragment f = open();
        // The chat tab shows first, with its two seeded posts in this order.
        waitFor(() -> titles(f).equals("谁家的猫走丢了|周末一起打羽毛球"));

        click(f.getView().findViewById(R.id.tv_neighbourhood_market));
        // The list and the grid must both match in the same poll before the market rows are read.
        waitFor(() -> titles(f).equals("闲置电饭煲|九成新儿童自行车") && grid(f).getAdapter().getItemCount() == 3);
        View row = feed(f).getView(0, null, (ListView) f.getView().findViewById(R.id.lv_neighbourhood));
        // The first market row shows the negotiable-price text instead of a number.
        assertEquals("价格面议", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, grid(f).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.neighbour_banner).getVisibility());

        click(f.getView().findViewById(R.id.tv_neighbourhood_circle));
        waitFor(() -> titles(f).equals("家常红烧肉做法|晨跑小分队招人"));
        // The first grid cell is rebound until it shows the circle categories, so the market's
        // categories are no longer in place.
        waitFor(() -> ((TextView) categoryRow(f, 0).findViewById(R.id.tv_circle_type)).getText().toString().equals("运动健身"));

        // a category of the grid opens its circle list
        click(categoryRow(f, 0));
        Intent intent = nextStarted(host);
        assertEquals(CircleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("运动健身", intent.getStringExtra("title"));
        // These extras are the ones CircleListTest starts that screen with: the category's name,
        // its id and circle type 3.
        assertEquals("1", intent.getStringExtra("circleTypeId"));
        assertEquals(3, intent.getIntExtra("infoType", 0));

        click(f.getView().findViewById(R.id.tv_neighbourhood_chat));
        waitFor(() -> titles(f).equals("谁家的猫走丢了|周末一起打羽毛球"));
        // Back on chat, the grid is hidden again.
        assertEquals(View.GONE, grid(f).getVisibility());
    }

    /** Drags the view up by 300 px, as a pull-up at the list's end to load more. */
    private static void pullUp(View view) {
        // All events share down time t; y goes from 400 to 250 to 100, a 300 px upward drag, and
        // the looper is run so the refresh layout acts on the gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View categoryRow(NeighbourFragment f, int position) {
        // Binds a fresh holder at position, so a cell can be read whether or not the grid has laid
        // it out.
        RecyclerView.ViewHolder holder = grid(f).getAdapter().createViewHolder(grid(f), 0);
        grid(f).getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void pagesByTenAndATabSwitchStartsAgain() throws Exception {
        // Tops community 3's chat list up to twelve posts, naming each by its count: with ten
        // present the next is 第11条. It adds only what is missing, so it also works when posts
        // already exist.
        while (list("getChatBarList", "userId", "2", "commId", "3", "page", "1", "size", "50").size() < 12) {
            int n = list("getChatBarList", "userId", "2", "commId", "3", "page", "1", "size", "50").size() + 1;
            api("saveChatBar", "commId", "3", "images", "", "title", "第" + n + "条", "content", "内容" + n, "userId", "2", "remark", "", "infoId", "");
        }
        signIn("3", "3", 1502);
        NeighbourFragment f = open();
        // One page holds ten posts, with 第12条 on top.
        waitFor(() -> feed(f).getCount() == 10);
        assertEquals("第12条", feed(f).getNeighbourAt(0).getTitle());

        // scrolled to the end of the feed, a pull-up loads the next page
        ViewGroup refresh = f.getView().findViewById(R.id.refresh);
        // The refresh layout's first child is the scrolling page; scrolling it by its content's
        // height brings the list's end into view, where a pull-up loads more.
        ViewGroup page = (ViewGroup) refresh.getChildAt(0);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        pullUp(refresh);
        // The second page appends the remaining two, so 第1条 ends at index 11.
        waitFor(() -> feed(f).getCount() == 12);
        assertEquals("第1条", feed(f).getNeighbourAt(11).getTitle());

        click(f.getView().findViewById(R.id.tv_neighbourhood_market));
        // This user's market list is empty, which also shows the chat rows were cleared.
        waitFor(() -> feed(f).getCount() == 0);
        click(f.getView().findViewById(R.id.tv_neighbourhood_chat));
        // Returning to chat starts again at page one: ten rows, not twelve.
        waitFor(() -> feed(f).getCount() == 10);
        assertEquals("第12条", feed(f).getNeighbourAt(0).getTitle());
    }

    @Test
    public void thumbTogglesTheLikeAndItsCount() throws Exception {
        signIn("1", "1", 1495);
        NeighbourFragment f = open();
        waitFor(() -> feed(f).getCount() == 2);
        ListView lv = f.getView().findViewById(R.id.lv_neighbourhood);
        int likes = feed(f).getNeighbourAt(0).getAgreeCount();
        // The first row starts unliked, so the first tap likes it.
        assertEquals(0, feed(f).getNeighbourAt(0).getIsAgree());

        TextView thumb = feed(f).getView(0, null, lv).findViewById(R.id.tv_neighbourhood_agree);
        click(thumb);
        // The row's count changes on the tap itself; the bean is checked only after waiting for
        // the reply.
        assertEquals(String.valueOf(likes + 1), thumb.getText().toString());
        waitFor(() -> feed(f).getNeighbourAt(0).getIsAgree() == 1);
        assertEquals(likes + 1, feed(f).getNeighbourAt(0).getAgreeCount());

        // A new row is bound, since the one tapped before still holds its old state.
        TextView again = feed(f).getView(0, null, lv).findViewById(R.id.tv_neighbourhood_agree);
        click(again);
        assertEquals(String.valueOf(likes), again.getText().toString());
        waitFor(() -> feed(f).getNeighbourAt(0).getIsAgree() == 0);
        // The stored count is read back through the list call for post 2 in community 1.
        assertEquals(likes, PostDetailsTest.row("getChatBarList", "1", "1", "2").get("AgreeCount").getAsInt());
    }
}
