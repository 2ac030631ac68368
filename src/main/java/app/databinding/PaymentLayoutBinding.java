/*
 * Gives typed access to the payment layout's views and holds the included title bar as a child
 * binding. The static tables send the include to slot 1 and the plain views to slots 2 to 10 of an
 * 11-slot array. The constructor casts those slots and registers the child with
 * setContainedBinding. Invalidation, pending checks, the lifecycle owner and each binding pass are
 * all passed on to the child. A whole-object change reported by the child marks this binding
 * dirty. The dirty flags use value 2 for a full invalidation and value 1 for a title-bar change.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import tw.solvetro.android.view.MyViewPager;

import zdyl.cust.android.R;

public class PaymentLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @Nullable
    public final IncludeTitlebarBinding includedTitlebar;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final RelativeLayout cityLayout;
    @NonNull
    public final AppCompatTextView cityText;
    @NonNull
    public final AppCompatTextView currentAdvanceText;
    @NonNull
    public final AppCompatTextView currentFeesText;
    @NonNull
    public final AppCompatTextView monthBillText;
    @NonNull
    public final AppCompatTextView paymentHistoryText;
    @NonNull
    public final MyViewPager viewPager;

    private long mDirtyFlags = -1L;

    public PaymentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers one local field, index 0, which onFieldChange routes to the title-bar binding.
        super(bindingComponent, root, 1);

        // Eleven slots: the root at 0, the include at 1, and nine plain views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.labelText = (AppCompatTextView)bindings[3];
        this.iconImage = (AppCompatImageView)bindings[4];

        this.rootLayout = (LinearLayoutCompat)bindings[0];
        this.rootLayout.setTag(null);

        // Slot 1 holds a child binding object, not a view, because sIncludes names it as an
        // include.
        this.includedTitlebar = (IncludeTitlebarBinding)bindings[1];
        // Links the child so it rebinds along with this binding.
        this.setContainedBinding(this.includedTitlebar);

        this.cityLayout = (RelativeLayout)bindings[2];
        this.cityText = (AppCompatTextView)bindings[5];
        this.currentAdvanceText = (AppCompatTextView)bindings[9];
        this.currentFeesText = (AppCompatTextView)bindings[6];
        this.monthBillText = (AppCompatTextView)bindings[7];
        this.paymentHistoryText = (AppCompatTextView)bindings[8];
        this.viewPager = (MyViewPager)bindings[10];

        this.setRootTag(root);
        // Must come after includedTitlebar is assigned, because invalidateAll calls into it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 marks a full refresh. A later title-bar change ORs in 1, making 3, and
            // executeBindings clears both bits.
            this.mDirtyFlags = 2L;
        }

        // Invalidating the child too means a full refresh also rebinds the title bar.
        this.includedTitlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then the child's, so a change pending only in the title
            // bar still reports true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.includedTitlebar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the title bar observes with the same lifecycle.
        this.includedTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Index 0 is the only local field, the one registered for the included title bar.
                return this.onChangeTitlebar((IncludeTitlebarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitlebar(IncludeTitlebarBinding TitlebarObject, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId != 0) {
            // Any other field id leaves the flags unchanged and reports no change.
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs. A title-bar change during
            // the child's pass therefore sets them again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the title bar's pending bindings inside this pass.
        this.executeBindingsOn(this.includedTitlebar);
    }

    @NonNull
    public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PaymentLayoutBinding)DataBindingUtil.<PaymentLayoutBinding>inflate(inflater, R.layout.layout_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_payment, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static PaymentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag throws.
        if (!"layout/layout_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PaymentLayoutBinding(bindingComponent, view);
        }
    }

    static {
        // Sized 11 so it matches the bindings array length.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 0, the root. Its binding goes to slot 1 and is
        // built from the title-bar layout.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Plain views start at slot 2 because slots 0 and 1 are taken.
        sViewsWithIds.put(R.id.rl_city, 2);
        sViewsWithIds.put(R.id.appCompatTextView70, 3);
        sViewsWithIds.put(R.id.imageView70, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
        sViewsWithIds.put(R.id.tv_select_current_fees, 6);
        sViewsWithIds.put(R.id.tv_select_month_bill, 7);
        sViewsWithIds.put(R.id.tv_select_payment_history, 8);
        sViewsWithIds.put(R.id.tv_select_current_advance, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
}
