/*
 * Maps the fragment_current_fees layout onto nine public view fields and a private RelativeLayout
 * root: the static table assigns ids to slots 1 to 9, and the constructor reads a ten-slot array
 * from mapBindings and casts each slot. The inflate overloads either go through DataBindingUtil or
 * inflate directly and then call bind, which checks the root's layout tag before constructing.
 * State is one dirty-flag long, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings under the instance lock; no variables or observed fields feed it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.AnimatedExpandableListView;

import zdyl.cust.android.R;

public class FragmentCurrentFeesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root here is a RelativeLayout, so slot 0 is cast to that type rather than to a
     * LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView appCompatTextView;
    @NonNull
    public final AppCompatButton btnPay;
    @NonNull
    public final AnimatedExpandableListView eplvFees;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RelativeLayout rlNoContent;
    @NonNull
    public final TextView tvBreakContract;
    @NonNull
    public final AppCompatTextView tvCost;
    @NonNull
    public final TextView tvScoreMoney;
    /**
     * Filled from slot 4, which the table gives to R.id.view9; the field name and the id differ,
     * and only the slot links them.
     */
    @NonNull
    public final LinearLayoutCompat feesSummaryLayout;
    // 改变的标志。
    private long mDirtyFlags = -1L;

    static {
        // Null: no included binding layouts exist in this layout.
        sIncludes = null;
        //视图集合
        sViewsWithIds = new SparseIntArray();
        // Slot order is refresh 1, eplv_fees 2, rl_no_content 3, view9 4, appCompatTextView 5,
        // tv_cost 6, tv_score_money 7, tv_break_contract 8 and btn_pay 9.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.eplv_fees, 2);
        sViewsWithIds.put(R.id.rl_no_content, 3);
        sViewsWithIds.put(R.id.view9, 4);
        sViewsWithIds.put(R.id.appCompatTextView, 5);
        sViewsWithIds.put(R.id.tv_cost, 6);
        sViewsWithIds.put(R.id.tv_score_money, 7);
        sViewsWithIds.put(R.id.tv_break_contract, 8);
        sViewsWithIds.put(R.id.btn_pay, 9);
    }

    public FragmentCurrentFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        //10：视图有几个控件，即需要映射几个控件
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Worked count: nine listed ids plus the root at slot 0 gives the size 10 passed to
        // mapBindings.
        this.appCompatTextView = (AppCompatTextView) bindings[5];
        this.btnPay = (AppCompatButton) bindings[9];
        // eplv_fees must be the AnimatedExpandableListView from the tw.solvetro library, or the
        // cast throws.
        this.eplvFees = (AnimatedExpandableListView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind() cannot be called on this view
        // a second time.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[1];
        this.rlNoContent = (RelativeLayout) bindings[3];
        this.tvBreakContract = (TextView) bindings[8];
        // tvCost is an AppCompatTextView while tvScoreMoney and tvBreakContract are plain
        // TextViews, and each cast must match the layout.
        this.tvCost = (AppCompatTextView) bindings[6];
        this.tvScoreMoney = (TextView) bindings[7];
        this.feesSummaryLayout = (LinearLayoutCompat) bindings[4];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // 先刷新绑定一遍
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a full rebind as owed.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    // 监听改变的值。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Resets the flags so hasPendingBindings turns false; nothing else runs in the pass.
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentCurrentFeesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentFeesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentCurrentFeesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_current_fees,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCurrentFeesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated detached with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_current_fees, null, false), component);
    }

    @NonNull
    public static FragmentCurrentFeesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentFeesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException naming the tag found.
        if (!"layout/fragment_current_fees_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCurrentFeesBinding(bindingComponent, view);
    }


}
