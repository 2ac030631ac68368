/*
 * Holds direct references to the views of the dialog_prevent layout: a root LinearLayout, a
 * RecyclerView and two TextViews. The views are found once when the binding is built and exposed
 * as fields, so callers need no view lookups. The static id table tells mapBindings which array
 * slot each child's view id fills, and the constructor reads those slots back by number, so the
 * two must agree. No variables are bound, so the dirty-flag methods only record whether the rebind
 * scheduled at construction has run. Instances come from the inflate and bind factories, and bind
 * checks the root's layout tag first.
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
import android.widget.TextView;

import zdyl.cust.android.R;

public class DialogPreventBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child's view id to its slot. Slot 0 belongs to the root, so the three children use
     * slots 1 to 3 and the constructor asks for an array of 4.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvOff;
    @NonNull
    public final TextView tvOn;
    /**
     * Starts with all bits set and becomes 1 in the constructor's invalidateAll; 0 means no
     * binding pass is pending.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.rl_prevent_view, 1);
        viewsWithIds.put(R.id.tv_off, 2);
        viewsWithIds.put(R.id.tv_on, 3);
    }

    public DialogPreventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so handing this same root to bind a second time
        // throws.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvOff = (TextView) bindings[2];
        this.tvOn = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Runs outside the lock and only schedules executeBindings instead of calling it directly.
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
        // Any id is accepted and reported as set, yet nothing is stored.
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
    public static DialogPreventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPreventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the given parent, which supplies the root's layout
        // params; attachToRoot decides whether the view is also added to it.
        return (DialogPreventBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_prevent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPreventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPreventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's XML layout params are not applied to any container; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.dialog_prevent, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogPreventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPreventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from another layout, or a null tag, fail this equals check and raise
        // RuntimeException.
        if (!"layout/dialog_prevent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogPreventBinding(bindingComponent, view);
        }
    }
}
