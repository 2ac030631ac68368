/*
 * Binds the pop_select_phone layout: a RelativeLayout root with a RecyclerView and a cancel
 * button, both found by id. bind() first checks the root's layout tag; the constructor then reads
 * three slots from mapBindings into final fields and calls invalidateAll(). Nothing is bound from
 * variables, so each binding pass only clears mDirtyFlags, which is read and written under the
 * instance lock.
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

import zdyl.cust.android.R;

public class PopSelectPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map read by mapBindings; the RecyclerView takes slot 1, the button slot 2, and
     * the root keeps slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_phone, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
    }

    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPhone;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starting from all bits set means the first hasPendingBindings() call reports dirty before executeBindings() has run.
     */
    private long mDirtyFlags = -1L;

    public PopSelectPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root plus two ids; each cast below must use the slot this map assigns.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag below then ties this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.rvPhone = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the flags to 1 and schedules the first pass, after every field is in place.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock, which guards only the flag write.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending, including the starting -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is taken and the value thrown away; the result is always true.
        return true;
    }

    // No observable fields are bound.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Clears the dirty flags; there is nothing to bind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read keeps a concurrent invalidateAll() from being wiped
            // out.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopSelectPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflation and the attach decision are left to DataBindingUtil, which returns the binding
        // for this layout.
        return (PopSelectPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.pop_select_phone, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static PopSelectPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and passes the root to bind() for its tag check.
        return bind(inflater.inflate(R.layout.pop_select_phone, null, false), bindingComponent);
    }
    @NonNull
    public static PopSelectPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any other tag and for a null one, since equals on the literal is false for
        // null.
        if (!"layout/pop_select_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSelectPhoneBinding(bindingComponent, view);
    }
}
