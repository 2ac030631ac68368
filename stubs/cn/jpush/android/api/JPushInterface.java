// Stand-in for the JPush SDK's JPushInterface (the push service is not served). It keeps the
// device's alias and tags on this machine and answers each call on the main thread, as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** Longest tag the push service accepts, in bytes. */
    private static final int MAX_TAG_BYTES = 40;

    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        answer(callback);
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(newTags);
        answer(callback);
    }

    /** Drops the tags the push service would refuse: empty ones, and ones too long or with other characters. */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : candidates) {
            if (tag != null && !tag.isEmpty() && tag.getBytes().length <= MAX_TAG_BYTES
                    && tag.matches("[\\p{L}\\p{N}_!@#$&*+=.|]+")) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /**
     * What the push service does when the user taps one of its notifications: it broadcasts
     * NOTIFICATION_OPENED to the app's receiver, with the notice's extra JSON (null for none).
     */
    public static void notificationOpened(Context context, int notificationId, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        context.sendBroadcast(intent);
    }

    public static String getAlias() {
        return alias;
    }

    private static void answer(final TagAliasCallback callback) {
        final String a = alias;
        final Set<String> t = tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, a, t);
            }
        });
    }
}
