/*
 * Maps the root and eleven id-matched views of the fragment_neighbourhoods layout onto typed
 * fields. The id table assigns slots 1 to 11, and mapBindings fills a 12-entry array from the
 * inflated tree. The constructor casts each slot to its field, clears the root's layout tag, and
 * schedules a first pass. No variables or observable fields are bound, so that pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.ConvenientBanner;

import zdyl.cust.android.R;

public class FragmentNeighbourhoodsBinding extends ViewDataBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids go to slots 1 to 11, with slot 0 taken by the root. The constructor casts by these
        // same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_neighbour_bar, 1);
        sViewsWithIds.put(R.id.tv_neighbourhood_chat, 2);
        sViewsWithIds.put(R.id.tv_neighbourhood_circle, 3);
        sViewsWithIds.put(R.id.tv_neighbourhood_market, 4);
        sViewsWithIds.put(R.id.line_divide, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.neighbour_banner, 8);
        sViewsWithIds.put(R.id.grid_circle_type, 9);
        sViewsWithIds.put(R.id.rl_no_content, 10);
        sViewsWithIds.put(R.id.lv_neighbourhood, 11);
    }

    /**
     * -1L sets all bits, so hasPendingBindings() stays true until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    @android.support.annotation.NonNull
    public final RecyclerView gridCircleType;

    @android.support.annotation.NonNull
    public final View lineDivide;

    @android.support.annotation.NonNull
    public final LinearLayout llNeighbourBar;

    @android.support.annotation.NonNull
    public final ListView lvNeighbourhood;

    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    @android.support.annotation.NonNull
    public final ConvenientBanner neighbourBanner;

    @android.support.annotation.NonNull
    public final MaterialRefreshLayout refresh;

    @android.support.annotation.NonNull
    public final RelativeLayout rlNoContent;

    @android.support.annotation.NonNull
    public final ScrollView scrollview;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodChat;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodCircle;

    @android.support.annotation.NonNull
    public final TextView tvNeighbourhoodMarket;

    public FragmentNeighbourhoodsBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 is the largest slot index, 11, plus one. Adding an id at slot 12 would need
        // 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.gridCircleType = (RecyclerView) bindings[9];
        this.lineDivide = (View) bindings[5];
        this.llNeighbourBar = (LinearLayout) bindings[1];
        // The lv_neighbourhood view must be a ListView or a subclass of it, or construction fails
        // with ClassCastException.
        this.lvNeighbourhood = (ListView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag after mapping makes a repeat bind() on this root throw.
        this.rootLayout.setTag(null);
        this.neighbourBanner = (ConvenientBanner) bindings[8];
        this.refresh = (MaterialRefreshLayout) bindings[6];
        this.rlNoContent = (RelativeLayout) bindings[10];
        this.scrollview = (ScrollView) bindings[7];
        this.tvNeighbourhoodChat = (TextView) bindings[2];
        this.tvNeighbourhoodCircle = (TextView) bindings[3];
        this.tvNeighbourhoodMarket = (TextView) bindings[4];
        setRootTag(root);
        // Called last so the first scheduled pass runs on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, which is enough for hasPendingBindings() to report pending work.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock the flag writers use, so a half-finished reset is never
            // observed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist; every id returns true and nothing is kept.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases: zero observable fields were registered, so this returns false for
        // any input.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Read and zeroed under the lock, so a concurrent invalidateAll() stays set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_neighbourhoods into root, attaching it only if
        // attachToRoot is true.
        return (FragmentNeighbourhoodsBinding) android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.fragment_neighbourhoods, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied; the view then passes
        // through bind().
        return bind(inflater.inflate(R.layout.fragment_neighbourhoods, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNeighbourhoodsBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout with index 0, including a null tag, before
        // any casting.
        if (!"layout/fragment_neighbourhoods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNeighbourhoodsBinding(bindingComponent, view);
    }

}
