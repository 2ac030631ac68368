/*
 * Maps an inflated activity_business view tree into typed fields: four id-tagged views plus the
 * binding of the included title bar, placed by the slot indices set up in the static block. The
 * constructor resolves every slot with mapBindings, marks everything dirty and requests a first
 * rebind. The only state is mDirtyFlags, guarded by synchronizing on this: bit 0x2 means
 * invalidate-all and bit 0x1 means the title-bar binding reported a change. Invalidation, the
 * pending check and the lifecycle owner are passed on to the title-bar binding, and
 * executeBindings clears the flags and then runs that binding's own bindings.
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
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for activity_business: the views its callers use, and IncludeTitlebarNewBinding for its
 * included layout. The layout declares no variables.
 */
public class ActivityBusinessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarNewBinding actionBar;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final RecyclerView rvTopGoods;
    @NonNull
    public final RecyclerView rvTopKinds;
    @NonNull
    public final TextView tvSeeMore;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six slots, 0 to 5; the root at slot 0 holds the include, whose binding is placed in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts below, so these indices must stay in step
        // with the field assignments.
        sViewsWithIds.put(R.id.rv_top_kinds, 2);
        sViewsWithIds.put(R.id.rv_goods, 3);
        sViewsWithIds.put(R.id.tv_see_more, 4);
        sViewsWithIds.put(R.id.rv_top_goods, 5);
    }

    public ActivityBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field per included binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that mapping read from the root before setRootTag attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        this.actionBar = (IncludeTitlebarNewBinding) bindings[1];
        setContainedBinding(this.actionBar);
        this.rvTopKinds = (RecyclerView) bindings[2];
        this.rvGoods = (RecyclerView) bindings[3];
        this.tvSeeMore = (TextView) bindings[4];
        this.rvTopGoods = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBar(IncludeTitlebarNewBinding ActionBar, int fieldId) {
        // Only field id 0 dirties this binding: after invalidateAll the flags are 0x2, and this
        // makes them 0x3; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            // Reading and zeroing under the lock lets a change flagged after this point set a
            // fresh bit for the next rebind, and hasPendingBindings reports false until then.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
}
