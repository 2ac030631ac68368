/*
 * Binds the activity_fl_open layout, a LinearLayout root with eight views reached by id, including
 * two RelativeLayout containers and several image views. The static map gives each id a slot, the
 * constructor reads those slots from one mapBindings call into final fields, and invalidateAll()
 * then marks the binding dirty and schedules a pass. With no variables or observable fields,
 * executeBindings() only clears mDirtyFlags, so a pass changes no view.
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

public class ActivityFlOpenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the indices the constructor reads; 0 is left for the root, so the
     * eight ids use 1 through 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_retry, 3);
        sViewsWithIds.put(R.id.iv_open, 4);
        sViewsWithIds.put(R.id.iv_remote, 5);
        sViewsWithIds.put(R.id.rl_code, 6);
        sViewsWithIds.put(R.id.iv_code, 7);
        sViewsWithIds.put(R.id.rl_remote, 8);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivCode;
    @NonNull
    public final android.widget.RelativeLayout rlCode;
    @NonNull
    public final android.widget.ImageView ivRemote;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlRemote;
    /**
     * Filled from slot 4, the slot assigned to R.id.iv_open.
     */
    @NonNull
    public final android.widget.TextView tvOpen;
    @NonNull
    public final android.widget.TextView tvRetry;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * -1L marks every bit dirty, so hasPendingBindings() is true until the first executeBindings() call.
     */
    private long mDirtyFlags = -1L;

    public ActivityFlOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. Fields below are assigned in a different order from
        // the slots, so a changed index must be matched by its number, not by its position in this
        // list.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivCode = (android.widget.ImageView) bindings[7];
        this.rlCode = (android.widget.RelativeLayout) bindings[6];
        this.ivRemote = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag once mapping is done; bind() used it to confirm the layout before
        // construction.
        this.rootLayout.setTag(null);
        this.rlRemote = (android.widget.RelativeLayout) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvRetry = (android.widget.TextView) bindings[3];
        this.tvOpen = (android.widget.TextView) bindings[4];
        // Links this binding to the root view after the plain tag is cleared.
        setRootTag(root);
        // Last step: overwrites the starting -1L with 1 and requests the first pass.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due; whether the value is -1L or 1 makes no difference
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value dropped; the result is true regardless.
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
            // Read and cleared in one locked step, so a concurrent invalidateAll() cannot slip between them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFlOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, passing the parent and attach flag through and casting the
        // returned binding.
        return (ActivityFlOpenBinding)DataBindingUtil.inflate(inflater, R.layout.activity_fl_open, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityFlOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and without attaching, then passed to bind(), which enforces
        // the tag.
        return bind(inflater.inflate(R.layout.activity_fl_open, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFlOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlOpenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag passes; a null tag also fails, and the exception
        // message shows which tag was found.
        if (!"layout/activity_fl_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFlOpenBinding(bindingComponent, view);
    }
}
