/*
 * Binds the activity_comment layout, a LinearLayout root holding four views looked up by id.
 * bind() checks the root view's layout tag, then the constructor pulls every view out of one
 * mapBindings pass into final fields and calls invalidateAll(). No variables or observable fields
 * are declared, so the only changing state is mDirtyFlags, which invalidateAll() sets and
 * executeBindings() clears, each under the instance lock.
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

public class ActivityCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array; slot 0 is kept for the root, so these run
     * from 1 to 4 and each must be unique.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.my_fresh, 3);
        sViewsWithIds.put(R.id.rl_view, 4);
    }

    // views
    @NonNull
    public final com.cjj.MaterialRefreshLayout myFresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlView;
    /**
     * Filled from slot 1, the slot sViewsWithIds gives to R.id.iv_back.
     */
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1L sets all 64 bits, so hasPendingBindings() returns true before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 counts the root plus the four mapped ids; a slot index that disagrees with
        // sViewsWithIds would feed the wrong view into a cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag bind() just checked, so the root no longer carries it once the
        // binding exists.
        this.rootLayout.setTag(null);
        this.myFresh = (com.cjj.MaterialRefreshLayout) bindings[3];
        this.rlView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvBack = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Replaces the starting -1L with 1 and schedules the first binding pass; it must stay
        // last, after every field is assigned.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, so the lock covers only the flag write.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, whether the starting -1L or the 1 set by invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent; attachToParent decides whether
        // the root is added to it.
        return (ActivityCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout attributes that need a container are not applied;
        // bind() then validates the result.
        return bind(inflater.inflate(R.layout.activity_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails here, as equals on the literal returns false for null; a view
        // from any other layout is rejected before the constructor casts its children.
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentBinding(bindingComponent, view);
    }
}
