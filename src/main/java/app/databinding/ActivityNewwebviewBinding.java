/*
 * Maps an inflated activity_newwebview view tree into sixteen typed view fields, taken from the
 * slots that the static id table assigns. The layout has no includes and no observed fields, so
 * the only state is mDirtyFlags, a single invalidate-all bit guarded by synchronizing on this. The
 * constructor fills the fields, marks the binding dirty and requests a first rebind;
 * executeBindings only clears that bit and sets no view values.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for activity_newwebview: the views its callers use. The layout declares no variables.
 */
public class ActivityNewwebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final TextView commentEntry;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivLaud;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llShopBar;
    @NonNull
    public final LinearLayout llSignUp;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvDiscussSum;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvLaudSum;
    @NonNull
    public final TextView tvSignUp;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 16; each index must match the slot the constructor casts for that view, or
        // the fields receive the wrong views.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.ll_shop_bar, 6);
        sViewsWithIds.put(R.id.comment_entry, 7);
        sViewsWithIds.put(R.id.et_comment, 8);
        sViewsWithIds.put(R.id.btn_send, 9);
        sViewsWithIds.put(R.id.iv_laud, 10);
        sViewsWithIds.put(R.id.tv_laud_sum, 11);
        sViewsWithIds.put(R.id.iv_comment, 12);
        sViewsWithIds.put(R.id.tv_discuss_sum, 13);
        sViewsWithIds.put(R.id.ll_sign_up, 14);
        sViewsWithIds.put(R.id.tv_sign_up, 15);
        sViewsWithIds.put(R.id.tv_grade, 16);
    }

    public ActivityNewwebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields: the layout has no variables or includes to watch.
        super(bindingComponent, root, 0);
        // 17 covers slot 0 for the root plus slots 1 to 16 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that mapping read from the root before setRootTag links the root to
        // this binding.
        this.rootLayout.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.ivShare = (ImageView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.webView = (WebView) bindings[5];
        this.llShopBar = (LinearLayout) bindings[6];
        this.commentEntry = (TextView) bindings[7];
        this.etComment = (EditText) bindings[8];
        this.btnSend = (Button) bindings[9];
        this.ivLaud = (ImageView) bindings[10];
        this.tvLaudSum = (TextView) bindings[11];
        this.ivComment = (ImageView) bindings[12];
        this.tvDiscussSum = (TextView) bindings[13];
        this.llSignUp = (LinearLayout) bindings[14];
        this.tvSignUp = (TextView) bindings[15];
        this.tvGrade = (TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, meaning a full rebind is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set and keeps nothing, since there are no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The copied flags drive no view updates; clearing them only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
