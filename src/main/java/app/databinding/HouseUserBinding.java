/*
 * Binds item_house_user and exposes an ImageView, two TextViews and a Button as final fields, each
 * found by id. The constructor copies them from a five-slot mapped array and then schedules a
 * pass. The pass only clears the dirty bit, because nothing is bound from data.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_house_user: the views its callers use. The layout declares no variables.
 */
public class HouseUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btRemove;
    @NonNull
    public final ImageView imSwipePortrait;
    @NonNull
    public final TextView tvSwipeUserState;
    @NonNull
    public final TextView tvSwipeUsername;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot order runs from im_swipe_portrait at 1 to bt_remove at 4, matching the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_swipe_portrait, 1);
        sViewsWithIds.put(R.id.tv_swipe_user_state, 2);
        sViewsWithIds.put(R.id.tv_swipe_username, 3);
        sViewsWithIds.put(R.id.bt_remove, 4);
    }

    public HouseUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root LinearLayout at 0 and the four mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag read while mapping the root.
        this.rootLayout.setTag(null);
        this.imSwipePortrait = (ImageView) bindings[1];
        this.tvSwipeUserState = (TextView) bindings[2];
        this.tvSwipeUsername = (TextView) bindings[3];
        // Slot 4 must be a Button, or this cast throws ClassCastException.
        this.btRemove = (Button) bindings[4];
        setRootTag(root);
        // Schedules the first pass only after all fields are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit used for full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id returns true with nothing stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
