/*
 * Maps the root and fifteen id-matched views of the fragment_neighbourhood layout onto typed
 * fields for the caller. The id table assigns slots 1 to 15, mapBindings fills a 16-entry array,
 * and the constructor casts each slot to the class the layout uses for it. No variables or
 * observable fields are bound, so invalidateAll(), hasPendingBindings() and executeBindings() only
 * set, test and clear one dirty flag. The static inflate and bind methods create instances, and
 * bind requires the root's layout tag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.MyListView;

import zdyl.cust.android.R;

public class FragmentNeighbourhoodBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot that the constructor reads back by the same index. Fifteen ids
        // plus the root in slot 0 give the count of 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_neighbour_bar, 1);
        sViewsWithIds.put(R.id.ll_title_bar, 2);
        sViewsWithIds.put(R.id.tv_neighbourhood_chat, 3);
        sViewsWithIds.put(R.id.tv_neighbourhood_circle, 4);
        sViewsWithIds.put(R.id.tv_neighbourhood_market, 5);
        sViewsWithIds.put(R.id.rl_title, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.line_divide, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.scrollview, 10);
        sViewsWithIds.put(R.id.neighbour_banner, 11);
        sViewsWithIds.put(R.id.grid_circle_type, 12);
        sViewsWithIds.put(R.id.rl_no_content, 13);
        sViewsWithIds.put(R.id.lv_neighbourhood, 14);
        sViewsWithIds.put(R.id.fab_type, 15);
    }

    /**
     * All bits are set at construction, so the binding counts as pending before its first executeBindings().
     */
    private long mDirtyFlags = -1L;

    @android.support.annotation.NonNull
    public final FloatingActionButton fabType;

    @android.support.annotation.NonNull
    public final RecyclerView gridCircleType;

    @android.support.annotation.NonNull
    public final View lineDivide;

    @android.support.annotation.NonNull
    public final RelativeLayout llNeighbourBar;

    @android.support.annotation.NonNull
    public final LinearLayout llTitleBar;

    @android.support.annotation.NonNull
    public final MyListView lvNeighbourhood;

    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    @android.support.annotation.NonNull
    public final ConvenientBanner neighbourBanner;

    @android.support.annotation.NonNull
    public final MaterialRefreshLayout refresh;

    @android.support.annotation.NonNull
    public final RelativeLayout rlNoContent;

    @android.support.annotation.NonNull
    public final RelativeLayout rlTitle;

    @android.support.annotation.NonNull
    public final ScrollView scrollview;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodChat;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodCircle;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodMarket;

    @android.support.annotation.NonNull
    public final AppCompatTextView tvTitle;

    public FragmentNeighbourhoodBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The 16 here must stay one above the largest slot index, 15. A smaller count leaves no
        // room for fab_type.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.fabType = (FloatingActionButton) bindings[15];
        this.gridCircleType = (RecyclerView) bindings[12];
        this.lineDivide = (View) bindings[8];
        // The view with id ll_neighbour_bar must be a RelativeLayout in this layout, or this cast
        // throws.
        this.llNeighbourBar = (RelativeLayout) bindings[1];
        this.llTitleBar = (LinearLayout) bindings[2];
        this.lvNeighbourhood = (MyListView) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag after mapping, so a second bind() on this root fails the tag
        // check.
        this.rootLayout.setTag(null);
        this.neighbourBanner = (ConvenientBanner) bindings[11];
        this.refresh = (MaterialRefreshLayout) bindings[9];
        this.rlNoContent = (RelativeLayout) bindings[13];
        this.rlTitle = (RelativeLayout) bindings[6];
        this.scrollview = (ScrollView) bindings[10];
        this.tvNeighbourhoodChat = (TextView) bindings[3];
        this.tvNeighbourhoodCircle = (TextView) bindings[4];
        this.tvNeighbourhoodMarket = (TextView) bindings[5];
        this.tvTitle = (AppCompatTextView) bindings[7];
        // Stores this binding on the root so it can be looked up later from the view.
        setRootTag(root);
        // Runs once every field is set, marking the binding dirty and scheduling its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes only bit 0, and hasPendingBindings() tests for any non-zero value.
            mDirtyFlags = 0x1L;
        }
        // Queues a pass rather than binding right away; executePendingBindings() runs it at once
        // if needed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers in invalidateAll() and executeBindings().
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // With only a default branch, any variable id is reported as handled and its value is not
        // kept.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because the constructor's super call passed zero observable fields.
        // The method returns false for any input.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Taken under the lock so a concurrent invalidateAll() is not lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_neighbourhood into root, attaching it only when
        // attachToRoot is true, and returns its binding.
        return (FragmentNeighbourhoodBinding) android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.fragment_neighbourhood, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes are not applied. The new view is
        // checked and bound by bind().
        return bind(inflater.inflate(R.layout.fragment_neighbourhood, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout and index 0 passes. A null tag, or another layout's
        // tag, throws before construction.
        if (!"layout/fragment_neighbourhood_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNeighbourhoodBinding(bindingComponent, view);
    }

}
