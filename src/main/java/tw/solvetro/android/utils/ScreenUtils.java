/*
 * Converts dp to pixels and hides the soft keyboard for an activity.
 */
package tw.solvetro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    public static float dp2px(Context context, float dp) {
        // Multiplies by the screen density, so 16dp at density 3.0 gives 48px; the result is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 收起软键盘
     */
    public static void closeBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
