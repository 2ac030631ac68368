/*
 * Gives typed access to a layout made of an included title bar, a relative layout and a list view.
 * The static block places the include at slot 1 and the two ids at slots 2 and 3. The constructor
 * casts the slots into fields, links the include and schedules a rebind. A flag word under the
 * instance lock records whether a rebind is due; executeBindings clears it and runs the title
 * bar's bindings, since this layout binds no values of its own.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import zdyl.cust.android.R;

public class ShopAddressManagerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rlNoContent;
    @NonNull
    public final ListView lvAddress;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    /**
     * Value 2 means fully invalidated and value 1 a title bar change; -1 at start sets both.
     */
    private long mDirtyFlags = -1;

    public ShopAddressManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, used by the title bar binding under id 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 include, 2 the relative layout, 3 the list; a slot whose view is
        // absent from the tree stays null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are filled in slot order from the static block, not declaration order.
        this.lvAddress = (ListView) bindings[3];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the marker tag bind reads, so rebinding this root through bind throws.
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        // Registers the include so it is rebound and managed with this binding.
        this.setContainedBinding(this.titleBar);
        this.rlNoContent = (RelativeLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with the full-invalidation value.
            this.mDirtyFlags = 2L;
        }

        this.titleBar.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this binding or the title bar still has unbound changes.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every call succeeds without effect.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only the title bar is observed; it is local id 0.
                return this.onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        // Field id 0 sets bit 1 and returns true so a rebind is requested; for example 0 becomes
        // 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is read and the flags zeroed under the same lock so no bit set
            // meanwhile is lost.
            long bindingFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The only work is running the included title bar's pending bindings.
        executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShopAddressManagerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_shop_address_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_shop_address_manager, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ShopAddressManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's _0 marker is accepted; anything else throws.
        if (!"layout/layout_shop_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ShopAddressManagerBinding(bindingComponent, view);
        }
    }

    static {
        // Four slots, the same count mapBindings receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_no_content, 2);
        sViewsWithIds.put(R.id.lv_addres, 3);
    }
}
