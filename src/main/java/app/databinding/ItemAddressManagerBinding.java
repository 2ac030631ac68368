/*
 * Binds the views of the item_address_manager layout, three text views, a radio button and two
 * LinearLayoutCompat containers, to typed public fields. Inflation and bind factories all reach
 * the constructor, which resolves each view from its slot in one tree walk and then attaches this
 * binding to the root. The layout binds no variables or observables, so the lifecycle methods only
 * set, test and clear a one-bit dirty mask under the object's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zdyl.cust.android.R;

public class ItemAddressManagerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow this put order, not the field order below; the constructor must read
        // each view from the slot it is given here.
        viewsWithIds.put(R.id.tv_name, 1);
        viewsWithIds.put(R.id.tv_phone, 2);
        viewsWithIds.put(R.id.tv_address, 3);
        viewsWithIds.put(R.id.rb_set_default, 4);
        viewsWithIds.put(R.id.ll_address_edit, 5);
        viewsWithIds.put(R.id.ll_address_del, 6);
    }

    // views
    @NonNull
    public final LinearLayoutCompat llAddressDel;
    @NonNull
    public final LinearLayoutCompat llAddressEdit;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatRadioButton rbSetDefault;
    @NonNull
    public final AppCompatTextView tvAddress;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvPhone;


    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * hasPendingBindings treats any nonzero value as pending.
     */
    private long dirtyFlags = -1L;

    public ItemAddressManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observable fields are tracked, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0);

        // 7 slots: the root at 0 plus the six id-mapped views at 1 to 6.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // Slot 6 holds ll_address_del, from the last put in the static block.
        this.llAddressDel = (LinearLayoutCompat) bindings[6];
        this.llAddressEdit = (LinearLayoutCompat) bindings[5];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Drops the root's layout tag after mapping; setRootTag then stores this binding on the
        // same view.
        this.rootLayout.setTag(null);
        this.rbSetDefault = (AppCompatRadioButton) bindings[4];
        this.tvAddress = (AppCompatTextView) bindings[3];
        this.tvName = (AppCompatTextView) bindings[1];
        this.tvPhone = (AppCompatTextView) bindings[2];

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Schedules a binding pass outside the lock, which ends in executeBindings clearing the
        // mask.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id gets true, and nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot is taken and cleared together so a concurrent invalidateAll is not
            // overwritten.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemAddressManagerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAddressManagerBinding>inflate(inflater, R.layout.item_address_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemAddressManagerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then bind confirms its tag before the constructor
        // runs.
        return bind(inflater.inflate(R.layout.item_address_manager, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAddressManagerBinding bind(@NonNull View view) {
        return ItemAddressManagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_address_manager, including one with no tag, makes this
        // throw with the actual tag in the message.
        if (!"layout/item_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressManagerBinding(bindingComponent, view);
    }
}
