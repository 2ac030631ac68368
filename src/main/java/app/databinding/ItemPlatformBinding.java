/*
 * Binds an item_platform view: the root plus eight children found by id (two images, five text
 * views and a relative layout), which callers fill in through the public fields. The constructor
 * reads each slot of the mapBindings result into its field, registers itself on the root and calls
 * invalidateAll. The instance-locked dirty flag is the only state that changes after construction;
 * executeBindings clears it and sets no view content.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_platform: the views its callers use. The layout declares no variables.
 */
public class ItemPlatformBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots follow the puts below, rl_view 1 through iv_shop_cart 8; tv_amount in slot 5 becomes
     * tvAmount and tv_sale_amount in slot 6 becomes tvSaleAmount.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imView;
    @NonNull
    public final ImageView ivShopCart;
    @NonNull
    public final RelativeLayout rlView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvSaleAmount;
    @NonNull
    public final TextView tvSaleCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_view, 1);
        sViewsWithIds.put(R.id.im_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_sale_amount, 6);
        sViewsWithIds.put(R.id.tv_sale_count, 7);
        sViewsWithIds.put(R.id.iv_shop_cart, 8);
    }

    public ItemPlatformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: slot 0 for the root and 1 to 8 for the mapped ids; the count must stay above
        // the highest index in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag once it has been picked up.
        this.rootLayout.setTag(null);
        this.rlView = (RelativeLayout) bindings[1];
        this.imView = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvHint = (TextView) bindings[4];
        this.tvAmount = (TextView) bindings[5];
        this.tvSaleAmount = (TextView) bindings[6];
        this.tvSaleCount = (TextView) bindings[7];
        this.ivShopCart = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here is what ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
