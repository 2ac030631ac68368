/*
 * Binds a list item's root and five child views found by id, exposing the children as public
 * fields for callers to fill in. Construction runs mapBindings, then setRootTag, then
 * invalidateAll; the instance-locked dirty flag is the only state that changes afterwards, set to
 * 0x1 by invalidateAll and reset to 0 when executeBindings runs, which sets no view content.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_my_post: the views its callers use. The layout declares no variables.
 */
public class ItemMyPostBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings: R.id.ll_item goes to slot 1 and R.id.tv_delete to slot 5,
     * matching the reads in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as ViewGroup, so the root cast succeeds for any container type.
     */
    @NonNull
    private final ViewGroup rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
    }

    public ItemMyPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root in slot 0 plus indexes 1 to 5 from the table; a layout view whose
        // type differs from its cast below throws ClassCastException at that cast.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (ViewGroup) bindings[0];
        this.rootLayout.setTag(null);
        this.llItem = (LinearLayout) bindings[1];
        this.ivImage = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvDate = (TextView) bindings[4];
        this.tvDelete = (TextView) bindings[5];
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
            mDirtyFlags = 0;
        }
    }
}
