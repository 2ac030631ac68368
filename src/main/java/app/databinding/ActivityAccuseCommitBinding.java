/*
 * Maps a fixed set of views from the activity_accuse_commit layout onto typed fields, along with
 * the binding of an included title bar. The static include and id tables tell mapBindings which
 * slot each view or child binding lands in, and the constructor casts those slots into fields. No
 * variables are bound, so the dirty flag only records whether a rebind pass is due. Invalidation,
 * the pending check, the lifecycle owner and each rebind pass are all forwarded to the title bar
 * binding.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ActivityAccuseCommitBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: index 0 is the root, 1 holds the title bar binding, and 2 to 7 hold the
        // id-matched views. The constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 0 contains one include_titlebar layout. Its binding, not a plain view,
        // is placed in slot 1.
        sIncludes
                .setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Each id maps to a slot that the constructor casts by the same index. If an id's index
        // changes here but not there, the cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_accuse, 2);
        sViewsWithIds.put(R.id.tv_cententcount_accuse, 3);
        sViewsWithIds.put(R.id.et_content_accuse, 4);
        sViewsWithIds.put(R.id.rl_pic, 5);
        sViewsWithIds.put(R.id.ll_accuse_commit, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    /**
     * -1L sets every bit at construction. The constructor's invalidateAll() narrows this to bit 0,
     * and executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    @android.support.annotation.NonNull
    public final AppCompatButton btnSubmit;

    @android.support.annotation.NonNull
    public final EditText etContentAccuse;

    @android.support.annotation.NonNull
    public final LinearLayoutCompat llAccuseCommit;

    @android.support.annotation.Nullable
    private final IncludeTitlebarBinding titlebar;

    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    @android.support.annotation.NonNull
    public final RecyclerView rlPic;

    @android.support.annotation.NonNull
    public final TextView tvCententcountAccuse;

    @android.support.annotation.NonNull
    public final TextView tvTypeAccuse;

    public ActivityAccuseCommitBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSubmit = (AppCompatButton) bindings[7];
        this.etContentAccuse = (EditText) bindings[4];
        this.llAccuseCommit = (LinearLayoutCompat) bindings[6];
        this.titlebar = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding, so a rebind that the child requests is
        // routed through this binding.
        setContainedBinding(this.titlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. A second bind() on the same view then
        // fails the tag check below.
        this.rootLayout.setTag(null);
        this.rlPic = (RecyclerView) bindings[5];
        this.tvCententcountAccuse = (TextView) bindings[3];
        this.tvTypeAccuse = (TextView) bindings[2];
        setRootTag(root);
        // Marks this binding and the title bar dirty, then schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are zero.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The switch has only a default branch, so any id returns true and the value is not
        // stored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions here; only the included title bar is executed.
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so an invalidateAll() that races with
        // this pass stays set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's bindings run after this binding's flags are cleared.
        executeBindingsOn(titlebar);
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (ActivityAccuseCommitBinding) android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.activity_accuse_commit, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the root's layout_ attributes unapplied until the view
        // is added somewhere. The result then goes through the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_accuse_commit, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityAccuseCommitBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The tag names this layout with index 0. A view from another layout, or a root already
        // bound here (its tag was cleared to null), throws.
        if (!"layout/activity_accuse_commit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccuseCommitBinding(bindingComponent, view);
    }

}
