package neighbour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.solvetro.android.ui.FollowComment.FollowCommentActivity;
import zdyl.cust.android.R;

/** G7: the replies to a comment, started as a comment's reply count starts it. */
@RunWith(RobolectricTestRunner.class)
public class FollowCommentTest extends NeighbourTestBase {

    @Test
    public void g7_showsRepliesAndReplies() throws Exception {
        String postId = api("saveChatBar", "commId", "4", "images", "", "title", "求推荐装修师傅", "content", "厨房要翻新",
                "userId", "2", "remark", "", "infoId", "").get("data").getAsString();
        api("addComment", "userId", "3", "content", "我认识一个靠谱的", "infoId", postId, "type", "2", "followId", "");
        JsonObject comment = list("getCommentList", "userId", "1", "infoId", postId, "type", "2", "pageSize", "10", "page", "1")
                .get(0).getAsJsonObject();
        api("addComment", "userId", "2", "content", "求电话", "infoId", postId, "type", "2", "followId", comment.get("ID").getAsString());

        signIn("1", "4", 1610);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowCommentActivity.class);
        intent.putExtra("InfoID", postId);
        intent.putExtra("Type", 2);
        intent.putExtra("FollowCount", 1);
        intent.putExtra("CommentID", comment.get("ID").getAsString());
        intent.putExtra("userPic", "");
        intent.putExtra("userName", comment.get("UserName").getAsString());
        intent.putExtra("time", comment.get("PubDate").getAsString());
        intent.putExtra("commentContent", comment.get("Content").getAsString());
        FollowCommentActivity activity = Robolectric.buildActivity(FollowCommentActivity.class, intent).setup().get();
        RecyclerView replies = activity.findViewById(R.id.rv_reviews);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("我认识一个靠谱的", text(activity, R.id.tv_content));
        assertEquals("王强", text(activity, R.id.tv_nickname));
        assertEquals("回复·1", text(activity, R.id.tv_review));

        type(activity, R.id.et_review, "我也想要");
        assertEquals("操作成功", clickForToast(activity.findViewById(R.id.tv_review_commit)));
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("回复·2", text(activity, R.id.tv_review));
        JsonObject mine = list("getFollowCommentList", "userId", "1", "commentId", comment.get("ID").getAsString(), "pageSize", "10", "page", "1")
                .get(1).getAsJsonObject();
        assertEquals("我也想要", mine.get("Content").getAsString());
        assertEquals(postId, mine.get("InfoID").getAsString());
        assertEquals(2, list("getCommentList", "userId", "1", "infoId", postId, "type", "2", "pageSize", "10", "page", "1")
                .get(0).getAsJsonObject().get("FollowCount").getAsInt());
    }
}
