/*
 * Binds the activity_house layout, a root LinearLayout with two title TextViews, a RecyclerView
 * and a LinearLayout found by id. It has no included layouts and observes no fields, so no value
 * change can mark it dirty. The inflate and bind factories reach the constructor, which maps the
 * views once. After that only invalidateAll sets the single dirty bit, and executeBindings clears
 * it. The class exposes the views as fields; it assigns none of them a value.
 */
package app.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class HouseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout addHouseLayout;
    @NonNull
    public final RecyclerView houseRecyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // No layouts are included, so mapBindings gets null for the include table.
        sIncludes = null;
        // Slot map: tv_title_left 1, tv_title 2, rl_house 3, ll_add_house 4; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_house, 3);
        sViewsWithIds.put(R.id.ll_add_house, 4);
    }

    public HouseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to match.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots, 0 to 4; each cast below reads the index assigned in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addHouseLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.houseRecyclerView = (RecyclerView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.titleLeftText = (TextView) bindings[1];
        setRootTag(root);
        // Replaces the -1L above with 1, so the binding stays pending until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, 1 is the only dirty value this binding ever sets.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the flags are nonzero, that is, between invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no view gets a value afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_house into root, attaching only when attachToRoot is true, and returns
        // the binding DataBindingUtil builds.
        return DataBindingUtil.<HouseBinding>inflate(inflater, R.layout.activity_house, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_house, null, false), bindingComponent);
    }

    @NonNull
    public static HouseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_house_0" is bound; any other tag, including null,
        // throws a RuntimeException showing it.
        if (!"layout/activity_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseBinding(bindingComponent, view);
    }
}
