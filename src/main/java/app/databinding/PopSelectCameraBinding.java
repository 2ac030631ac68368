/*
 * Binds the pop_select_camera layout, a RelativeLayout root holding three buttons looked up by id.
 * Views are mapped once in the constructor, after bind() has confirmed the root's layout tag, and
 * the constructor finishes with invalidateAll(). No data flows in: setVariable discards its value
 * and executeBindings() only zeroes mDirtyFlags under the instance lock.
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

public class PopSelectCameraBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each button id maps to its slot in the bindings array, 1 to 3; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_to_camera, 1);
        sViewsWithIds.put(R.id.btn_to_select, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnToCamera;
    @NonNull
    public final android.widget.Button btnToSelect;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Every bit is set at first, so the binding counts as dirty until the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public PopSelectCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root plus three buttons. An index here that disagrees with the static block
        // would hand a cast the wrong view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[3];
        this.btnToCamera = (android.widget.Button) bindings[1];
        this.btnToSelect = (android.widget.Button) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag now that the views are mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set; it sets the flags to 1 and schedules a rebind.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called once the lock is released, so no lock is held while the rebind is scheduled.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the starting -1L and the 1 from invalidateAll() count as pending; only zero
            // does not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopSelectCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into parent, attaching only if attachToParent is true, and
        // returns this binding type.
        return (PopSelectCameraBinding)DataBindingUtil.inflate(inflater, R.layout.pop_select_camera, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static PopSelectCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is inflated detached; bind() then checks its tag.
        return bind(inflater.inflate(R.layout.pop_select_camera, null, false), bindingComponent);
    }
    @NonNull
    public static PopSelectCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopSelectCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this comparison and gets a
        // RuntimeException naming the tag seen.
        if (!"layout/pop_select_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSelectCameraBinding(bindingComponent, view);
    }
}
