/*
 * Exposes the four TextViews of the dialog_type_select layout, tv_title, tv_blue_open, tv_qr_open
 * and tv_clean, held in a root LinearLayout. mapBindings fills a five-slot array using the static
 * table, which numbers the ids 1 to 4. The constructor reads the slots by index, so tvClean comes
 * from slot 4 and tvQrOpen from slot 3. No data is bound, so invalidateAll, hasPendingBindings and
 * executeBindings only move a flag between 1 and 0. The inflate and bind factories create
 * instances, and bind refuses a root whose layout tag differs.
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

public class DialogTypeSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Changing an id's slot here needs the same change to the index read in the constructor, or a
     * field gets the wrong view and its cast may fail.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvBlueOpen;
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvQrOpen;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds -1 only until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_blue_open, 2);
        viewsWithIds.put(R.id.tv_qr_open, 3);
        viewsWithIds.put(R.id.tv_clean, 4);
    }

    public DialogTypeSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange is never given a field to react to.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBlueOpen = (TextView) bindings[2];
        this.tvClean = (TextView) bindings[4];
        this.tvQrOpen = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        // Keeps this binding on the root so the library can look it up from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled pass runs, and again after any
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and reported as set, with nothing stored.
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
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogTypeSelectBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_type_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_type_select, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a null tag or one from another layout, and also for a root already bound here,
        // whose tag the constructor cleared.
        if (!"layout/dialog_type_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogTypeSelectBinding(bindingComponent, view);
        }
    }
}
