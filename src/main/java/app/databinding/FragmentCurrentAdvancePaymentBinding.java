/*
 * Binds the fragment_current_advance_payment layout to thirteen public view fields plus a private
 * root, using a static id-to-slot table that mapBindings follows to fill a fourteen-slot array in
 * the constructor. Every static inflate or bind overload ends at the constructor, either directly
 * or through DataBindingUtil. The binding holds no variables and observes no fields, so its only
 * state is a dirty-flag long: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

public class FragmentCurrentAdvancePaymentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept private and typed as LinearLayout; the constructor casts slot 0 to it, so the layout's
     * root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView been;
    @NonNull
    public final TextView btnPrecPay;
    @NonNull
    public final AppCompatEditText etBeginDate;
    @NonNull
    public final AppCompatEditText etEndDate;
    @NonNull
    public final AppCompatEditText etMonthCount;
    @NonNull
    public final AppCompatEditText etPrecAmount;
    @NonNull
    public final LinearLayoutCompat llList;
    @NonNull
    public final LinearLayout llMonthCount;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final Spinner spinnerPrecSubject;
    @NonNull
    public final TextView tvPrepay;
    @NonNull
    public final TextView tvSum;
    // 改变的标志。
    private long mDirtyFlags = -1L;

    static {
        // Null because the layout has no included binding layouts.
        sIncludes = null;
        //视图集合
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 13 in the order listed; each constructor line must read the slot its id
        // gets here, so a new view needs a new id entry, slot 14 and a larger array size.
        sViewsWithIds.put(R.id.spinner_prec_subject, 1);
        sViewsWithIds.put(R.id.et_prec_amount, 2);
        sViewsWithIds.put(R.id.ll_month_count, 3);
        sViewsWithIds.put(R.id.et_month_count, 4);
        // The id is et_begindate while the field is etBeginDate; they are matched only through
        // slot 5.
        sViewsWithIds.put(R.id.et_begindate, 5);
        sViewsWithIds.put(R.id.et_enddate, 6);
        sViewsWithIds.put(R.id.btn_prec_pay, 7);
        sViewsWithIds.put(R.id.ll_list, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.rv_view, 10);
        // The odd name been is kept as it stands, in both the id and the field, and is paired
        // through slot 11.
        sViewsWithIds.put(R.id.been, 11);
        sViewsWithIds.put(R.id.tv_prepay, 12);
        sViewsWithIds.put(R.id.tv_sum, 13);
    }

    public FragmentCurrentAdvancePaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        //14：视图有几个控件，即需要映射几个控件
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Worked count: root at slot 0 plus 13 listed ids gives the 14 slots mapped above; each
        // cast throws ClassCastException if the view under that id has another type.
        this.been = (TextView) bindings[11];
        this.btnPrecPay = (TextView) bindings[7];
        this.etBeginDate = (AppCompatEditText) bindings[5];
        this.etEndDate = (AppCompatEditText) bindings[6];
        this.etMonthCount = (AppCompatEditText) bindings[4];
        this.etPrecAmount = (AppCompatEditText) bindings[2];
        // ll_list is cast to LinearLayoutCompat while ll_month_count at slot 3 is a plain
        // LinearLayout, so each container must keep its type in the layout.
        this.llList = (LinearLayoutCompat) bindings[8];
        this.llMonthCount = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's plain layout tag once it has been mapped; a second bind() on this
        // view then throws.
        this.rootLayout.setTag(null);
        // The refresh container is the com.cjj MaterialRefreshLayout, and rvView at slot 10 is a
        // RecyclerView.
        this.refresh = (MaterialRefreshLayout) bindings[9];
        this.rvView = (RecyclerView) bindings[10];
        this.spinnerPrecSubject = (Spinner) bindings[1];
        this.tvPrepay = (TextView) bindings[12];
        this.tvSum = (TextView) bindings[13];
        // setRootTag stores this binding on the root view so the binding can later be found from
        // that view.
        setRootTag(root);
        // 先刷新绑定一遍
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1, the only flag used, so hasPendingBindings reports true until the next
            // pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still owed; the lock matches the writes in invalidateAll
            // and executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, since no field holds a variable.
        return true;
    }

    // 监听改变的值。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the super call passes 0, so nothing can mark the binding
        // dirty from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings false; no view value is set from
            // the flags.
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentCurrentAdvancePaymentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_current_advance_payment,
                root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_current_advance_payment, null, false), component);
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCurrentAdvancePaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly layout/fragment_current_advance_payment_0, null
        // included, throws before a binding is made.
        if (!"layout/fragment_current_advance_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCurrentAdvancePaymentBinding(bindingComponent, view);
    }


}
