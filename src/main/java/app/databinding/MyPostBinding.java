/*
 * Binds the my-post screen's layout to typed view fields for the title bar tabs, title row,
 * divider, refresh container, empty-state panel and post list. mapBindings fills an 11-slot array
 * from the static id table, and the constructor casts each slot to its field. One dirty flag,
 * guarded by the binding's own lock, is the only state: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it. No variables or observable fields exist, so callers
 * work with the views through the public fields.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import zdyl.cust.android.R;

public class MyPostBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final View lineDivide;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RecyclerView rlMypost;
    @NonNull
    public final RelativeLayout rlNoContent;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvNeighbourhoodChat;
    @NonNull
    public final TextView tvNeighbourhoodCircle;
    @NonNull
    public final TextView tvNeighbourhoodMarket;
    @NonNull
    public final AppCompatTextView tvTitle;
    private long dirtyFlags;

    public MyPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot 0 is the root and slots 1 to 10 follow viewsWithIds. For example, R.id.rl_mypost
        // maps to 10, so bindings[10] is the RecyclerView; changing an id's slot in the table
        // without changing the matching cast would fail with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.lineDivide = (View) bindings[7];
        this.llTitleBar = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag from the root so it no longer equals the string bind looks for.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[8];
        this.rlMypost = (RecyclerView) bindings[10];
        this.rlNoContent = (RelativeLayout) bindings[9];
        this.rlTitle = (RelativeLayout) bindings[5];
        this.tvNeighbourhoodChat = (TextView) bindings[2];
        this.tvNeighbourhoodCircle = (TextView) bindings[3];
        this.tvNeighbourhoodMarket = (TextView) bindings[4];
        this.tvTitle = (AppCompatTextView) bindings[6];
        this.setRootTag(root);
        // Sets the flag from -1 to 1 and asks for the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so that it cannot slip between executeBindings reading the
            // flag and zeroing it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a binding pass runs after construction or after any invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, since the layout has no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is always returned and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and reset happen together under the lock; the pass sets no views, so clearing the
        // flag is all it does.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static MyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to the parent only when
        // attachToRoot is true.
        return (MyPostBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_post, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation followed by bind, so the marker tag is still checked.
        return bind(inflater.inflate(R.layout.activity_my_post, null, false), bindingComponent);
    }

    @NonNull
    public static MyPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyPostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag is refused with a RuntimeException that names
        // the tag it found.
        if (!"layout/activity_my_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MyPostBinding(bindingComponent, view);
        }
    }

    static {
        // Slots are numbered from 1 in the order the views are listed; the highest, 10, plus one
        // gives the 11 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_title_bar, 1);
        viewsWithIds.put(R.id.tv_neighbourhood_chat, 2);
        viewsWithIds.put(R.id.tv_neighbourhood_circle, 3);
        viewsWithIds.put(R.id.tv_neighbourhood_market, 4);
        viewsWithIds.put(R.id.rl_title, 5);
        viewsWithIds.put(R.id.tv_title, 6);
        viewsWithIds.put(R.id.line_divide, 7);
        viewsWithIds.put(R.id.refresh, 8);
        viewsWithIds.put(R.id.rl_no_content, 9);
        viewsWithIds.put(R.id.rl_mypost, 10);
    }
}
