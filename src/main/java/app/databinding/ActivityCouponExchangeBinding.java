/*
 * Binds the activity_coupon_exchange layout: a LinearLayout root with seven views found by id,
 * among them a refresh layout, a RecyclerView and a no-content RelativeLayout. bind() accepts only
 * a view carrying this layout's tag; the constructor then sorts the views out of one mapBindings
 * array into final fields and calls invalidateAll(). Nothing is bound from data, so a binding pass
 * only resets mDirtyFlags, which every method here reads or writes under the instance lock.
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

import zdyl.cust.android.R;

public class ActivityCouponExchangeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id, value is its index in the array mapBindings returns; index 0 is the
     * root's, so the ids take 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_score_curr, 2);
        sViewsWithIds.put(R.id.tv_note_exchange, 3);
        sViewsWithIds.put(R.id.line_divide, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rl_no_content, 6);
        sViewsWithIds.put(R.id.rl_coupon, 7);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.view.View lineDivide;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.cjj.MaterialRefreshLayout refresh;
    /**
     * Filled from slot 7, the slot given to R.id.rl_coupon.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlNoContent;
    @NonNull
    public final android.widget.TextView tvNoteExchange;
    @NonNull
    public final android.widget.TextView tvScoreCurr;

    /**
     * All bits start set, so the binding reads as dirty until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityCouponExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids; the casts below rely on each index
        // matching what the static block stored.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.lineDivide = (android.view.View) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that bind() compared, now that the views are mapped.
        this.rootLayout.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.rlNoContent = (android.widget.RelativeLayout) bindings[6];
        this.tvNoteExchange = (android.widget.TextView) bindings[3];
        this.tvScoreCurr = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind; it is called only after every field has been
        // assigned.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released; the rebind runs executeBindings() later rather
        // than inside this call.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the starting -1L as well as the 1 written by invalidateAll(); only
            // executeBindings() returns it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // No observable fields are bound.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Clears the dirty flags; there is nothing to bind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation with parent and attachToParent and returns the
        // binding made for activity_coupon_exchange.
        return (ActivityCouponExchangeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_coupon_exchange, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The parentless path: inflates detached with a null parent, then hands the root to bind()
        // for the tag check.
        return bind(inflater.inflate(R.layout.activity_coupon_exchange, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCouponExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCouponExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag equals this layout's marker; a view with no tag fails too, since
        // equals returns false for null.
        if (!"layout/activity_coupon_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponExchangeBinding(bindingComponent, view);
    }
}
