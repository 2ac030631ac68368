/*
 * Holds references to an item's root and seven child views, an image, five text views and an inner
 * layout, all looked up by id once during construction. The constructor calls mapBindings, reads
 * each slot into a field, tags the root, and calls invalidateAll so a rebind is scheduled. The
 * instance lock guards the dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears; nothing else changes after construction.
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
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for item_my_special_services: the views its callers use. The layout declares no
 * variables.
 */
public class ItemMySpecialServicesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 follow the puts below; tv_reply_count takes 6 and tv_reply 7, so bindings[6] is
     * tvReplyCount and bindings[7] is tvReply.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPubDate;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvReplyCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_pub_date, 5);
        sViewsWithIds.put(R.id.tv_reply_count, 6);
        sViewsWithIds.put(R.id.tv_reply, 7);
    }

    public ItemMySpecialServicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, root plus seven mapped ids; adding an id to the table means raising this
        // count to its new highest index plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.ivImage = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        this.tvPubDate = (TextView) bindings[5];
        this.tvReplyCount = (TextView) bindings[6];
        this.tvReply = (TextView) bindings[7];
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
            // Resetting to 0 is what makes hasPendingBindings return false afterwards; no view is
            // updated here.
            mDirtyFlags = 0;
        }
    }
}
