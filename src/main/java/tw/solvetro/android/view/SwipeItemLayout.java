/*
 * A row that slides left to show its menu. onMeasure and onLayout give the first child the full
 * row width and place the other children end to end past the right edge. Sliding is done by
 * scrolling this view horizontally between 0 and menuWidth. A horizontal drag is detected in
 * onInterceptTouchEvent or onTouchEvent, which share downX, startScroll and dragging. On release
 * the row snaps open or closed. The nested listener closes other open rows when a touch starts on
 * one row.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to show its menu (e.g. a delete button). The first child is the row
 * and fills the width; the other children are the menu, laid out beyond the right edge. On release
 * the row opens fully past half the menu's width, or closes. OnSwipeItemTouchListener, added to
 * the RecyclerView, closes an open row when another row is touched.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * The distance in px a finger must move before a move counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The scroll offset when the finger went down; drag distances are measured from it.
     */
    private int startScroll;
    /**
     * Set by whichever of the intercept and touch handlers sees the drag first, and read by both;
     * cleared on down and on release.
     */
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sums the measured widths of every child after the first. It is only meaningful after
     * measuring, and is 0 when there is a single child.
     */
    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken as given whatever the spec mode, so the row assumes its parent
        // supplies a real width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View main = getChildAt(0);
        int height = 0;
        if (main != null) {
            // The main child is forced to exactly the row width; its height sets the row's height.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu child with a positive fixed width gets exactly that width; wrap or match
            // values are measured at most as wide as the row.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            // Every menu child is forced to the main child's height, so the menu lines up with the
            // row.
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For a 400 px row with menus 80 and 120 wide, the main child spans 0–400, the menus span
        // 400–480 and 480–600, and menuWidth is 200.
        int width = r - l;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + w, child.getMeasuredHeight());
            x += w;
        }
    }

    public boolean isOpen() {
        // True for any positive scroll, including a row left partly dragged.
        return getScrollX() > 0;
    }

    public void open() {
        // Jumps straight to the fully open offset, without animation.
        scrollTo(menuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when the horizontal move passes the touch slop and is larger
                // than the vertical move, so vertical list scrolling is left to the RecyclerView.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the RecyclerView from taking over the gesture once it becomes a
                    // horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's visible part closes it instead of clicking it.
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning true from here on sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // downY is not updated here; only the horizontal start matters in this handler.
                startScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Reached when no child took the down event; here only the slop is checked, not
                // the direction.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Dragging left makes dx negative, which raises the scroll. With startScroll 0
                    // and menu 200: dx=-150 gives 150, dx=-300 is clamped to 200, and dx=+50 is
                    // clamped to 0.
                    scrollTo(Math.max(0, Math.min(menuWidth(), (int) (startScroll - dx))), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With a 200 px menu, a scroll of 101 opens and 100 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                // Other actions, such as additional pointers, get the default View handling.
                return super.onTouchEvent(ev);
        }
    }

    /** Closes any open row of the list when a touch starts on another row. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Acts only when a touch starts; moves and releases pass through untouched.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    // Rows that are not SwipeItemLayout, and the row being touched, are left as
                    // they are.
                    if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                        ((SwipeItemLayout) child).close();
                    }
                }
            }
            // Never intercepts, so the touch still reaches the row under the finger.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
