/*
 * Opens PostDetailsActivity with the extras a feed row gives, built from the server's own list
 * row, and checks the screen against the server. The first test reads a chat post, checks that its
 * read count rises, then adds a comment and deletes it. The second likes and unlikes a circle post
 * and reads the stored state back. The third gives five pictures and opens the last full screen.
 * row and laidOut are also used by FeedTest and FollowCommentTest.
 */
package neighbour;

import static org.junit.Assert.assertEquals;
import static touch.Finger.tap;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import zdyl.cust.android.R;

/** Reading, commenting on, liking and viewing the pictures of a post on the detail screen, started as a feed row starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PostDetailsTest extends NeighbourTestBase {

    /** The extras NeighbourFragment.toPostDetails gives for a chat or circle row. */
    static Intent postIntent(int type, JsonObject bean) {
        // Content is not among these extras, so the screen has to fetch it, which the tests wait
        // for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("title", bean.get("Title").getAsString());
        intent.putExtra("infoId", bean.get("ID").getAsString());
        intent.putExtra("userPic", "");
        intent.putExtra("userName", bean.get("UserName").getAsString());
        intent.putExtra("userId", bean.get("UserID").getAsString());
        intent.putExtra("imgs", bean.get("Images").getAsString());
        intent.putExtra("time", bean.get("PubDate").getAsString());
        intent.putExtra("agreeCount", bean.get("AgreeCount").getAsInt());
        intent.putExtra("readCount", bean.get("ReadCount").getAsInt());
        intent.putExtra("isAgree", bean.get("IsAgree").getAsInt());
        return intent;
    }

    /** The feed row of a post, as the list call gives it to userId. */
    static JsonObject row(String method, String userId, String commId, String postId) throws Exception {
        // Lists page 1 with size 50 and returns the row whose ID matches; a post beyond the first
        // 50 is not found and fails the test.
        for (com.google.gson.JsonElement e : list(method, "userId", userId, "commId", commId, "page", "1", "size", "50")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(postId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no post " + postId);
    }

    /** The row that the list has laid out at position, once it is there. */
    static View laidOut(RecyclerView list, int position) throws Exception {
        // findViewByPosition returns null until layout has placed that position, so it is polled.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void readChatPostCommentAndDeleteOwnComment() throws Exception {
        signIn("1", "1", 1495);
        // The row is read before the screen opens, so the read count can be compared after the
        // visit.
        JsonObject bean = row("getChatBarList", "1", "1", "1");
        int reads = bean.get("ReadCount").getAsInt();
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, postIntent(2, bean)).setup().get();
        // The header counts comments and their replies together: one comment with one reply shows
        // 评论·2 while the adapter holds one row.
        waitFor(() -> text(activity, R.id.tv_review).equals("评论·2"));
        waitFor(() -> text(activity, R.id.tv_content).length() > 0);

        assertEquals("小区体育馆周六上午九点，欢迎邻居们一起来。", text(activity, R.id.tv_content));
        assertEquals("【周末一起打羽毛球】", text(activity, R.id.tv_title_postDetails));
        // Opening the screen raised the stored read count by one.
        assertEquals(reads + 1, row("getChatBarList", "1", "1", "1").get("ReadCount").getAsInt());
        RecyclerView comments = activity.findViewById(R.id.rv_reviews);
        assertEquals(1, comments.getAdapter().getItemCount());
        View first = laidOut(comments, 0);
        assertEquals("回复·1", ((android.widget.TextView) first.findViewById(R.id.tv_review_follow)).getText().toString());
        // The seeded comment shows no delete button, while the user's own new comment below has
        // one to tap.
        assertEquals(View.GONE, first.findViewById(R.id.tv_review_delete).getVisibility());

        type(activity, R.id.et_review, "我也报名");
        assertEquals("操作成功", clickForToast(activity.findViewById(R.id.tv_review_commit)));
        waitFor(() -> text(activity, R.id.tv_review).equals("评论·3"));
        // A successful send clears the input box.
        assertEquals("", text(activity, R.id.et_review));
        assertEquals(2, comments.getAdapter().getItemCount());
        // The new comment is laid out first, at position 0.
        View mine = laidOut(comments, 0);
        assertEquals("我也报名", ((android.widget.TextView) mine.findViewById(R.id.tv_review_content)).getText().toString());

        // Deleting goes through a dialog whose positive button performs it.
        tap(mine.findViewById(R.id.tv_review_delete));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("删除成功", clickForToast(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));
        waitFor(() -> text(activity, R.id.tv_review).equals("评论·2"));
        // Only the seeded comment remains on the server.
        assertEquals(1, list("getCommentList", "userId", "1", "infoId", "1", "type", "2", "pageSize", "10", "page", "1").size());
    }

    @Test
    public void likeAndUnlikeInDetails() throws Exception {
        signIn("1", "1", 1495);
        // Post 5 comes from the circle list, so the screen is opened as type 3.
        JsonObject bean = row("getCircleList", "1", "1", "5");
        int likes = bean.get("AgreeCount").getAsInt();
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, postIntent(3, bean)).setup().get();
        waitFor(() -> text(activity, R.id.tv_content).length() > 0);

        click(activity.findViewById(R.id.tv_neighbourhood_agreeCount));
        waitFor(() -> text(activity, R.id.tv_neighbourhood_agreeCount).equals(String.valueOf(likes + 1)));
        // The like is checked on the server after each toggle, not just on screen.
        assertEquals(1, row("getCircleList", "1", "1", "5").get("IsAgree").getAsInt());
        assertEquals(likes + 1, row("getCircleList", "1", "1", "5").get("AgreeCount").getAsInt());

        Thread.sleep(350); // xUtils drops an @Event click that follows the last one within 300 ms
        click(activity.findViewById(R.id.tv_neighbourhood_agreeCount));
        waitFor(() -> text(activity, R.id.tv_neighbourhood_agreeCount).equals(String.valueOf(likes)));
        assertEquals(0, row("getCircleList", "1", "1", "5").get("IsAgree").getAsInt());
        assertEquals(likes, row("getCircleList", "1", "1", "5").get("AgreeCount").getAsInt());
    }

    @Test
    public void pictureOpensFullScreen() throws Exception {
        signIn("1", "1", 1495);
        JsonObject bean = row("getChatBarList", "1", "1", "2");
        // Five comma-separated picture URLs replace the row's Images; the picture grid shows one
        // cell per URL.
        bean.addProperty("Images", "http://127.0.0.1:18080/bbs/cat1.jpg,http://127.0.0.1:18080/bbs/cat2.jpg,"
                + "http://127.0.0.1:18080/bbs/cat3.jpg,http://127.0.0.1:18080/bbs/cat4.jpg,http://127.0.0.1:18080/bbs/cat5.jpg");
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, postIntent(2, bean)).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.imgViews);
        assertEquals(5, pictures.getAdapter().getItemCount());

        // every picture is laid out, the last one too
        tap(laidOut(pictures, 4).findViewById(R.id.iv_img));
        // The viewer gets the tapped picture's own URL as Path, here the fifth.
        Intent view = nextStarted(activity);
        assertEquals(PostDetailsPictureViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/bbs/cat5.jpg", view.getStringExtra("Path"));
        PostDetailsPictureViewActivity picture = Robolectric.buildActivity(PostDetailsPictureViewActivity.class, view).setup().get();
        // Built with that intent, the viewer stays open instead of finishing at once.
        assertEquals(false, picture.isFinishing());
    }
}
