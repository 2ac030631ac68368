/*
 * Binds item_curren_fees_new around its root LinearLayout and hands callers a CheckBox, two
 * TextViews, an ImageView and a nested RecyclerView to fill themselves. Views are looked up by
 * resource id into fixed slots, then one pass is scheduled. That pass only resets the dirty flag,
 * as the layout declares no variables.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_curren_fees_new: the views its callers use. The layout declares no variables.
 */
public class CurrentFeesItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbItemSelect;
    @NonNull
    public final ImageView imSelect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvItemCostName;
    @NonNull
    public final TextView tvModel;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 (all bits) makes hasPendingBindings true until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers 1 to 5 are the positions the constructor reads back; slot 0 belongs to the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_item_select, 1);
        sViewsWithIds.put(R.id.tv_item_cost_name, 2);
        sViewsWithIds.put(R.id.tv_model, 3);
        sViewsWithIds.put(R.id.im_select, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public CurrentFeesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id views. Growing the id table without raising this
        // number would leave the added slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        // Each cast matches the slot given to its id in the static block, for example
        // recycler_view at 5.
        this.cbItemSelect = (CheckBox) bindings[1];
        this.tvItemCostName = (TextView) bindings[2];
        this.tvModel = (TextView) bindings[3];
        this.imSelect = (ImageView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing; every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock keeps this pass and a concurrent invalidateAll in
            // order.
            mDirtyFlags = 0;
        }
    }
}
