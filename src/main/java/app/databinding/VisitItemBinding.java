/*
 * Gives typed access to a container and four text views of the visit item layout, whose root is a
 * CardView. The static table maps each id to a slot of a 6-slot array, and the constructor casts
 * each slot into its field. A dirty-flag field is the only mutable state. invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Nothing is
 * bound to the views, so each pass only resets the flags.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class VisitItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvPlanType;
    @NonNull
    public final TextView tvPlanState;
    @NonNull
    public final TextView tvPlanDate;

    /**
     * -1 sets every bit until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public VisitItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the CardView root at 0 and five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llContainer = (LinearLayout)bindings[1];

        this.cardView = (CardView)bindings[0];
        // Clears the layout marker tag. After this, bind refuses the same root.
        this.cardView.setTag(null);

        // The assignments here don't follow slot order, and only the indexes matter. Slot 4 is
        // tv_plan_date and slot 5 is tv_plan_state in the table.
        this.tvPlanDate = (TextView)bindings[4];
        this.tvPlanName = (TextView)bindings[2];
        this.tvPlanState = (TextView)bindings[5];
        this.tvPlanType = (TextView)bindings[3];
        // Links this binding to its root view for later lookup through DataBindingUtil.
        this.setRootTag(root);
        // Last, so every view field is assigned before the first rebind request.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no variable or field needs its own bit.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run at least once after the last invalidation.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock means an invalidation after this point marks the binding
            // dirty again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static VisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot decide whether the item is added to root or only given its
        // layout params.
        return (VisitItemBinding)DataBindingUtil.<VisitItemBinding>inflate(inflater, R.layout.item_visit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VisitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then enforces the tag check in bind.
        return bind(inflater.inflate(R.layout.item_visit, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static VisitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's marker, which includes a root that was
        // already bound.
        if (!"layout/item_visit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VisitItemBinding(bindingComponent, view);
        }
    }

    static {
        // The slot numbers must agree with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_plan_name, 2);
        sViewsWithIds.put(R.id.tv_plan_type, 3);
        sViewsWithIds.put(R.id.tv_plan_date, 4);
        sViewsWithIds.put(R.id.tv_plan_state, 5);
    }
}
