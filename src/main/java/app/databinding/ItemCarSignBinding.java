/*
 * Binds the single TextView of the item_car_sign layout, and its LinearLayout root, to typed
 * public fields. The factories inflate or take a view, bind checks its tag, and the constructor
 * maps both views in one tree walk, then attaches this binding to the root and marks it dirty. No
 * variables are bound, so the lifecycle methods only set, test and clear a dirty mask under the
 * object's lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ItemCarSignBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * One id mapped to slot 1; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_car_sign, 1);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCarSign;


    /**
     * -1L leaves the binding pending until invalidateAll sets the mask to 0x1 and executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    public ItemCarSignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 2 slots: the root and tv_car_sign.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping so setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        this.tvCarSign = (TextView) bindings[1];

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because the layout has no variables.
            this.dirtyFlags = 0x1L;
        }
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
        // No variable is stored; the result is true whatever id is passed.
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
            // The read and the reset share one lock so a concurrent invalidateAll is not lost.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCarSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemCarSignBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarSignBinding>inflate(inflater, R.layout.item_car_sign, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCarSignBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemCarSignBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so container layout params are skipped, then passed through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.item_car_sign, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCarSignBinding bind(@NonNull View view) {
        return ItemCarSignBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any view whose tag does not name this layout, untagged views included, with
        // the tag shown in the message.
        if (!"layout/item_car_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarSignBinding(bindingComponent, view);
    }
}
