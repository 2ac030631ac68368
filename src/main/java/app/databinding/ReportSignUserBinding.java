/*
 * Exposes the views of the activity_report_sign_user layout, including a nested titlebar binding,
 * as typed fields. The static tables place the root at slot 0, its child container at slot 1, the
 * included titlebar at slot 2 and the remaining views at slots 3 through 10, and the constructor
 * casts each slot that mapBindings returns. The bind and inflate overloads construct the binding
 * only when the root tag matches. Dirty bits guarded by the instance lock record full
 * invalidations (0x2) and titlebar changes (0x1). Invalidation, pending checks, lifecycle owner
 * and rebinding all cascade to the titlebar.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ReportSignUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSignUser;
    @NonNull
    public final FrameLayout graffitiContainer;
    /**
     * Binding for the include_titlebar_new layout, from slot 2. It is assigned before
     * invalidateAll, which dereferences it.
     */
    @Nullable
    public final IncludeTitlebarNewBinding includeTitlebarNew;
    /**
     * Bit 0x2 marks a full invalidation and bit 0x1 marks a titlebar change. The field is accessed
     * only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout rlLandscape;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    static {
        // Eleven slots: 0 is the root, 1 is rlRoot, 2 is the titlebar include, and 3 through 10
        // are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1 (rlRoot), not inside the root, and its
        // binding is placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"include_titlebar_new"}, new int[]{2}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.btn_sign_user, 4);
        sViewsWithIds.put(R.id.rl_landscape, 5);
        sViewsWithIds.put(R.id.graffiti_container, 6);
        sViewsWithIds.put(R.id.tv_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.btn_clear, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }
    
    public ReportSignUserBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Registers one observable local field; onFieldChange handles it as field id 0.
        super(dataBindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 11, ReportSignUserBinding.sIncludes, ReportSignUserBinding.sViewsWithIds);
        this.btnClear = (Button)mapBindings[9];
        this.btnSave = (Button)mapBindings[10];
        this.btnSignUser = (Button)mapBindings[4];
        this.graffitiContainer = (FrameLayout)mapBindings[6];
        this.includeTitlebarNew = (IncludeTitlebarNewBinding)mapBindings[2];
        // Makes the titlebar binding a child of this binding.
        this.setContainedBinding(this.includeTitlebarNew);
        this.root = (RelativeLayout)mapBindings[0];
        this.root.setTag(null);
        this.rlLandscape = (RelativeLayout)mapBindings[5];
        this.rlRoot = (RelativeLayout)mapBindings[1];
        // rlRoot has no entry in sViewsWithIds but occupies slot 1; its tag is cleared after
        // mapping, as the root's is.
        this.rlRoot.setTag(null);
        this.tvBack = (TextView)mapBindings[7];
        this.tvTips = (TextView)mapBindings[3];
        this.tvTitle = (TextView)mapBindings[8];
        this.setRootTag(view);
        // Must follow the assignment of includeTitlebarNew; sets bit 0x2 and schedules the first
        // bind.
        this.invalidateAll();
    }
    
    @NonNull
    public static ReportSignUserBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ReportSignUserBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root tagged with this layout's marker; otherwise throws with the tag
        // found in the message.
        if ("layout/activity_report_sign_user_0".equals(view.getTag())) {
            return new ReportSignUserBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ReportSignUserBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ReportSignUserBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, then verifies the tag through
        // bind.
        return bind(layoutInflater.inflate(R.layout.activity_report_sign_user, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ReportSignUserBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ReportSignUserBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ReportSignUserBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.activity_report_sign_user, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-invalidation bit 0x2, dropping any pending 0x1,
            // since a full rebind covers it.
            this.mDirtyFlags = 2L;
        }
        this.includeTitlebarNew.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The titlebar is queried after the lock is released, so pending work in either binding
        // counts.
        if (this.includeTitlebarNew.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTitlebarNew.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field id 0 is the only field and is routed to the titlebar handler; any other id returns
        // false.
        switch (n) {
        default: {
            return false;
        }
        case 0: {
            return this.onChangeIncludeTitlebarNew((IncludeTitlebarNewBinding)o, n2);
        }
        }
    }
    
    private boolean onChangeIncludeTitlebarNew(final IncludeTitlebarNewBinding includeTitlebarNewBinding,
                                               final int n) {
        // Only property id 0 from the titlebar is handled. For example, (n=0) sets bit 0x1 and
        // returns true, so a flags value of 0 becomes 1; (n=5) returns false and leaves the flags
        // unchanged.
        switch (n) {
        default: {
            return false;
        }
        case 0: {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
        }
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags in one locked step, so a change arriving mid-rebind sets
            // a fresh bit.
            this.mDirtyFlags = 0L;
        }
        // The only binding work is running the titlebar's pending bindings.
        this.executeBindingsOn(this.includeTitlebarNew);
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id and value without storing either.
        return true;
    }
}
