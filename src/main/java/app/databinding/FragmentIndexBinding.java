/*
 * Maps the root and twenty-two id-matched views of the fragment_index layout onto typed fields,
 * several of them library or custom view classes. The static id table gives each view a slot,
 * mapBindings fills a 23-entry array from the inflated tree, and the constructor casts each slot
 * into its field. No variables or observable fields are bound, so executeBindings() only clears
 * the dirty flag. Instances come from the static inflate and bind methods, and bind checks the
 * root's layout tag first.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.LooperTextView;
import tw.solvetro.android.view.MyListView;
import tw.solvetro.android.view.RoundImageView;

import zdyl.cust.android.R;

public class FragmentIndexBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds ids for slots 1 to 22; slot 0 is the root. Any new entry needs a matching cast in
        // the constructor and a larger slot count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_community, 1);
        sViewsWithIds.put(R.id.tv_username, 2);
        sViewsWithIds.put(R.id.ll_sign_in, 3);
        sViewsWithIds.put(R.id.tv_sign_in, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.convenientBanner, 7);
        sViewsWithIds.put(R.id.img_keeper, 8);
        sViewsWithIds.put(R.id.tv_keeper_name, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.bt_keeper, 11);
        sViewsWithIds.put(R.id.ll_all_or_hide, 12);
        sViewsWithIds.put(R.id.tv_all_or_hide, 13);
        sViewsWithIds.put(R.id.rl_index_view, 14);
        sViewsWithIds.put(R.id.tv_garrison, 15);
        sViewsWithIds.put(R.id.looper_view, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.rl_notify_bg, 18);
        sViewsWithIds.put(R.id.lv_notify, 19);
        sViewsWithIds.put(R.id.ll_goods, 20);
        sViewsWithIds.put(R.id.v_goods, 21);
        sViewsWithIds.put(R.id.lv_goods, 22);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() has run once.
     */
    private long mDirtyFlags = -1L;

    @android.support.annotation.NonNull
    public final Button btKeeper;

    @android.support.annotation.NonNull
    public final ConvenientBanner convenientBanner;

    @android.support.annotation.NonNull
    public final RoundImageView imgKeeper;

    @android.support.annotation.NonNull
    public final LinearLayout llAllOrHide;

    @android.support.annotation.NonNull
    public final LinearLayout llGoods;

    @android.support.annotation.NonNull
    public final LinearLayout llSignIn;

    @android.support.annotation.NonNull
    public final LooperTextView looperView;

    @android.support.annotation.NonNull
    public final MyListView lvGoods;

    @android.support.annotation.NonNull
    public final MyListView lvNotify;

    @android.support.annotation.NonNull
    private final LinearLayoutCompat rootLayout;

    @android.support.annotation.NonNull
    public final MaterialRefreshLayout refresh;

    @android.support.annotation.NonNull
    public final RecyclerView rlIndexView;

    @android.support.annotation.NonNull
    public final RelativeLayout rlNotifyBg;

    @android.support.annotation.NonNull
    public final ScrollView scrollView;

    @android.support.annotation.NonNull
    public final TextView tvAllOrHide;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvCommunity;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvGarrison;

    @android.support.annotation.NonNull
    public final TextView tvKeeperName;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvMore;

    @android.support.annotation.NonNull
    public final TextView tvPhone;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvSignIn;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvUsername;

    @android.support.annotation.NonNull
    public final View vGoods;

    public FragmentIndexBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 23 is the largest slot index, 22, plus one. An id mapped to slot 23 would need
        // a count of 24.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btKeeper = (Button) bindings[11];
        // Each cast must match the class the layout declares for that id. Otherwise construction
        // throws ClassCastException, for example if convenient Banner became a plain View.
        this.convenientBanner = (ConvenientBanner) bindings[7];
        this.imgKeeper = (RoundImageView) bindings[8];
        this.llAllOrHide = (LinearLayout) bindings[12];
        this.llGoods = (LinearLayout) bindings[20];
        this.llSignIn = (LinearLayout) bindings[3];
        this.looperView = (LooperTextView) bindings[16];
        this.lvGoods = (MyListView) bindings[22];
        this.lvNotify = (MyListView) bindings[19];
        // The root is the only view taken from slot 0, and it stays private. Callers reach the
        // other views through the public fields.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Removes the layout tag now that mapping is done, so bind() rejects this root if it is
        // passed in again.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[5];
        this.rlIndexView = (RecyclerView) bindings[14];
        this.rlNotifyBg = (RelativeLayout) bindings[18];
        this.scrollView = (ScrollView) bindings[6];
        this.tvAllOrHide = (TextView) bindings[13];
        this.tvCommunity = (AppCompatTextView) bindings[1];
        this.tvGarrison = (AppCompatTextView) bindings[15];
        this.tvKeeperName = (TextView) bindings[9];
        this.tvMore = (AppCompatTextView) bindings[17];
        this.tvPhone = (TextView) bindings[10];
        this.tvSignIn = (AppCompatTextView) bindings[4];
        this.tvUsername = (AppCompatTextView) bindings[2];
        this.vGoods = (View) bindings[21];
        // Attaches this binding to the root view, where DataBindingUtil can find it later from the
        // view alone.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set here, and hasPendingBindings() treats any non-zero value as pending.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of binding right away; executePendingBindings() can force it
        // sooner.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared: every id reaches the default branch, returns true, and the
        // value is dropped.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case list is empty because the constructor's super call registered zero observable
        // fields. Every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A concurrent invalidateAll() is either taken now or
        // left set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true. The cast holds because the layout id is fragment_index.
        return (FragmentIndexBinding) android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied yet. The
        // result then goes through bind()'s tag check.
        return bind(inflater.inflate(R.layout.fragment_index, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentIndexBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout and index 0. Anything else, including a null
        // tag, throws before any casting.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }

}
