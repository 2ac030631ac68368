/*
 * Stand-in for android.support.v7.widget.ListViewCompat, a ListView subclass that support library
 * 28 no longer ships (only the static helper android.support.v4.widget.ListViewCompat remains).
 * The screens use it as a plain ListView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewCompat extends ListView {
    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
