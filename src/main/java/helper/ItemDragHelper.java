package helper;

import android.support.v7.widget.helper.ItemTouchHelper;

import touch.ItemTouchAdapter;

/**
 * The ItemTouchHelper of a picture grid, working by the grid's ItemTouchAdapter rules.
 */
public class ItemDragHelper extends ItemTouchHelper {
    public ItemDragHelper(ItemTouchAdapter callback) {
        super(callback);
    }
}
