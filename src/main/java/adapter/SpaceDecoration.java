/*
 * Gives every RecyclerView item the same gap on all four sides.
 */
package adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An even gap of 4 dp around each item of a grid.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(Context context) {
        // Converts 4 dp to pixels and truncates, so density 2.75 gives 11. Two neighbouring items
        // each add this gap, so the space between them is doubled.
        this.space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
