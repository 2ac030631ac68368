/*
 * Keeps one global progress dialog tied to the last Context given. getInstance with a different
 * non-null Context dismisses the old dialog and starts a new instance, while null or the same
 * Context returns the current one. destory dismisses the dialog and clears the shared instance if
 * it is still this one.
 */
package tw.solvetro.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框。getInstance 传入 Context 时换成新的屏幕；传 null 取当前的（用来关掉它）。
 */
public class ProgressDialogUtils {

    private static ProgressDialogUtils instance;

    private final Context context;
    private ProgressDialog dialog;

    private ProgressDialogUtils(Context context) {
        this.context = context;
    }

    public static synchronized ProgressDialogUtils getInstance(Context context) {
        if (instance == null) {
            // When the first call passes null, the instance has a null context and show does
            // nothing until a real Context replaces it.
            instance = new ProgressDialogUtils(context);
        } else if (context != null && context != instance.context) {
            instance.destory();
            instance = new ProgressDialogUtils(context);
        }
        return instance;
    }

    public void show(String msg) {
        // Guards against the instance created by a null Context.
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // The dialog cannot be dismissed by the user, so only destory closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void destory() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // Locks the class, as getInstance does, so that clearing the shared field does not race a
        // getInstance call. Another instance that has already replaced this one is left alone.
        synchronized (ProgressDialogUtils.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
