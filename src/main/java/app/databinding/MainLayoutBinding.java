/*
 * Gives typed access to the 23 identified views of the main layout plus its RelativeLayout root,
 * so callers skip id lookups. The static id table assigns each view id a slot, and the constructor
 * has mapBindings fill a 24-slot array from the root and casts each slot into its field. The only
 * mutable state is the dirty-flag field. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. No variables
 * are bound, so a binding pass changes no view.
 */
package app.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.solvetro.android.view.MyViewPager;

import zdyl.cust.android.R;

public class MainLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivIndex;
    @NonNull
    public final AppCompatImageView ivLease;
    @NonNull
    public final AppCompatImageView ivMy;
    @NonNull
    public final AppCompatImageView ivNeighbourhood;
    @NonNull
    public final ImageView ivOnekeyOpendoor;
    @NonNull
    public final AppCompatImageView ivOpendoor;
    @NonNull
    public final AppCompatImageView ivShop;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final LinearLayoutCompat llIndex;
    @NonNull
    public final LinearLayoutCompat llLease;
    @NonNull
    public final LinearLayoutCompat llMy;
    @NonNull
    public final LinearLayoutCompat llNeighbourhood;
    @NonNull
    public final LinearLayout llOnekeyOpendoor;
    @NonNull
    public final LinearLayoutCompat llOpendoor;
    @NonNull
    public final LinearLayoutCompat llShop;
    @NonNull
    public final AppCompatTextView tvIndex;
    @NonNull
    public final AppCompatTextView tvLease;
    @NonNull
    public final AppCompatTextView tvMy;
    @NonNull
    public final AppCompatTextView tvNeighbourhood;
    @NonNull
    public final TextView tvOnekeyOpendoor;
    @NonNull
    public final AppCompatTextView tvOpendoor;
    @NonNull
    public final AppCompatTextView tvShop;
    @NonNull
    public final MyViewPager viewPager;

    /**
     * Bit set of pending changes. -1 sets every bit, and invalidateAll in the constructor narrows
     * it to 1. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public MainLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields. It is zero here, matching
        // onFieldChange, which handles none.
        super(bindingComponent, root, 0);

        // The 24 is the array length and must stay one more than the highest slot in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.ivIndex = (AppCompatImageView)bindings[4];
        this.ivLease = (AppCompatImageView)bindings[7];
        this.ivMy = (AppCompatImageView)bindings[19];
        this.ivNeighbourhood = (AppCompatImageView)bindings[16];
        this.ivOnekeyOpendoor = (ImageView)bindings[22];
        this.ivOpendoor = (AppCompatImageView)bindings[13];
        this.ivShop = (AppCompatImageView)bindings[10];
        this.linearLayout = (LinearLayoutCompat)bindings[2];
        this.llIndex = (LinearLayoutCompat)bindings[3];
        this.llLease = (LinearLayoutCompat)bindings[6];
        this.llMy = (LinearLayoutCompat)bindings[18];
        this.llNeighbourhood = (LinearLayoutCompat)bindings[15];
        this.llOnekeyOpendoor = (LinearLayout)bindings[21];
        this.llOpendoor = (LinearLayoutCompat)bindings[12];
        this.llShop = (LinearLayoutCompat)bindings[9];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the marker tag that bind checks, so passing this same root to bind a second time
        // fails that check and throws.
        this.rootLayout.setTag(null);
        this.tvIndex = (AppCompatTextView)bindings[5];
        this.tvLease = (AppCompatTextView)bindings[8];
        this.tvMy = (AppCompatTextView)bindings[20];
        this.tvNeighbourhood = (AppCompatTextView)bindings[17];
        this.tvOnekeyOpendoor = (TextView)bindings[23];
        this.tvOpendoor = (AppCompatTextView)bindings[14];
        this.tvShop = (AppCompatTextView)bindings[11];
        this.viewPager = (MyViewPager)bindings[1];
        // Links this binding to the root view so DataBindingUtil can later find it from the view.
        this.setRootTag(root);
        // Done last so every final field is assigned before the first rebind is requested.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings so the flag reads and writes
        // don't interleave.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules a binding pass instead of running executeBindings here.
        this.requestRebind();
    }

    /**
     * Returns true from construction until the first pass: flags 1 give true, and 0 gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing anything, and reports it as taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and zeroing under one lock means an invalidateAll that arrives after this
            // block sets the flag again rather than being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever the app set globally, and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root, and root also supplies
        // the layout params.
        return (MainLayoutBinding)DataBindingUtil.<MainLayoutBinding>inflate(inflater, R.layout.layout_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.layout_main, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's marker tag. A view from another layout, or
        // one already bound, throws a RuntimeException that shows the tag it found.
        if (!"layout/layout_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MainLayoutBinding(bindingComponent, view);
        }
    }

    static {
        // The slot given here is the index the constructor reads. For example, viewPager goes to
        // slot 1 and is read back as bindings[1].
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.ll_index, 3);
        sViewsWithIds.put(R.id.iv_index, 4);
        sViewsWithIds.put(R.id.tv_index, 5);
        sViewsWithIds.put(R.id.ll_lease, 6);
        sViewsWithIds.put(R.id.iv_lease, 7);
        sViewsWithIds.put(R.id.tv_lease, 8);
        sViewsWithIds.put(R.id.ll_shop, 9);
        sViewsWithIds.put(R.id.iv_shop, 10);
        sViewsWithIds.put(R.id.tv_shop, 11);
        sViewsWithIds.put(R.id.ll_opendoor, 12);
        sViewsWithIds.put(R.id.iv_opendoor, 13);
        sViewsWithIds.put(R.id.tv_opendoor, 14);
        sViewsWithIds.put(R.id.ll_neighbourhood, 15);
        sViewsWithIds.put(R.id.iv_neighbourhood, 16);
        sViewsWithIds.put(R.id.tv_neighbourhood, 17);
        sViewsWithIds.put(R.id.ll_my, 18);
        sViewsWithIds.put(R.id.iv_my, 19);
        sViewsWithIds.put(R.id.tv_my, 20);
        sViewsWithIds.put(R.id.ll_onekey_opendoor, 21);
        sViewsWithIds.put(R.id.iv_onekey_opendoor, 22);
        sViewsWithIds.put(R.id.tv_onekey_opendoor, 23);
    }
}
