/*
 * Binds the activity_house_room_sign_select layout: a root LinearLayout with three TextViews and a
 * ListView, all found by id. No layout is included and no field is observed, so the dirty flags
 * change only through invalidateAll and executeBindings. The inflate overloads and bind feed the
 * constructor, which maps the views once and requests one rebind. That rebind only clears the
 * flags; the views are exposed for the caller to fill.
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

public class HouseRoomSignSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView homeList;
    @NonNull
    public final TextView presenterText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // No included layouts, so the include table passed to mapBindings is null.
        sIncludes = null;
        // Slots by id: tv_title_left 1, tv_title 2, tv_presenter 3, lv_home 4, with the root at
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_presenter, 3);
        sViewsWithIds.put(R.id.lv_home, 4);
    }

    public HouseRoomSignSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are reserved.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots; the casts that follow depend on the indices in the static block, so a change
        // to one must change the other.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.homeList = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.presenterText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.titleLeftText = (TextView) bindings[1];
        setRootTag(root);
        // Sets the flags from -1L to 1, so a fresh binding reports pending until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing but a full invalidation can dirty this binding.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while the flags are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted with true, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, any change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a concurrent invalidateAll from being lost;
        // nothing else runs after.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HouseRoomSignSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseRoomSignSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attached only if attachToRoot is true,
        // and returns its binding.
        return DataBindingUtil.<HouseRoomSignSelectBinding>inflate(inflater, R.layout.activity_house_room_sign_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HouseRoomSignSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseRoomSignSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then binds through bind so the tag is still
        // checked.
        return bind(inflater.inflate(R.layout.activity_house_room_sign_select, null, false), bindingComponent);
    }

    @NonNull
    public static HouseRoomSignSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseRoomSignSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/activity_house_room_sign_select_0", null included, is
        // rejected with a RuntimeException naming the tag.
        if (!"layout/activity_house_room_sign_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseRoomSignSelectBinding(bindingComponent, view);
    }
}
