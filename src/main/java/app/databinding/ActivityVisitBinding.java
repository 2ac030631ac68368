/*
 * Binds activity_visit, which holds two included layouts, a MaterialRefreshLayout and a
 * RecyclerView, and keeps the included bindings in step with this one. Invalidation, pending
 * checks, lifecycle owner and each binding pass all run on this binding first and then on the
 * title bar and no-content includes, in that order. Three dirty bits are shared: 0x1 for a title
 * bar change, 0x2 for a no-content change and 0x4 for a full invalidate. The layout has no
 * variables of its own.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

/**
 * Binding for activity_visit: the views its callers use, and IncludeNoContentBinding and
 * IncludeTitlebarBinding for its included layouts. The layout declares no variables.
 */
public class ActivityVisitBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoContentBinding includeNoContent;
    @Nullable
    public final IncludeTitlebarBinding includeTitlebar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots, matching the mapBindings size: root 0, includes 1 and 2, id views 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 says both includes sit inside the root view; the names, slots and layout ids are
        // matched by position, so title bar goes to slot 1 and no-content to slot 2.
        sIncludes.setIncludes(0, new String[]{"include_titlebar", "include_no_content"}, new int[]{1, 2}, new int[]{R.layout.include_titlebar, R.layout.include_no_content});
        // Views found by resource id rather than by tag, each with its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public ActivityVisitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field per included binding.
        super(bindingComponent, root, 2);
        // mapBindings fills the array using both tables; the casts below depend on the slot
        // numbers given in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includeTitlebar = (IncludeTitlebarBinding) bindings[1];
        // Makes this binding the container of the include, so a rebind the include asks for is
        // handled through this binding.
        setContainedBinding(this.includeTitlebar);
        this.includeNoContent = (IncludeNoContentBinding) bindings[2];
        setContainedBinding(this.includeNoContent);
        this.refreshLayout = (MaterialRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidate, separate from the per-include bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        // Each include is invalidated too, so one call refreshes the whole tree.
        includeTitlebar.invalidateAll();
        includeNoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags may be 0 after a pass while an include still has work; for example, if the
        // title bar has pending bindings this returns true.
        if (includeTitlebar.hasPendingBindings()) {
            return true;
        }
        if (includeNoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitlebar.setLifecycleOwner(lifecycleOwner);
        includeNoContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the include order: 0 is the title bar and 1 is the no-content
        // view; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitlebar((IncludeTitlebarBinding) object, fieldId);
            case 1:
                return onChangeIncludeNoContent((IncludeNoContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitlebar(IncludeTitlebarBinding IncludeTitlebar, int fieldId) {
        // Field id 0 stands for a change to the whole observed object; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Sets the title bar bit without clearing the bits already set.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeNoContent(IncludeNoContentBinding IncludeNoContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x2 for the no-content include and keeps the other bits.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change that arrives during the pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // The includes are rebound after this binding's own step, title bar first, then
        // no-content.
        executeBindingsOn(includeTitlebar);
        executeBindingsOn(includeNoContent);
    }
}
