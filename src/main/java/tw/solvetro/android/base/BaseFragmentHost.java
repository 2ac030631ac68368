/*
 * Declares what a fragment host offers: messages, running, posting and delaying tasks, and
 * coloured text spans.
 */
package tw.solvetro.android.base;

import android.text.SpannableStringBuilder;

public interface BaseFragmentHost {
    void showMsg( String msg);

    void run(Runnable r);

    void post(Runnable r);

    SpannableStringBuilder setString(String str, int pking, int start, int end);

    void postDelayed(Runnable runnable, long time);
}
