/*
 * Maps an inflated activity_request view tree into nine typed view fields through the slots set by
 * the static id table. No includes or fields are observed, so mDirtyFlags holds one invalidate-all
 * bit guarded by synchronizing on this. The constructor fills the fields and requests a first
 * rebind, and executeBindings only clears the bit.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for activity_request: the views its callers use. The layout declares no variables.
 */
public class ActivityRequestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnMinus;
    @NonNull
    public final Button btnPlus;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EditText etCarNumber;
    @NonNull
    public final EditText etVisitorName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvVillage;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9; each index must equal the one cast for that view in the constructor, or
        // the fields receive the wrong views.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.tv_village, 2);
        sViewsWithIds.put(R.id.btn_minus, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
        sViewsWithIds.put(R.id.btn_plus, 5);
        sViewsWithIds.put(R.id.et_car_number, 6);
        sViewsWithIds.put(R.id.et_visitor_name, 7);
        sViewsWithIds.put(R.id.cb_agree, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    public ActivityRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 plus nine id-tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that mapping read from the root before setRootTag links the root to
        // this binding.
        this.rootLayout.setTag(null);
        this.back = (ImageView) bindings[1];
        this.tvVillage = (TextView) bindings[2];
        this.btnMinus = (Button) bindings[3];
        this.tvNumber = (TextView) bindings[4];
        this.btnPlus = (Button) bindings[5];
        this.etCarNumber = (EditText) bindings[6];
        this.etVisitorName = (EditText) bindings[7];
        this.cbAgree = (CheckBox) bindings[8];
        this.btnSubmit = (Button) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit marks a rebind as owed, and requestRebind then schedules one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings zeroes the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
