/*
 * Gives typed access to the views of an address form: an included title bar, text inputs for name,
 * phone, unit, room and remark, a text view and a save button. The static block assigns the
 * include to slot 1 and the views to slots 2 to 8, and the constructor casts those slots into
 * fields. Dirty bits are kept under the instance lock: invalidateAll sets them to 2, a title bar
 * change ORs in 1 and executeBindings resets them before running the title bar's own bindings.
 * setVariable binds nothing.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ShopAddressAddBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText edRemark;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Filled from slot 1 by mapBindings, and dereferenced in invalidateAll, hasPendingBindings and
     * setLifecycleOwner.
     */
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    public final TextView tvCommunity;
    @NonNull
    public final EditText etRoomName;
    @NonNull
    public final EditText etUnit;
    /**
     * Every bit set at start (-1), so hasPendingBindings reports work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ShopAddressAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field: the title bar binding, watched under local id 0.
        super(bindingComponent, root, 1);
        // Nine slots: 0 is the root, 1 the include and 2 to 8 the ids from sViewsWithIds; the slot
        // numbers in the casts below must match that map.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[8];
        this.edRemark = (EditText) bindings[7];
        this.etName = (EditText) bindings[2];
        this.etPhone = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag that bind checks, so the same root cannot be bound twice through
        // bind.
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        this.tvCommunity = (TextView) bindings[4];
        this.etRoomName = (EditText) bindings[6];
        // etUnit comes from slot 5 and etRoomName from slot 6, which follows the id order in the
        // static block, not the field order.
        this.etUnit = (EditText) bindings[5];
        // Records this binding on the root so DataBindingUtil lookups from that view return it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // The title bar tracks its own flags, so it is invalidated too before one rebind is
        // scheduled.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Lock held only for the flag read; the call into the title bar happens outside it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id although nothing is stored, since this layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes with it too.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the title bar; every other id reports no change.
                return this.onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // OR keeps a pending full invalidation: flags 2 become 3, flags 0 become 1.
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
            long bindingFlags = this.mDirtyFlags;
            // Clearing before the title bar runs lets changes raised during that call set new bits
            // instead of being lost.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding through DataBindingUtil, which may attach the tree to root.
        return (ShopAddressAddBinding) DataBindingUtil.inflate(inflater, R.layout.layout_shop_address_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.layout_shop_address_add, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ShopAddressAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on any tag other than this layout's _0 marker, including null.
        if (!"layout/layout_shop_address_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ShopAddressAddBinding(bindingComponent, view);
        }
    }

    static {
        // Size 9 equals the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.tv_community, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
        sViewsWithIds.put(R.id.tv_room_name, 6);
        sViewsWithIds.put(R.id.ed_remark, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
    }
}
