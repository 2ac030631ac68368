/*
 * Wraps an inflated item_accuse layout so callers reach its LinearLayout and TextView through
 * typed fields instead of view lookups. Every static factory ends in the constructor, which walks
 * the view tree once, keeps the found views, tags the root with this binding and marks it dirty.
 * The layout binds no variables, so the rebind cycle only moves a lock-guarded dirty mask:
 * invalidateAll sets it, hasPendingBindings reads it, executeBindings zeroes it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ItemAccuseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is reserved for the
     * root, so these ids take slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ll_type_accuse, 1);
        viewsWithIds.put(R.id.tv_type_accuse, 2);
    }

    // views
    @NonNull
    public final LinearLayout llTypeAccuse;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTypeAccuse;


    /**
     * Pending-rebind mask; -1L sets every bit, and any nonzero value counts as pending until
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ItemAccuseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 3 is the slot count: the root plus the two id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.llTypeAccuse = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag below then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.tvTypeAccuse = (TextView) bindings[2];

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled: the value is not kept, and true is returned for every id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset happen under one lock so an invalidateAll on another thread is not
            // lost between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemAccuseBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAccuseBinding>inflate(inflater, R.layout.item_accuse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAccuseBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemAccuseBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the result
        // through bind.
        return bind(inflater.inflate(R.layout.item_accuse, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAccuseBinding bind(@NonNull View view) {
        return ItemAccuseBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAccuseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or an untagged one
        // (printed as null), makes this throw.
        if (!"layout/item_accuse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAccuseBinding(bindingComponent, view);
    }
}
