/*
 * Gives typed access to the thirteen slot-mapped views of the activity_qrcode layout, root
 * included. The static table assigns each view id a slot, and the constructor casts the slots
 * returned by mapBindings into the public fields. The bind and inflate overloads reach that
 * constructor only after the root tag matches. With no includes, variables or observable fields,
 * the dirty flag is the only state: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class QrcodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flag, accessed only under synchronized(this); 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView imCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvDynamicPwd;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvPhoto;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVisitSubtitle;
    @NonNull
    public final TextView tvWewechet;

    static {
        // The layout has no include tags, so mapBindings receives a null include table.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_back, 1);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_title, 2);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_share, 3);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_visit_subtitle, 4);
        QrcodeBinding.sViewsWithIds.put(R.id.im_code, 5);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_content_1, 6);
        QrcodeBinding.sViewsWithIds.put(R.id.ll_content, 7);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_DynamicPwd, 8);
        QrcodeBinding.sViewsWithIds.put(R.id.ll_bottom, 9);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_photo, 10);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_wewechet, 11);
        QrcodeBinding.sViewsWithIds.put(R.id.tv_hint, 12);
    }

    public QrcodeBinding(
            @NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Zero observable local fields, so onFieldChange has nothing to handle.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // The slot count 13 must cover the highest slot, 12, plus the root at 0.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 13, QrcodeBinding.sIncludes, QrcodeBinding.sViewsWithIds);
        this.imCode = (ImageView) mapBindings[5];
        this.ivBack = (ImageView) mapBindings[1];
        this.llBottom = (LinearLayout) mapBindings[9];
        this.llContent = (LinearLayout) mapBindings[7];
        this.root = (LinearLayout) mapBindings[0];
        // Clears the root's tag after mapping, so the layout marker checked by bind is removed
        // from the view.
        this.root.setTag(null);
        this.tvContent1 = (TextView) mapBindings[6];
        this.tvDynamicPwd = (TextView) mapBindings[8];
        this.tvHint = (TextView) mapBindings[12];
        this.tvPhoto = (TextView) mapBindings[10];
        this.tvShare = (TextView) mapBindings[3];
        this.tvTitle = (TextView) mapBindings[2];
        this.tvVisitSubtitle = (TextView) mapBindings[4];
        this.tvWewechet = (TextView) mapBindings[11];
        this.setRootTag(view);
        // Replaces the initial -1 with 1 and schedules the first bind.
        this.invalidateAll();
    }

    @NonNull
    public static QrcodeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrcodeBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root tagged with this layout's marker. Any other tag, including null,
        // throws, and the message reports the tag found.
        if ("layout/activity_qrcode_0".equals(view.getTag())) {
            return new QrcodeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static QrcodeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrcodeBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, before the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.activity_qrcode, null, false), dataBindingComponent);
    }

    @NonNull
    public static QrcodeBinding inflate(
            @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
            final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrcodeBinding inflate(
            @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
            final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil builds the binding and attaches it to viewGroup when b is true; the cast
        // assumes the layout resolves to this class.
        return (QrcodeBinding) DataBindingUtil
                .<ViewDataBinding>inflate(layoutInflater, R.layout.activity_qrcode, viewGroup, b,
                        dataBindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; there is no nested binding to cascade to.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; no view receives a value, so a rebind only resets
            // pending state.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id and value without storing either.
        return true;
    }
}
