/*
 * Routes a RecyclerView's raw touch events through a GestureDetectorCompat and reports taps and
 * long presses by finding the item view under the event's coordinates. The listener never
 * intercepts, so scrolling and the children's own handling go on as usual. Subclasses supply onTap
 * and onLongPress.
 */
package touch;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches on a RecyclerView's items without taking them: a tap on an item calls
 * onTap, a long press calls onLongPress, each with the item's holder.
 */
public abstract class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public ItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is built with the RecyclerView's context, and its listener reports back
        // through the two abstract methods.
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap in the gaps between items finds no child, so no callback fires.
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onTap(holder);
                }
                // The return value goes nowhere, because both touch methods below ignore what the
                // detector returns.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    // Qualified with the outer class, because a bare onLongPress here would call
                    // this anonymous listener's own method again.
                    ItemTouchListener.this.onLongPress(holder);
                }
            }
        });
    }

    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        // The event's coordinates are relative to the RecyclerView, which is what
        // findChildViewUnder expects.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    public abstract void onTap(RecyclerView.ViewHolder holder);

    public abstract void onLongPress(RecyclerView.ViewHolder holder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Feeds every event to the detector but returns false, so the gesture is observed without
        // taking the stream away from the list.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
