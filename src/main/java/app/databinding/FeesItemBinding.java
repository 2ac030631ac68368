/*
 * Binds item_fees_new around its root LinearLayout and exposes a CheckBox and three TextViews that
 * callers fill themselves. The constructor collects them by resource id into fixed slots and
 * schedules one pass. That pass only clears the dirty flag, since the layout declares no
 * variables.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_fees_new: the views its callers use. The layout declares no variables.
 */
public class FeesItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbState;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmountSum;
    @NonNull
    public final TextView tvData;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1, every bit set, makes the binding pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots follow put order, not field order: cb_state 1, tv_data 2, tv_amount_sum 3,
        // tv_amount 4. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_state, 1);
        sViewsWithIds.put(R.id.tv_data, 2);
        sViewsWithIds.put(R.id.tv_amount_sum, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
    }

    public FeesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and four id views. A larger table needs a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Each cast must match its id's slot; swapping tv_amount and tv_amount_sum in the table
        // without swapping these lines would put each TextView into the other's field.
        this.cbState = (CheckBox) bindings[1];
        this.tvData = (TextView) bindings[2];
        this.tvAmountSum = (TextView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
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
        // Keeps nothing and returns true for every id.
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
            // The flag is read and zeroed under one lock, so an invalidateAll during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
    }
}
