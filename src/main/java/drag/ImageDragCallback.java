/*
 * Adds a held-item state on top of ItemTouchListener's tap and long-press detection. onLongPress
 * records the holder and reports it as selected. onInterceptTouchEvent sees every event, so the
 * lift or cancel that ends the gesture reports that same holder as cleared. Taps do nothing.
 */
package drag;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import touch.ItemTouchListener;

/**
 * Marks the item held down on a RecyclerView: a long press selects it (onItemSelected), lifting
 * the finger clears it again (onItemCleared).
 */
public abstract class ImageDragCallback extends ItemTouchListener {
    private RecyclerView.ViewHolder selected;

    public ImageDragCallback(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public abstract void onItemSelected(RecyclerView.ViewHolder itemViewHolder);

    public abstract void onItemCleared(RecyclerView.ViewHolder itemViewHolder);

    @Override
    public void onTap(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onLongPress(RecyclerView.ViewHolder holder) {
        selected = holder;
        onItemSelected(holder);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean taken = super.onInterceptTouchEvent(rv, e);
        int action = e.getActionMasked();
        if (selected != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // The field is emptied before onItemCleared runs, so each selection is reported as
            // cleared only once, even if another up or cancel event arrives.
            RecyclerView.ViewHolder cleared = selected;
            selected = null;
            onItemCleared(cleared);
        }
        // The base class's decision on taking the event is returned unchanged; clearing the
        // selection never takes an event.
        return taken;
    }
}
