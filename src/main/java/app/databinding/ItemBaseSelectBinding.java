/*
 * Gives typed access to the two TextViews inside the FrameLayout root of item_base_select. The
 * factories inflate or accept a view, bind checks its layout tag, and the constructor fills the
 * fields from one tree walk. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear a dirty mask under the object's lock.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ItemBaseSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * tv_text gets slot 1 and tv_hint slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_text, 1);
        viewsWithIds.put(R.id.tv_hint, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvText;


    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets it to 0x1; only zero
     * means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public ItemBaseSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 3 slots: root, tv_text and tv_hint.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvHint comes from slot 2 and tvText from slot 1, matching the id table, not the field
        // order.
        this.tvHint = (TextView) bindings[2];
        this.tvText = (TextView) bindings[1];

        // Stores this binding on the root view so the binding can later be found from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only flag, so 0x1 is a full invalidation.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Goes false after executeBindings and stays false until invalidateAll runs again.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised; the value is ignored and true is returned for every id.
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
            // Resetting inside the same lock as the read keeps a racing invalidateAll from being
            // lost.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemBaseSelectBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for this layout; with attachToRoot true the view is
        // added to root.
        return DataBindingUtil.<ItemBaseSelectBinding>inflate(inflater, R.layout.item_base_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemBaseSelectBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_base_select, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBaseSelectBinding bind(@NonNull View view) {
        return ItemBaseSelectBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout exactly, so a view from another layout, or one with no
        // tag, throws here.
        if (!"layout/item_base_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBaseSelectBinding(bindingComponent, view);
    }
}
