/*
 * Gives typed access to a layout with an included title bar, an address block of three text views,
 * a remark input, a coupon row with an image and text, two buttons and a linear layout. The static
 * block maps the include to slot 1 and eleven ids to slots 2 to 12, and the constructor casts each
 * slot into its field. Changes are tracked in one flag word guarded by the instance lock:
 * invalidateAll writes 2, a title bar change ORs in 1 and executeBindings zeroes it before running
 * the title bar's bindings. Nothing is bound through setVariable.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ShopMakeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatButton btnAddressManager;
    @NonNull
    public final AppCompatButton btnToPay;
    @NonNull
    public final AppCompatEditText etRemark;
    @NonNull
    public final ImageView imSelect;
    @NonNull
    public final LinearLayoutCompat llAddressInfo;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Slot 1 holds this included binding; the methods below call into it without a null check.
     */
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final RelativeLayout rlCoupon;
    @NonNull
    public final AppCompatTextView tvAddress;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final AppCompatTextView tvPhone;
    @NonNull
    public final AppCompatTextView tvUsername;
    /**
     * Bits 1 and 2 track title bar changes and full invalidation; -1 at start makes every bit set.
     */
    private long mDirtyFlags = -1;

    public ShopMakeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sizes the observable local fields to one, the title bar under id 0.
        super(bindingComponent, root, 1);
        // Thirteen slots: 0 for the root, 1 for the include and 2 to 12 from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The two buttons sit in the last slots, 11 and 12, after every other mapped view.
        this.btnAddressManager = (AppCompatButton) bindings[11];
        this.btnToPay = (AppCompatButton) bindings[12];
        this.etRemark = (AppCompatEditText) bindings[6];
        this.imSelect = (ImageView) bindings[8];
        this.llAddressInfo = (LinearLayoutCompat) bindings[2];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the marker tag on the root, so bind on this same view afterwards throws.
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        // layoutMain takes slot 10, the id registered under relativeLayout in the static block.
        this.layoutMain = (LinearLayout) bindings[10];
        this.rlCoupon = (RelativeLayout) bindings[7];
        this.tvAddress = (AppCompatTextView) bindings[5];
        this.tvCoupon = (TextView) bindings[9];
        this.tvPhone = (AppCompatTextView) bindings[4];
        this.tvUsername = (AppCompatTextView) bindings[3];
        // Saves this binding on the root so DataBindingUtil can return it for that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, which also covers a pending title bar bit.
            this.mDirtyFlags = 2L;
        }

        // The include's own flags are reset separately before a rebind is scheduled.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags of this binding settle the answer without asking the title bar.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always reports success; no variable is kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        // Field id 0 ORs in bit 1: flags 2 turn into 3 and flags 0 into 1, and true requests a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long bindingFlags = this.mDirtyFlags;
            // Zeroed before the include runs, so a change raised during that run is kept for the
            // next pass.
            this.mDirtyFlags = 0L;
        }

        // Runs the title bar's pending bindings; this layout binds no values of its own.
        executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource and builds the binding, attaching to root if
        // asked.
        return (ShopMakeOrderBinding) DataBindingUtil.inflate(inflater, R.layout.layout_shop_make_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the XML root's layout params are dropped before bind checks the
        // tag.
        return bind(inflater.inflate(R.layout.layout_shop_make_order, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ShopMakeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's _0 marker tag, including null, makes bind throw.
        if (!"layout/layout_shop_make_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ShopMakeOrderBinding(bindingComponent, view);
        }
    }

    static {
        // Thirteen slots, matching the mapBindings count in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Include index 0 is the root, and slot 1 receives the title bar binding.
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_address_info, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.et_remark, 6);
        sViewsWithIds.put(R.id.rl_coupon, 7);
        sViewsWithIds.put(R.id.im_select, 8);
        sViewsWithIds.put(R.id.tv_coupon, 9);
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.btn_address_manager, 11);
        sViewsWithIds.put(R.id.btn_to_pay, 12);
    }
}
