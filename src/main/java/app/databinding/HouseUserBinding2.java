/*
 * Binds the activity_house_user layout: a root LinearLayout with five TextViews and a
 * RecyclerView, each found by id. The class name does not follow the layout name, but bind still
 * demands the activity_house_user tag. There are no includes and no observed fields, so only
 * invalidateAll marks the binding dirty and executeBindings clears it. The inflate and bind
 * factories all reach the constructor, which maps the views once and requests the first rebind.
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

public class HouseUserBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView removeText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView requestText;
    @NonNull
    public final TextView presenterText;
    @NonNull
    public final TextView titleLeftText;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // No included layouts; mapBindings receives null for them.
        sIncludes = null;
        // Slots by id: tv_title_left 1, tv_title 2, tv_presenter 3, tv_remove 4, rl_state 5,
        // tv_request 6; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_presenter, 3);
        sViewsWithIds.put(R.id.tv_remove, 4);
        sViewsWithIds.put(R.id.rl_state, 5);
        sViewsWithIds.put(R.id.tv_request, 6);
    }

    public HouseUserBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are reserved.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Seven slots, 0 to 6; the casts below read them by index, not by field name.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 5 is the view with id rl_state.
        this.recyclerView = (RecyclerView) bindings[5];
        this.removeText = (TextView) bindings[4];
        // Slot 2 is the view with id tv_title, exposed here as stateText.
        this.stateText = (TextView) bindings[2];
        this.requestText = (TextView) bindings[6];
        this.presenterText = (TextView) bindings[3];
        this.titleLeftText = (TextView) bindings[1];
        setRootTag(root);
        // Leaves the flags at 1 instead of -1L, so the binding is pending until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit used, since no observed field can set any other.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending only while the flags are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing observed, so every change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock; no view gets a value afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HouseUserBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseUserBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_house_user into root, attached only when attachToRoot is true, and
        // returns the binding DataBindingUtil builds.
        return DataBindingUtil.<HouseUserBinding2>inflate(inflater, R.layout.activity_house_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HouseUserBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseUserBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.activity_house_user, null, false), bindingComponent);
    }

    @NonNull
    public static HouseUserBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseUserBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged anything other than "layout/activity_house_user_0", or untagged, throws a
        // RuntimeException quoting the tag.
        if (!"layout/activity_house_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseUserBinding2(bindingComponent, view);
    }
}
