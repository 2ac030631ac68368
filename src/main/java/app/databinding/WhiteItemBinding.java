/*
 * Gives typed access to the RecyclerView of the white item layout and holds its LinearLayout root.
 * The static table gives the RecyclerView slot 1 of a 2-slot array, and the constructor casts both
 * slots. The dirty-flag field tracks whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it. No variables or observable fields
 * are bound.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import zdyl.cust.android.R;

public class WhiteItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvType;
    /**
     * Has no initializer. The constructor sets it right after the super call.
     */
    private long mDirtyFlags;

    public WhiteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set before invalidateAll so the flags start from every bit set before being narrowed to
        // 1.
        this.mDirtyFlags = -1L;
        // Two slots: the root at 0 and the RecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Drops the layout marker tag, so bind rejects this root afterwards.
        this.rootLayout.setTag((Object)null);
        this.rvType = (RecyclerView)bindings[1];
        // Links this binding to the root view so DataBindingUtil can return it for the view.
        this.setRootTag(root);
        // Last step, after both view fields are assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 marks a pending rebind until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first binding pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any variable without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Read and cleared under one lock so a concurrent invalidateAll is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static WhiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic return type of DataBindingUtil.inflate is inferred as WhiteItemBinding, so
        // no cast is written.
        return DataBindingUtil.inflate(inflater, R.layout.item_white, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WhiteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_white, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static WhiteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WhiteItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, including one already bound, makes bind throw.
        if (!"layout/item_white_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WhiteItemBinding(bindingComponent, view);
        }
    }

    static {
        // Slot 1 must stay in step with the cast of bindings[1] in the constructor.
        sViewsWithIds.put(R.id.rv_type, 1);
    }
}
