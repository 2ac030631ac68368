/*
 * Drives the report flow under Robolectric. AccuseActivity loads its report categories from the
 * local server, and a tap on one starts AccuseCommitActivity with that category and the post's id.
 * The commit screen first rejects an empty report, then sends a filled one through a dialog and
 * closes. Each started intent is taken with nextStarted and built by hand, since the next screen
 * is not launched for the test.
 */
package neighbour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tw.solvetro.android.ui.Accuse.AccuseActivity;
import tw.solvetro.android.ui.AccuseCommit.AccuseCommitActivity;
import zdyl.cust.android.R;

/** Report a post, from the detail screen's 举报: a category, then the text. */
@RunWith(RobolectricTestRunner.class)
public class AccuseTest extends NeighbourTestBase {

    @Test
    public void pickCategoryThenReport() throws Exception {
        signIn("1", "1", 1495);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccuseActivity.class);
        intent.putExtra("InfoID", "2");
        intent.putExtra("userId", "3");
        intent.putExtra("Type", 2);
        AccuseActivity accuse = Robolectric.buildActivity(AccuseActivity.class, intent).setup().get();
        RecyclerView types = accuse.findViewById(R.id.rl_accuse);
        // The category list is filled from a server reply, so the test polls until all four rows
        // are there before binding one.
        waitFor(() -> types.getAdapter().getItemCount() == 4);

        // A holder is created and bound by hand so the row exists whether or not the RecyclerView
        // has laid it out; view type 0 is the one type these lists use here.
        RecyclerView.ViewHolder row = types.getAdapter().createViewHolder(types, 0);
        types.getAdapter().bindViewHolder(row, 2);
        click(row.itemView.findViewById(R.id.ll_type_accuse));
        Intent commit = nextStarted(accuse);
        assertEquals(AccuseCommitActivity.class.getName(), commit.getComponent().getClassName());
        // Binding adapter position 2 is expected to give reportType 3, while the post id passes
        // through from the InfoID extra unchanged.
        assertEquals(3, commit.getIntExtra("reportType", 0));
        assertEquals("2", commit.getStringExtra("InfoID"));

        AccuseCommitActivity activity = Robolectric.buildActivity(AccuseCommitActivity.class, commit).setup().get();
        assertEquals("人身攻击", text(activity, R.id.tv_type_accuse));
        assertEquals("请填写举报内容", clickForToast(activity.findViewById(R.id.btn_submit)));
        Thread.sleep(350); // xUtils drops an @Event click that follows the last one within 300 ms
        type(activity, R.id.et_content_accuse, "在评论里辱骂邻居");
        click(activity.findViewById(R.id.btn_submit));
        // With text but no pictures, submitting raises a dialog instead of reporting at once; its
        // positive button is what sends the report.
        AlertDialog noPictures = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("举报成功，我们会尽快处理", clickForToast(noPictures.getButton(AlertDialog.BUTTON_POSITIVE)));
        assertTrue(activity.isFinishing());
    }
}
