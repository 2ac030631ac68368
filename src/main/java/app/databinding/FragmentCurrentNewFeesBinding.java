/*
 * Binds the fragment_current_new_fees layout, which holds an include_no_content layout, to typed
 * fields plus a nested IncludeNoContentBinding. The static include table says the view at slot 1
 * holds the include, whose binding goes to slot 2, and the id table fills slots 3 to 7, for eight
 * slots in all. The parent registers one observed field, the include, so onFieldChange can mark
 * dirty bit 0x1, while invalidateAll sets bit 0x2. Rebinding, pending checks and lifecycle owner
 * calls are all passed down to the nested binding, so the two stay in step.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

public class FragmentCurrentNewFeesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView appCompatTextView;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final MaterialRefreshLayout refresh;
    /**
     * Marked nullable, but invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all call it directly.
     */
    @Nullable
    public final IncludeNoContentBinding noContent;
    @NonNull
    public final RecyclerView rlView;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvScoreLast;
    // 改变的标志。
    private long mDirtyFlags = -1L;

    static {
        // The size 8 matches the mapBindings count; setIncludes says the view at slot 1 contains
        // include_no_content, whose binding is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"include_no_content"}, new int[]{2}, new int[]{R.layout.include_no_content});
        //视图集合
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slots 0, 1 and 2 hold the root, the refresh container and
        // the include.
        sViewsWithIds.put(R.id.rl_view, 3);
        sViewsWithIds.put(R.id.appCompatTextView, 4);
        sViewsWithIds.put(R.id.tv_cost, 5);
        sViewsWithIds.put(R.id.tv_score_last, 6);
        sViewsWithIds.put(R.id.btn_pay, 7);
    }

    public FragmentCurrentNewFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 1 gives this binding one observed local field, numbered 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        //8：视图有几个控件，即需要映射几个控件
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appCompatTextView = (TextView) bindings[4];
        this.btnPay = (Button) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // refresh is not in the id table; mapBindings reaches it as slot 1 through the include
        // table, and its tag is then cleared.
        this.refresh = (MaterialRefreshLayout) bindings[1];
        this.refresh.setTag(null);
        this.noContent = (IncludeNoContentBinding) bindings[2];
        // Registers noContent as a child of this binding, so its rebinds are driven from this one.
        setContainedBinding(this.noContent);
        this.rlView = (RecyclerView) bindings[3];
        this.tvCost = (TextView) bindings[5];
        this.tvScoreLast = (TextView) bindings[6];
        setRootTag(root);
        // 先刷新绑定一遍
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the full-rebind flag, replacing any earlier bits.
            mDirtyFlags = 2L;
        }
        // The nested binding must be invalidated too, or its views would not be refreshed in the
        // same pass.
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock; only when they are zero is the child
            // asked, outside the lock.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return (noContent.hasPendingBindings());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout follows the same lifecycle as this one.
        noContent.setLifecycleOwner(lifecycleOwner);
    }

    // 监听改变的值。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only one the super call allows; any other id falls through to
            // false.
            case 0:
                return onChangeInclude((IncludeNoContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(IncludeNoContentBinding noContent,
                                    int fieldId) {
        // Only fieldId 0 marks the binding dirty. For example, after invalidateAll the flags are
        // 0b10, and a change here ORs in 0x1 to give 0b11.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends this binding's pending state; the child still reports
            // its own.
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(noContent);
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentCurrentNewFeesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_current_new_fees,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with no parent, so bind can check the root's tag first.
        return bind(inflater.inflate(R.layout.fragment_current_new_fees, null, false), component);
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentNewFeesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only layout/fragment_current_new_fees_0 is accepted; any other tag, or null, throws.
        if (!"layout/fragment_current_new_fees_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCurrentNewFeesBinding(bindingComponent, view);
    }
}
