/*
 * Binds item_house and exposes six views as final fields: a RelativeLayout, four TextViews and a
 * Button. sViewsWithIds gives each id a slot, mapBindings fills a seven-slot array, and the
 * constructor casts each slot to its field. Callers set content on the views themselves. The
 * binding only tracks a dirty bit that executeBindings clears.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_house: the views its callers use. The layout declares no variables.
 */
public class HouseItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btDelete;
    @NonNull
    public final RelativeLayout rlHouse;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvMyNumber;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The insertion order sets the slots, from rl_house at 1 through bt_delete at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_house, 1);
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.tv_unit, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_my_number, 5);
        sViewsWithIds.put(R.id.bt_delete, 6);
    }

    public HouseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 for the root LinearLayout and 1 to 6 from the map.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlHouse = (RelativeLayout) bindings[1];
        this.tvLocation = (TextView) bindings[2];
        this.tvUnit = (TextView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvMyNumber = (TextView) bindings[5];
        // Slot 6 must hold a Button, or this cast throws ClassCastException.
        this.btDelete = (Button) bindings[6];
        setRootTag(root);
        // Comes after all fields are assigned, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-invalidation bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared atomically with the read, so the next hasPendingBindings sees 0.
            mDirtyFlags = 0;
        }
    }
}
