/*
 * Taps a view through the view tree instead of calling performClick. After the click-guard wait it
 * scrolls the view into sight and takes its centre in window coordinates. It sends a down and an
 * up there to the root view, so parents' touch handling and hit testing apply.
 */
package touch;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** Taps a view as a finger does: scrolled into sight, a touch at its centre sent through its window. */
public class Finger {

    public static void tap(View view) throws InterruptedException {
        Screen.afterLastClick();
        ShadowLooper.idleMainLooper();
        // Passing true scrolls without animation, and the idle after it lets the scroll take
        // effect before the location is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }
}
