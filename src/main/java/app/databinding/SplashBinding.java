/*
 * Binds the layout_splash layout, a RelativeLayout root with an image view and a button found by
 * id; the class is named Splash, but inflate() and bind() both use layout_splash. The constructor
 * maps the views into final fields in one mapBindings pass and ends with invalidateAll(). With no
 * variables or observable fields, the only state is mDirtyFlags, set by invalidateAll() and
 * cleared by executeBindings() under the instance lock.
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

public class SplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.splash to slot 1 and R.id.btn_break to slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash, 1);
        sViewsWithIds.put(R.id.btn_break, 2);
    }

    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnBreak;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView splash;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings() reports pending work until executeBindings() runs for the first time.
     */
    private long mDirtyFlags = -1L;

    public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, the root plus two ids; the casts below depend on these indices.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnBreak = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag bind() checked, after the views have been mapped.
        this.rootLayout.setTag(null);
        this.splash = (android.support.v7.widget.AppCompatImageView) bindings[1];
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Overwrites the starting -1L with 1 and schedules the first pass; it comes last so every
        // field is already set.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block; only the flag write needs the lock.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any id, drops the value and returns true.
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
            // The read and the reset happen under one lock, so an invalidateAll() running concurrently cannot
            // be lost between them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate layout_splash into parent, attaching it only when asked,
        // and casts the result.
        return (SplashBinding)DataBindingUtil.inflate(inflater, R.layout.layout_splash, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so bind() receives a root that is not placed in
        // any container.
        return bind(inflater.inflate(R.layout.layout_splash, null, false), bindingComponent);
    }
    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any other tag and for a missing one; the message includes the tag found.
        if (!"layout/layout_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashBinding(bindingComponent, view);
    }
}
