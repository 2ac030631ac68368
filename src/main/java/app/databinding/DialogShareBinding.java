/*
 * Holds the root LinearLayout of the dialog_share layout and its four TextViews, tv_qq, tv_qzone,
 * tv_wechats and tv_wecircle, found in one pass when the binding is built. The static table
 * numbers these ids 1 to 4, and mapBindings fills a five-slot array to match. The constructor then
 * copies each slot into the field for that position. No variables are bound, so the dirty-flag
 * methods only show whether the rebind requested at construction has run. Instances are obtained
 * from inflate or bind, and bind checks the root's layout tag.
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

public class DialogShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block. Slot 0 is kept for the root, so the ids take slots 1
     * through 4.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvQzone;
    @NonNull
    public final TextView tvWechats;
    @NonNull
    public final TextView tvWecircle;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.tv_qq, 1);
        viewsWithIds.put(R.id.tv_qzone, 2);
        viewsWithIds.put(R.id.tv_wechats, 3);
        viewsWithIds.put(R.id.tv_wecircle, 4);
    }

    public DialogShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 equals the root slot plus the four id slots in the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // With a null tag on the root, the bind check below throws if this view is bound again.
        this.rootLayout.setTag(null);
        this.tvQq = (TextView) bindings[1];
        this.tvQzone = (TextView) bindings[2];
        this.tvWechats = (TextView) bindings[3];
        this.tvWecircle = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass; executeBindings sets the flags back to 0 when it runs.
            this.dirtyFlags = 1L;
        }

        // Placed after the synchronized block so rebinding is scheduled without holding the lock.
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
        // Reports every variable id as set even though the binding keeps none.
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
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil uses the parent to give the root its layout params, and adds the view to
        // it only when attachToRoot is true.
        return (DialogShareBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_share, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, a null one included, throws, and the message carries the tag that was
        // found.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogShareBinding(bindingComponent, view);
        }
    }
}
