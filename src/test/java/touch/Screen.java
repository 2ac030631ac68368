package touch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Waits, with the main looper running, for what a screen shows after the server's replies. */
public abstract class Screen {

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // the condition is asked once a turn: some take what they find (the next started activity)
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
            // advances the clock too, so posted layout passes run
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static long lastClick;

    /** Waits out xUtils' guard, which drops an @Event click within 300 ms of the one before, as a double tap. */
    public static void afterLastClick() throws InterruptedException {
        Thread.sleep(Math.max(0, lastClick + 350 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
    }

    public static void click(View view) throws InterruptedException {
        afterLastClick();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks, then waits for the next toast and returns its text. */
    public static String clickForToast(View view) throws Exception {
        final int before = ShadowToast.shownToastCount();
        click(view);
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen that the activity starts. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }
}
