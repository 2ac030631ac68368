package home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Server;

/**
 * The start command (not a test): starts the server stand-in, launches the manifest's LAUNCHER
 * activity, lets the app take its own steps (each screen that opens the next is started in turn,
 * with two seconds for its server replies; a permission asked for is granted, as a user taps
 * "allow") and prints the screens it passed and the visible texts of the one a user sees last.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) throw new AssertionError("the manifest names no LAUNCHER activity");
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        List<String> path = new ArrayList<>();
        Activity top = null;
        for (Intent next = launch; next != null && path.size() < 10; ) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            top = Robolectric.buildActivity(screen, next).setup().get();
            path.add(screen.getSimpleName());
            settle();
            next = shadowOf(top).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(top).getNextStartedActivity();
        }
        System.out.println();
        System.out.println("Screens: " + String.join(" -> ", path));
        System.out.println("On screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(top.getWindow().getDecorView())) System.out.println("  " + text);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Last message: " + ShadowToast.getTextOfLatestToast());
        System.out.println();
    }

    /** Runs the main looper for two seconds, so the replies the screen asked for come back. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
