/*
 * Maps an inflated activity_open_door view tree, including a WaveView, into seven typed view
 * fields through the slots set by the static id table. With no includes or observed fields,
 * mDirtyFlags holds a single invalidate-all bit, guarded by synchronizing on this. The constructor
 * fills the fields and requests a first rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.solvetro.android.view.WaveView;

import zdyl.cust.android.R;

/**
 * Binding for activity_open_door: the views its callers use. The layout declares no variables.
 */
public class ActivityOpenDoorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final FrameLayout flWater;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WaveView waveView;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7, matched one for one by the casts in the constructor; an index changed here
        // must change there too.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.fl_water, 4);
        sViewsWithIds.put(R.id.wave_view, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
    }

    public ActivityOpenDoorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven id-tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that mapping read from the root before setRootTag links it to this
        // binding.
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.closeButton = (TextView) bindings[3];
        this.flWater = (FrameLayout) bindings[4];
        this.waveView = (WaveView) bindings[5];
        this.tvHint = (TextView) bindings[6];
        this.tvRetry = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the lone flag so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing it; the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state; no views are updated.
            mDirtyFlags = 0;
        }
    }
}
