package touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.adapter.ImageGalleryAdapter;

/**
 * Drag rules of a picture grid: while the grid is editable a picture can be dragged in any
 * direction onto another picture; the add tile neither moves nor takes a picture's place. Drags
 * start on demand (startDrag), not by the helper's own long press, and nothing swipes.
 */
public class ItemTouchAdapter extends ItemTouchHelper.Callback {
    private final ImageGalleryAdapter adapter;

    public ItemTouchAdapter(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isEditable() || !adapter.isImage(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (!adapter.isImage(to.getAdapterPosition())) {
            return false;
        }
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
