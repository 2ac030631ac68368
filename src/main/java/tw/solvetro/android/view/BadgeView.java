/*
 * Small centred label shown at the top-right of a target view. It starts hidden, and the first
 * show() wraps the target in a new FrameLayout that takes its place in the parent, then adds the
 * badge over it; later calls only make it visible again.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small count label pinned to the top-right corner of a target view. show() puts the target in a
 * FrameLayout of its own size, in its place, with the badge over it.
 */
public class BadgeView extends AppCompatTextView {
    /**
     * The view the badge is attached to; it becomes a child of the container after the first show.
     */
    private final View target;
    private FrameLayout container;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        // 4dp of horizontal padding, converted to whole pixels by screen density.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setVisibility(View.GONE);
    }

    public void show() {
        // The container is created only once, so repeated show calls do not wrap the target again.
        if (container == null) {
            attach();
        }
        setVisibility(View.VISIBLE);
    }

    private void attach() {
        ViewGroup parent = (ViewGroup) target.getParent();
        container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The container takes the target's index and layout params, so the parent lays it out
            // where the target was. If the target had no parent, the container is not placed
            // anywhere.
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        // The target fills the container, so the container keeps the target's size and position.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn on top, pinned to the top and end corner.
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }
}
