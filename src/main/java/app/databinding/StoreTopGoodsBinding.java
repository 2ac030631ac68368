/*
 * Gives typed access to three views of the top-goods item layout (a title text, a "see more" text
 * and a RecyclerView) plus its LinearLayout root. The static table assigns each id a slot in a
 * 4-slot array, and the constructor casts each slot into its field. A single dirty-flag field is
 * set by invalidateAll, cleared by executeBindings and read by hasPendingBindings. No variables or
 * observable fields are bound, so a binding pass leaves the views untouched.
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

public class StoreTopGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvGroupTitle;
    @NonNull
    public final TextView tvSeeMore;
    private long mDirtyFlags = -1L;

    public StoreTopGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // 依据类型进行强制转换
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the marker tag, so a second bind on this root fails the tag check.
        this.rootLayout.setTag(null);
        // Slot 3 is the one the table gives to rl_view. The field name and the id name differ, and
        // only the slot number ties them together.
        this.recyclerView = (RecyclerView)bindings[3];
        this.tvGroupTitle = (TextView)bindings[1];
        this.tvSeeMore = (TextView)bindings[2];
        // Links this binding to the root so DataBindingUtil can find it from the view.
        this.setRootTag(root);
        // Runs last so all fields are set before a rebind is requested.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this binding uses. It stays set until executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first binding pass.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as taken without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock keeps a concurrent invalidateAll from being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static StoreTopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreTopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params to the inflated view.
        return (StoreTopGoodsBinding)DataBindingUtil.<StoreTopGoodsBinding>inflate(inflater, R.layout.item_store_top_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StoreTopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreTopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_store_top_goods, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static StoreTopGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreTopGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including one already bound, causes a
        // RuntimeException.
        if (!"layout/item_store_top_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new StoreTopGoodsBinding(bindingComponent, view);
        }
    }

    static {
        // Slots must match the casts in the constructor, or the casts throw.
        sViewsWithIds.put(R.id.tv_group_title, 1);
        sViewsWithIds.put(R.id.tv_see_more, 2);
        sViewsWithIds.put(R.id.rl_view, 3);
    }
}
