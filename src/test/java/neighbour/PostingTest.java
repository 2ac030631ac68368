/*
 * Drives PostingActivity through publishing and editing, checking each saved post on the server.
 * Pictures reach the form in two ways: the first test writes a PNG into the device's Pictures
 * folder, picks it in MultiImageSelectorActivity and hands that screen's result back; the third
 * hands a select_result list straight in. The form's checks run in order: title, then content,
 * then whole-number prices. Each saved post is read back to check its title, type, community,
 * price and uploaded picture URLs.
 */
package neighbour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import zdyl.cust.android.R;

/** Publish a post with pictures from the tab's button; edit one of my posts. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest extends NeighbourTestBase {

    /**
     * Any intent is pointed at PostingActivity here, so callers only fill in extras.
     */
    private static PostingActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PostingActivity.class);
        return Robolectric.buildActivity(PostingActivity.class, intent).setup().get();
    }

    private static Intent fromTab(int currType) {
        // The extras the neighbourhood page's button gives: where the form was opened from and the
        // tab's type.
        return new Intent().putExtra("from", "neighbourFragment").putExtra("currType", currType);
    }

    private static RecyclerView pictures(Activity activity) {
        return activity.findViewById(R.id.rl_pic);
    }

    /**
     * Binds a holder by hand at position; used for the picture grid and for the type dialog's
     * list.
     */
    private static View cell(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A picture file on this device, where the picker looks. */
    private static File devicePicture(String name) throws Exception {
        // mkdirs makes the Pictures folder if it is absent, so the file can be written where the
        // picker lists files.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 PNG, enough for the picker to list and for the upload to send non-empty
            // bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the "+" cell at position, then 从相册选择; gives the picker's intent. */
    private static Intent openPicker(PostingActivity activity, int position) throws Exception {
        // Tapping + opens a sheet dialog; its select button starts the picker, whose intent is
        // returned for the test to start.
        click(cell(pictures(activity), position).findViewById(R.id.tv_pick_add));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.btn_to_select));
        return nextStarted(activity);
    }

    @Test
    public void publishCirclePostWithAPicture() throws Exception {
        devicePicture("balcony.png");
        signIn("1", "2", 1495);
        PostingActivity activity = open(fromTab(3));
        assertEquals("发布到圈子", text(activity, R.id.tv_title));

        // "+" → 从相册选择 → the picker lists this device's pictures; tick ours, 完成
        Intent pick = openPicker(activity, 0);
        // With no pictures chosen yet, the picker is allowed up to 9.
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // The picker's content root holds the file list as child 0 and the done button as child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        int position = -1;
        // The list is searched by file name; if the file is missing, position stays -1 and the
        // next line fails.
        for (int i = 0; i < files.getCount(); i++) if (files.getItemAtPosition(i).equals("balcony.png")) position = i;
        files.performItemClick(files.getChildAt(position), position, position);
        click(root.getChildAt(1));
        // The picker's result is taken from the shadow and given to the form's onActivityResult.
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // Two cells: the picked picture and the + cell.
        waitFor(() -> pictures(activity).getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_circleType_posting));
        RecyclerView types = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rv_type);
        // The type dialog loads three circle types; cell 1 is the second.
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        click(cell(types, 1));
        assertEquals("美食厨房", text(activity, R.id.tv_circleType_posting));

        type(activity, R.id.et_title, "阳台种菜心得");
        type(activity, R.id.et_content, "小番茄今年结了好多");
        // The counter shows characters typed out of 1000; the content string is 9 characters long.
        assertEquals("9/1000", text(activity, R.id.tv_content_count));
        assertEquals("发布成功", clickForToast(activity.findViewById(R.id.btn_submit)));
        // Publishing closes the form at once.
        assertTrue(activity.isFinishing());

        JsonObject post = list("getMyCircleList", "userId", "1", "size", "10", "page", "1").get(0).getAsJsonObject();
        assertEquals("阳台种菜心得", post.get("Title").getAsString());
        // TypeID 2 is the type picked in the dialog, and CommunityID 2 is the signed-in community.
        assertEquals("2", post.get("TypeID").getAsString());
        assertEquals("2", post.get("CommunityID").getAsString());
        String url = post.get("Images").getAsString();
        // One picture gives one URL with no comma, and it must download with a non-empty body.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:18080/bbs/[^,]+"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void postIsCheckedAsTheFormRequires() throws Exception {
        signIn("1", "2", 1495);
        PostingActivity chat = open(fromTab(2));
        // Title is checked before content, and each missing field stops the submit with its own
        // toast.
        assertEquals("请填写标题", clickForToast(chat.findViewById(R.id.btn_submit)));
        type(chat, R.id.et_title, "捡到一把钥匙");
        assertEquals("请填写内容", clickForToast(chat.findViewById(R.id.btn_submit)));
        type(chat, R.id.et_content, "在二栋门口捡到，请失主联系");
        click(chat.findViewById(R.id.btn_submit));
        // With no pictures a dialog appears; its positive button publishes anyway, storing an
        // empty Images string.
        AlertDialog noPictures = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("发布成功", clickForToast(noPictures.getButton(AlertDialog.BUTTON_POSITIVE)));
        JsonObject post = list("getMyChatBarList", "userId", "1", "page", "1", "size", "10").get(0).getAsJsonObject();
        assertEquals("捡到一把钥匙", post.get("Title").getAsString());
        assertEquals("", post.get("Images").getAsString());

        // a listing's prices must be whole numbers
        String listing = api("saveSecondHandInfo", "commId", "2", "userId", "1", "images", "", "linkPhone", "13800138001",
                "title", "旧书架", "content", "实木", "infoId", "", "originalPrice", "300", "price", "80", "marketTypeId", "3",
                "quality", "八成新", "filter1", "0", "filter2", "0").get("data").getAsString();
        // Opened as an edit of the listing; the original price is not among the extras, so the
        // form loads it from the server.
        PostingActivity market = open(new Intent().putExtra("from", "mypost").putExtra("currType", 4).putExtra("infoId", listing)
                .putExtra("title", "旧书架").putExtra("imgs", "").putExtra("communityId", "2").putExtra("marketTypeId", "3")
                .putExtra("marketName", "图书").putExtra("quality", "八成新").putExtra("price", 80));
        waitFor(() -> text(market, R.id.et_originalPrice_posting).equals("300"));
        type(market, R.id.et_price_posting, "79.5");
        // A price of 79.5 is refused before any save, so the stored price stays 80.
        assertEquals("价格请填写整数", clickForToast(market.findViewById(R.id.btn_submit)));
        assertEquals(80, list("getMySecondHandList", "userId", "1", "size", "10", "page", "1").get(0).getAsJsonObject().get("Price").getAsInt());
    }

    @Test
    public void editKeepsUploadedPicturesAndAddsNewOnes() throws Exception {
        String old = "http://127.0.0.1:18080/bbs/3_old_1.jpg";
        String infoId = api("saveSecondHandInfo", "commId", "2", "userId", "1", "images", old, "linkPhone", "13800138001",
                "title", "婴儿推车", "content", "可折叠", "infoId", "", "originalPrice", "899", "price", "200", "marketTypeId", "1",
                "quality", "九成新", "filter1", "0", "filter2", "0").get("data").getAsString();
        signIn("1", "2", 1495);
        // the extras MyPostActivity.toPostingActivity gives
        PostingActivity activity = open(new Intent().putExtra("from", "mypost").putExtra("currType", 4).putExtra("infoId", infoId)
                .putExtra("title", "婴儿推车").putExtra("imgs", old).putExtra("communityId", "2").putExtra("marketTypeId", "1")
                .putExtra("marketName", "儿童用品").putExtra("quality", "九成新").putExtra("price", 200));
        // Content is not among the extras, so it appears only once the form has loaded the
        // listing.
        waitFor(() -> text(activity, R.id.et_content).equals("可折叠"));
        assertEquals("899", text(activity, R.id.et_originalPrice_posting));
        assertEquals("200", text(activity, R.id.et_price_posting));
        assertEquals("儿童用品", text(activity, R.id.tv_marketType_posting));

        // a picture from the picker joins the one already uploaded
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(devicePicture("stroller.png").getAbsolutePath()));
        // The picker is opened from cell 1, the + after the existing picture, and its result is
        // given as a select_result list of local paths.
        Shadows.shadowOf(activity).receiveResult(openPicker(activity, 1), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // Three cells: the kept URL, the new local file and +.
        waitFor(() -> pictures(activity).getAdapter().getItemCount() == 3);

        type(activity, R.id.et_title, "婴儿推车（可议价）");
        type(activity, R.id.et_price_posting, "180");
        assertEquals("发布成功", clickForToast(activity.findViewById(R.id.btn_submit)));
        JsonObject post = null;
        for (com.google.gson.JsonElement e : list("getMySecondHandList", "userId", "1", "size", "50", "page", "1")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(infoId)) post = e.getAsJsonObject();
        }
        assertEquals("婴儿推车（可议价）", post.get("Title").getAsString());
        assertEquals(180, post.get("Price").getAsInt());
        String[] images = post.get("Images").getAsString().split(",");
        assertEquals(2, images.length);
        assertEquals(old, images[0]);
        // The existing URL stays first and unchanged; only the new file is uploaded, giving the
        // second URL.
        assertTrue(images[1], images[1].startsWith("http://127.0.0.1:18080/bbs/4_"));
    }
}
