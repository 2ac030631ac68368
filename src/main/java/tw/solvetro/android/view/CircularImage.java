/*
 * Adds no behaviour of its own: all three constructors pass straight through to RoundImageView, so
 * all drawing comes from that class.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** Round head picture; the same circle clip as RoundImageView. */
public class CircularImage extends RoundImageView {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
