/*
 * Wraps the inflated accuse screen, exposing its refresh layout, recycler view and two text views
 * as fields and holding the included title bar as a nested binding. A static table maps each view
 * id and the include to a slot in the array that mapBindings fills, and the constructor copies
 * those slots into typed fields. No variables are bound here, so the rebind cycle tracks one dirty
 * bit and passes invalidation, pending checks, the lifecycle owner and execution on to the title
 * bar.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

public class ActivityAccuseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final IncludeTitlebarBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView contentCountText;
    @NonNull
    public final TextView typeText;

    /**
     * Starts with every bit set so the binding counts as dirty from construction; invalidateAll
     * then narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1;

    static {
        // Six slots in all: the root at 0, the include_titlebar include at 1 and the four
        // id-tagged views at 2 to 5, which is why mapBindings is asked for 6.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rl_accuse, 3);
        sViewsWithIds.put(R.id.tv_type_accuse, 4);
        sViewsWithIds.put(R.id.tv_cententcount_accuse, 5);
    }
    public ActivityAccuseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag below then attaches this
        // binding to the root view instead.
        this.rootLayout.setTag(null);
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.contentCountText = (TextView) bindings[5];
        this.typeText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the include too makes the title bar's views rebind on the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included title bar has unexecuted
        // bindings.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Clears the flags under the lock so hasPendingBindings turns false, then runs the title
        // bar's bindings, which is the only work this layout does.
        executeBindingsOn(titleBar);
    }
    @NonNull
    public static ActivityAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAccuseBinding>inflate(inflater, R.layout.activity_accuse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAccuseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_accuse, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAccuseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccuseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; an untagged view or one from another
        // layout throws, naming the tag it found.
        if (!"layout/activity_accuse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccuseBinding(bindingComponent, view);
    }
}
