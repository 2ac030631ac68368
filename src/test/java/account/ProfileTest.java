/*
 * Walks the profile screen end to end. A locally saved user and a signed-in flag in App2 stand for
 * a prior login. The avatar sheet opens the picker, a PNG written to the cache dir comes back as
 * the picked path, and the crop screen uploads it and returns a url and a local path. The save
 * then stores the name, sex, birthday and url. Each intent started for a result is taken from the
 * shadow, and its result is fed back with receiveResult.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.ClipImageActivity;
import tw.solvetro.android.ui.User.UserActivity;
import zdyl.cust.android.R;

/** Edit the profile, with an avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    @Test
    public void editProfileWithCroppedAvatar() throws Exception {
        // Signed in as seed user 2, as LoginActivity leaves it.
        UserBean signedIn = new UserBean();
        signedIn.setId("2");
        signedIn.setMobile("13900139002");
        signedIn.setNickName("娜娜");
        signedIn.setSex(2);
        signedIn.setBirthday("1990-07-15");
        // Saved before the activity is built, so the form reads these values when it is created.
        new UserModelImpl().saveOrUpdate(signedIn);
        App2.getInstance().setLogin(true);

        final UserActivity profile = Robolectric.buildActivity(UserActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        // Confirms the form was filled from the stored user.
        assertEquals("娜娜", ((EditText) profile.findViewById(R.id.et_name)).getText().toString());

        // Pick a picture: the sheet's "select" opens the picker, which answers with a path.
        click(profile, R.id.rl_head);
        // The sheet is the latest dialog; its btn_to_select button starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_select).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 400x300 bitmap filled red gives the crop screen a real image to decode.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // try-with-resources closes the file before its path is handed back.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Answers the picker with a select_result list holding the one path, which leads the
        // profile screen to start the crop screen next.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        // Crop and upload.
        Intent clipIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());
        final ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        // Runs pending main-looper work so the crop view has its image before the click.
        ShadowLooper.idleMainLooper();
        // On the crop screen this button crops and uploads; the screen finishes once the upload
        // answers.
        click(clip, R.id.tv_retry);
        waitFor(clip::isFinishing);
        ShadowActivity clipShadow = shadowOf(clip);
        assertEquals(Activity.RESULT_OK, clipShadow.getResultCode());
        // URL holds the uploaded address; PATH holds the cropped file saved locally, which must be
        // non-empty.
        String url = clipShadow.getResultIntent().getStringExtra(ClipImageActivity.URL);
        assertTrue(new File(clipShadow.getResultIntent().getStringExtra(ClipImageActivity.PATH)).length() > 0);
        // Feeds the crop result to the profile screen so the save can use the url.
        shadowOf(profile).receiveResult(clipIntent, Activity.RESULT_OK, clipShadow.getResultIntent());

        // Name, sex and birthday, then save.
        type(profile, R.id.et_name, "小娜");
        // rb_man ends up as sex 1 in the saved user.
        click(profile, R.id.rb_man);
        click(profile, R.id.et_birthday);
        DatePickerDialog picker2 = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (1991, 0, 2) is saved as 1991-01-02.
        picker2.updateDate(1991, 0, 2);
        picker2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback reach the field before saving.
        ShadowLooper.idleMainLooper();
        // Same id as on the crop screen; here it saves the profile and finishes.
        click(profile, R.id.tv_retry);
        waitFor(profile::isFinishing);

        UserBean saved = new UserModelImpl().getUser();
        assertEquals("小娜", saved.getNickName());
        assertEquals(1, saved.getSex());
        assertEquals("1991-01-02", saved.getBirthday());
        // The saved picture is the url the crop screen returned.
        assertEquals(url, saved.getUserPic());
        assertFalse(url.isEmpty());
    }
}
