/*
 * Binds the activity_goods_list layout: a root LinearLayout holding an included title bar, a
 * MaterialRefreshLayout and a RecyclerView, each exposed as a field. The static inflate and bind
 * factories all end in the constructor, which maps the views into a slot array and starts a first
 * rebind. A long of dirty flags, guarded by synchronizing on this instance, records whether a
 * rebind is due. Title bar changes set its low bit, and pending work inside the title bar binding
 * also counts as pending here.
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

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

public class GoodsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Four slots in the mapped view array: 0 is the root, 1 the included title bar, and 2 and
        // 3 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under slot 0, the root, and its binding lands in slot 1, inflated from
        // include_titlebar_new.
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_fresh, 2);
        sViewsWithIds.put(R.id.rl_view, 3);
    }

    public GoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange matches to the
        // title bar.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        // mapBindings walks the view tree once and fills an array indexed as set up in the static
        // block; each cast below relies on those indices, so an index changed there must change
        // here too.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        // Overwrites the -1L above with 2, so a new binding reports pending work until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full invalidation; bit value 1 is kept for title bar changes in
            // onChangeTitleBar.
            mDirtyFlags = 2;
        }
        // Invalidates the child as well, so it re-applies its own bindings when executeBindingsOn
        // runs it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if the title bar binding has pending work, even when this
        // binding's own flags are 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and returns true without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included title bar so both follow one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        // Field id 0 ORs bit 1 into the flags (0 becomes 1, 2 becomes 3) and returns true; any
        // other field id changes nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use, so a change flagged
        // while bindings run is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings; no view of this layout gets a value here.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_goods_list into root, attaching only when attachToRoot
        // is true, and returns the binding for it.
        return DataBindingUtil.<GoodsListBinding>inflate(inflater, R.layout.activity_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.activity_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static GoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_goods_list_0" passes; any other tag, null included,
        // throws a RuntimeException that names it.
        if (!"layout/activity_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsListBinding(bindingComponent, view);
    }
}
