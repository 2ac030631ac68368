/*
 * Wraps the dialog_rsh_guard layout, whose root LinearLayout holds one RecyclerView reached
 * through the public recyclerView field. The constructor asks mapBindings for a two-slot array and
 * takes the root from slot 0 and the list from slot 1, as the static id table directs. With no
 * bound variables, invalidateAll, hasPendingBindings and executeBindings only move the dirty flag
 * between 1 and 0. The static factories either inflate the layout or wrap an inflated view, and
 * the bind path checks the root's layout tag.
 */
package app.databinding;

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

import zdyl.cust.android.R;

public class DialogRshGuardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The view id rl_view maps to slot 1; no other child is looked up by id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.rl_view, 1);
    }

    public DialogRshGuardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no fields, which is why onFieldChange never has a case
        // to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared after mapping, so the bind check below will not accept
        // this view again.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a pending pass; executeBindings resets it to 0, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogRshGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRshGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the parent, which supplies the root's layout params;
        // attachToRoot decides whether the view is also added to it.
        return (DialogRshGuardBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_rsh_guard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRshGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRshGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_rsh_guard, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogRshGuardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRshGuardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from some other layout, or one with no tag, fails this comparison, and the
        // RuntimeException reports the tag it had.
        if (!"layout/dialog_rsh_guard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogRshGuardBinding(bindingComponent, view);
        }
    }
}
