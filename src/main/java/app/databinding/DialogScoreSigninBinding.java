/*
 * Gives typed access to the tvTitle and tvScoreCheckin TextViews of the dialog_score_signin
 * layout, which sit under a root LinearLayout. The static table places tv_title in slot 1 and
 * tv_score_checkin in slot 2 of the three-slot array filled by mapBindings, and the constructor
 * copies those slots into the public fields. Nothing is bound to data, so the flag methods only
 * report whether the initially scheduled pass has run. The bind and inflate factories produce
 * instances, and bind requires the root's layout tag to match.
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

public class DialogScoreSigninBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here must match the indexes the constructor reads. The array size passed to
     * mapBindings is the highest slot plus one, here 3.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvScoreCheckin;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read and written only inside synchronized blocks, so invalidateAll and executeBindings can
     * run on different threads.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_score_checkin, 2);
    }

    public DialogScoreSigninBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Fields can be filled in any order because only the slot index matters, so tvScoreCheckin
        // reads slot 2 before tvTitle reads slot 1.
        this.tvScoreCheckin = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        // Attaches this binding to the root view so the library can return it for that view later.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no case exists and every call returns false.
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
    public static DialogScoreSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogScoreSigninBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_score_signin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogScoreSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false leaves the view detached; bind then verifies its
        // tag before building the binding.
        return bind(inflater.inflate(R.layout.dialog_score_signin, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogScoreSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreSigninBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing a view from another layout, or one already bound whose tag was cleared, ends in
        // this RuntimeException.
        if (!"layout/dialog_score_signin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogScoreSigninBinding(bindingComponent, view);
        }
    }
}
