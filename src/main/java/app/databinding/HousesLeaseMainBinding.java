/*
 * Binds the lease main screen's layout to typed view fields. A static table maps view ids to slots
 * in the array that mapBindings fills, and the constructor casts each slot to its field. The
 * included title bar is a nested binding, so invalidation, pending checks, the lifecycle owner and
 * binding execution are all passed on to it. The only state is one dirty flag, guarded by the
 * binding's own lock: invalidateAll sets it and executeBindings clears it. No variables or
 * observable fields are bound, so callers drive the views through the public fields.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListViewCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.ConvenientBanner;

import zdyl.cust.android.R;

public class HousesLeaseMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConvenientBanner convenientBanner;
    @NonNull
    public final LinearLayout llEntrust;
    @NonNull
    public final LinearLayout llRent;
    @NonNull
    public final LinearLayout llSecondhand;
    @NonNull
    public final ListViewCompat lvLease;
    @Nullable
    private final IncludeTitlebarBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MaterialRefreshLayout refresh;
    private long dirtyFlags;

    public HousesLeaseMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Fills an 8-slot array: slot 0 is the root, slot 1 the included title bar binding, and
        // slots 2 to 7 the views listed in viewsWithIds. For example, R.id.lv_lease maps to 7,
        // hence bindings[7] is cast to ListViewCompat below; a wrong cast fails with
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.convenientBanner = (ConvenientBanner) bindings[2];
        this.llEntrust = (LinearLayout) bindings[5];
        this.llRent = (LinearLayout) bindings[3];
        this.llSecondhand = (LinearLayout) bindings[4];
        this.lvLease = (ListViewCompat) bindings[7];
        this.titleBar = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding so the base class treats it as part of this
        // one.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, so it no longer equals the string that bind
        // checks for.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[6];
        this.setRootTag(root);
        // Replaces the -1 set above with 1 and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The title bar keeps its own dirty state, so it is invalidated too; the rebind is
        // requested only after both flags are set, so the pass sees them.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title bar also counts, so true comes back if either this
        // flag or the child has something to apply.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the title bar so the nested binding follows the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a concurrent invalidateAll either lands before
        // the read or leaves the flag set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The only bindings to run belong to the title bar; this layout sets no view values
        // itself.
        executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static HousesLeaseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HousesLeaseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the inflated view can be attached to the given parent
        // when attachToRoot is true.
        return (HousesLeaseMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_houses_lease_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HousesLeaseMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HousesLeaseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the result through the tag check.
        return bind(inflater.inflate(R.layout.activity_houses_lease_main, null, false), bindingComponent);
    }

    @NonNull
    public static HousesLeaseMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HousesLeaseMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A missing or different tag means the view
        // did not come from this layout, so a RuntimeException naming the found tag is thrown.
        if (!"layout/activity_houses_lease_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HousesLeaseMainBinding(bindingComponent, view);
        }
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // Inside the root (slot 0), the include named include_titlebar is bound into slot 1 from
        // the title bar layout.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.convenientBanner, 2);
        viewsWithIds.put(R.id.ll_rent, 3);
        viewsWithIds.put(R.id.ll_secondhand, 4);
        viewsWithIds.put(R.id.ll_entrust, 5);
        viewsWithIds.put(R.id.refresh, 6);
        viewsWithIds.put(R.id.lv_lease, 7);
    }
}
