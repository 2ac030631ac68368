/*
 * Exposes the ImageView, TextView and LinearLayout root of item_business_classify as typed public
 * fields. Each static factory inflates the layout or takes a view and reaches the constructor,
 * which finds every view in one tree walk, clears the root's layout tag, attaches this binding to
 * the root and invalidates it. The layout has no bound variables or observables, so the lifecycle
 * methods only handle a one-bit dirty mask under the object's lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class ItemBusinessClassifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Assigns array slots: im_view 1, tv_title 2, with 0 reserved for the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.im_view, 1);
        viewsWithIds.put(R.id.tv_title, 2);
    }

    // views
    @NonNull
    public final ImageView imView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;


    /**
     * Set to every bit so the binding counts as pending; invalidateAll in the constructor then
     * makes it 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemBusinessClassifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 3 is the array size: one root slot and two id slots.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.imView = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared because it named the layout; setRootTag below replaces it with
        // this binding.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];

        this.setRootTag(root);
        // Marks the binding dirty and asks for a pass, so hasPendingBindings is true right after
        // construction.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No ids are recognised; true is returned for every id and nothing is kept.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking the snapshot and clearing it under one lock keeps a racing invalidateAll from
            // being dropped.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBusinessClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemBusinessClassifyBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout params.
        return DataBindingUtil.<ItemBusinessClassifyBinding>inflate(inflater, R.layout.item_business_classify, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBusinessClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemBusinessClassifyBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag before the constructor runs.
        return bind(inflater.inflate(R.layout.item_business_classify, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBusinessClassifyBinding bind(@NonNull View view) {
        return ItemBusinessClassifyBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessClassifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or carrying no tag, fails this check and throws
        // with its actual tag.
        if (!"layout/item_business_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusinessClassifyBinding(bindingComponent, view);
    }
}
