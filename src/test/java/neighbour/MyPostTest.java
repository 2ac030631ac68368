/*
 * Checks MyPostActivity's per-type list of the signed-in user's posts. The chat tab shows the
 * user's one seeded post, and the market tab shows a listing created through the API ahead of a
 * seeded one. A row tap starts PostingActivity in edit mode with the listing's fields, and the
 * delete button removes the listing from the screen and from the server.
 */
package neighbour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.solvetro.android.ui.MyPost.MyPostActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import zdyl.cust.android.R;

/** My posts by type: delete one, open one for editing. */
@RunWith(RobolectricTestRunner.class)
public class MyPostTest extends NeighbourTestBase {

    /**
     * Creates and binds a holder by hand, so any position can be read without the list having laid
     * it out.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listMyPostsByTypeDeleteAndEdit() throws Exception {
        // The listing is made for user 3 in community 4 with price 50 and market type 3, the
        // values the edit intent below must carry; data holds its new id.
        String id = api("saveSecondHandInfo", "commId", "4", "userId", "3", "images", "", "linkPhone", "13700137003",
                "title", "旧书架", "content", "搬家处理", "infoId", "", "originalPrice", "300", "price", "50", "marketTypeId", "3",
                "quality", "七成新", "filter1", "0", "filter2", "0").get("data").getAsString();
        signIn("3", "4", 1610);
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_mypost);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("谁家的猫走丢了", title(list, 0));

        click(activity.findViewById(R.id.tv_neighbourhood_market));
        // The new listing is expected first, ahead of the seeded one.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && title(list, 0).equals("旧书架"));
        assertEquals("闲置电饭煲", title(list, 1));

        click(row(list, 0).findViewById(R.id.ll_item));
        Intent edit = nextStarted(activity);
        assertEquals(PostingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("mypost", edit.getStringExtra("from"));
        // currType 4 marks a market listing, as in PostingTest; the price arrives as an int extra.
        assertEquals(4, edit.getIntExtra("currType", 0));
        assertEquals(id, edit.getStringExtra("infoId"));
        assertEquals("3", edit.getStringExtra("marketTypeId"));
        assertEquals("4", edit.getStringExtra("communityId"));
        assertEquals(50, edit.getIntExtra("price", 0));

        // Delete acts on the row's button directly and toasts on success, with no dialog in
        // between.
        assertEquals("删除成功", clickForToast(row(list, 0).findViewById(R.id.tv_delete)));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("闲置电饭煲", title(list, 0));
        // Up to 50 of user 3's listings are read back, and none may carry the deleted id.
        for (JsonElement e : list("getMySecondHandList", "userId", "3", "size", "50", "page", "1")) {
            assertEquals(false, e.getAsJsonObject().get("ID").getAsString().equals(id));
        }
    }
}
