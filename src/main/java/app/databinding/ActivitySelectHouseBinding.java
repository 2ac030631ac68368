/*
 * Wraps the select-house layout, giving direct field access to its three list views and two title
 * text views. The static id table assigns each of the five tagged views a slot in the array that
 * mapBindings fills, and the constructor copies those slots into typed fields. The layout declares
 * no variables or includes, so the bind cycle only sets one dirty bit and clears it again.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ActivitySelectHouseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ListView buildList;
    @NonNull
    public final ListView floorList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final ListView unitList;

    /**
     * Every bit set at construction marks the binding dirty until the constructor's invalidateAll
     * resets it to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        // This layout has no includes, so mapBindings gets null and only the id table decides
        // where views land.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.lv_build, 3);
        sViewsWithIds.put(R.id.lv_unit, 4);
        sViewsWithIds.put(R.id.lv_floor, 5);
    }
    public ActivitySelectHouseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five tagged views at 1 to 5; for example lv_floor was
        // given 5, so floorList reads bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buildList = (ListView) bindings[3];
        this.floorList = (ListView) bindings[5];
        this.unitList = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleLeftText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings, since nothing else
            // sets the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only resets the flags under the lock; no views here have expressions to update.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectHouseBinding>inflate(inflater, R.layout.activity_select_house, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_select_house, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectHouseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectHouseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this exact string; an untagged view or one from another
        // layout throws, naming the tag it found.
        if (!"layout/activity_select_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectHouseBinding(bindingComponent, view);
    }
}
