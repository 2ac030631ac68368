/*
 * Seeds a chat post with one comment and nine replies through the server's API, then opens
 * FollowCommentActivity with the extras a comment's reply count gives. It checks that the header
 * shows the comment, its author and 回复·9 and that all nine replies load. Sending a reply must add
 * it as the tenth row, raise the count to 10, and store it with the post's id, both in the reply
 * list and in the comment's FollowCount.
 */
package neighbour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tw.solvetro.android.ui.FollowComment.FollowCommentActivity;
import zdyl.cust.android.R;

/** The replies to a comment, started as a comment's reply count starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FollowCommentTest extends NeighbourTestBase {

    @Test
    public void showsRepliesAndReplies() throws Exception {
        // saveChatBar returns the new post's id in data; every later call is keyed on it.
        String postId = api("saveChatBar", "commId", "4", "images", "", "title", "求推荐装修师傅", "content", "厨房要翻新",
                "userId", "2", "remark", "", "infoId", "").get("data").getAsString();
        api("addComment", "userId", "3", "content", "我认识一个靠谱的", "infoId", postId, "type", "2", "followId", "");
        // The post has just the one comment, so index 0 is it; its ID becomes the followId of each
        // reply.
        JsonObject comment = list("getCommentList", "userId", "1", "infoId", postId, "type", "2", "pageSize", "10", "page", "1")
                .get(0).getAsJsonObject();
        // nine replies already, more than the first screen holds
        for (int i = 1; i <= 9; i++) {
            api("addComment", "userId", "2", "content", "求电话" + i, "infoId", postId, "type", "2", "followId", comment.get("ID").getAsString());
        }

        signIn("1", "4", 1610);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowCommentActivity.class);
        intent.putExtra("InfoID", postId);
        intent.putExtra("Type", 2);
        // Matches the nine replies added above.
        intent.putExtra("FollowCount", 9);
        intent.putExtra("CommentID", comment.get("ID").getAsString());
        intent.putExtra("userPic", "");
        intent.putExtra("userName", comment.get("UserName").getAsString());
        intent.putExtra("time", comment.get("PubDate").getAsString());
        intent.putExtra("commentContent", comment.get("Content").getAsString());
        FollowCommentActivity activity = Robolectric.buildActivity(FollowCommentActivity.class, intent).setup().get();
        RecyclerView replies = activity.findViewById(R.id.rv_reviews);
        waitFor(() -> replies.getAdapter().getItemCount() == 9);
        assertEquals("我认识一个靠谱的", text(activity, R.id.tv_content));
        assertEquals("王强", text(activity, R.id.tv_nickname));
        assertEquals("回复·9", text(activity, R.id.tv_review));

        type(activity, R.id.et_review, "我也想要");
        assertEquals("操作成功", clickForToast(activity.findViewById(R.id.tv_review_commit)));
        waitFor(() -> replies.getAdapter().getItemCount() == 10);
        assertEquals("回复·10", text(activity, R.id.tv_review));
        // the new reply is laid out, last
        assertEquals("我也想要", ((TextView) PostDetailsTest.laidOut(replies, 9).findViewById(R.id.tv_review_content)).getText().toString());
        // The replies come back in posting order, so the new one sits at index 9 after the nine
        // seeded ones.
        JsonObject mine = list("getFollowCommentList", "userId", "1", "commentId", comment.get("ID").getAsString(), "pageSize", "10", "page", "1")
                .get(9).getAsJsonObject();
        assertEquals("我也想要", mine.get("Content").getAsString());
        assertEquals(postId, mine.get("InfoID").getAsString());
        // The parent comment's FollowCount on the server has gone from 9 to 10.
        assertEquals(10, list("getCommentList", "userId", "1", "infoId", postId, "type", "2", "pageSize", "10", "page", "1")
                .get(0).getAsJsonObject().get("FollowCount").getAsInt());
    }
}
