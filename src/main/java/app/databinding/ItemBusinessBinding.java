/*
 * Binds an ImageView and a TextView of the item_business layout to typed fields, keeping the
 * LinearLayout root private. The static factories inflate the layout or take a view, bind checks
 * its tag, and the constructor resolves both views in one tree walk, then tags the root and marks
 * the binding dirty. The layout has no variables, so the rebind cycle only moves a dirty mask
 * under the object's lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ItemBusinessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * im_view takes slot 1 and tv_title slot 2; slot 0 always holds the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.im_view, 1);
        viewsWithIds.put(R.id.tv_title, 2);
    }

    // views
    @NonNull
    public final ImageView imView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;


    /**
     * Every bit starts set, then the constructor's invalidateAll narrows it to 0x1; nonzero means
     * a rebind is pending.
     */
    private long dirtyFlags = -1L;

    public ItemBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here is the number of observable fields watched, so no field change ever
        // triggers a rebind.
        super(bindingComponent, root, 0);

        // 3 slots: the root plus the two id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.imView = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then attaches this binding
        // to the root.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // The lock is released before the binding pass is requested, which ends in
        // executeBindings.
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
        // No variables exist for this layout; true is returned for every id and the value is
        // dropped.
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
            // Snapshot and reset share one lock so a concurrent invalidateAll is not lost.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemBusinessBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBusinessBinding>inflate(inflater, R.layout.item_business, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemBusinessBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so container layout params are not applied, then validates
        // via bind.
        return bind(inflater.inflate(R.layout.item_business, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBusinessBinding bind(@NonNull View view) {
        return ItemBusinessBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag does not name this layout, including an untagged view
        // reported as null.
        if (!"layout/item_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusinessBinding(bindingComponent, view);
    }
}
