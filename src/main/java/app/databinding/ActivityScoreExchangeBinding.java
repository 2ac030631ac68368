/*
 * Maps an inflated activity_score_exchange view tree into six typed view fields through the slots
 * the static id table assigns. With no includes or observed fields, the only state is mDirtyFlags,
 * one invalidate-all bit guarded by synchronizing on this. The constructor fills the fields and
 * requests a first rebind, and executeBindings only clears the bit.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for activity_score_exchange: the views its callers use. The layout declares no
 * variables.
 */
public class ActivityScoreExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etScore;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvQueryMoney;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvScoreRate;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6; each must match the index the constructor casts for that view.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.tv_score_rate, 3);
        sViewsWithIds.put(R.id.et_score, 4);
        sViewsWithIds.put(R.id.tv_query_money, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    public ActivityScoreExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus six id-tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that mapping read from the root before setRootTag links it to this
        // binding.
        this.rootLayout.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.tvScore = (TextView) bindings[2];
        this.tvScoreRate = (TextView) bindings[3];
        this.etScore = (EditText) bindings[4];
        this.tvQueryMoney = (TextView) bindings[5];
        this.btnConfirm = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lone flag bit; hasPendingBindings stays true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing it; there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
