/*
 * Binds the activity_grade layout: a root LinearLayout with an included title bar, a RatingBar
 * found as rb_score and a TextView found as tv_create. The inflate and bind factories all reach
 * the constructor, which maps the views and requests the first rebind. Dirty state is one long
 * guarded by this instance's lock: value 2 means invalidate all, bit 1 means the title bar
 * changed. The rating bar and text view only get mapped; the rebind only forwards work to the
 * title bar binding.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import zdyl.cust.android.R;

public class GradeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView createText;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot layout of the mapped array: 0 root, 1 title bar include, 2 rating bar, 3 create
        // text.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include belongs to the root in slot 0 and is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_score, 2);
        sViewsWithIds.put(R.id.tv_create, 3);
    }

    public GradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, slot 0, is reserved here for the title bar.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        // Each cast below reads the slot assigned in the static block, so the two must be kept in
        // step.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.ratingBar = (RatingBar) bindings[2];
        this.createText = (TextView) bindings[3];
        setRootTag(root);
        // After this the flags hold 2 rather than -1L, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Marks the child binding dirty too; otherwise its views would not be refreshed by this
        // invalidation.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar makes this binding pending even with its own flags at 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true and keeps no variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the title bar, is the only observed field; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        // Only field id 0 sets bit 1, for example turning flags 0 into 1; other ids return false
        // with the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock, so a change flagged after this point triggers a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Pushes the rebind down to the title bar; the rating bar and text view get no values
        // here.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static GradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_grade under root, attached only when attachToRoot is true, and returns
        // the binding DataBindingUtil creates.
        return DataBindingUtil.<GradeBinding>inflate(inflater, R.layout.activity_grade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then binds through bind so the tag is still checked.
        return bind(inflater.inflate(R.layout.activity_grade, null, false), bindingComponent);
    }

    @NonNull
    public static GradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/activity_grade_0", or is null, raises a RuntimeException
        // quoting that tag.
        if (!"layout/activity_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GradeBinding(bindingComponent, view);
    }
}
