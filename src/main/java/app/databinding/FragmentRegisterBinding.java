/*
 * Wraps the inflated fragment_register view tree so callers reach its views through final fields
 * and its title bar through a nested IncludeTitlebarNewBinding. The constructor has the base class
 * map the tree into a 13-slot array, copies each slot into a field, then marks everything dirty.
 * Dirty state lives in mDirtyFlags under the instance lock. A change reported by the nested
 * binding sets a bit there, and executeBindings clears the bits and then runs the nested binding's
 * pending work.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zdyl.cust.android.R;

/**
 * Binding for fragment_register: the views its callers use, and IncludeTitlebarNewBinding for its
 * included layout. The layout declares no variables.
 */
public class FragmentRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etUserObject;
    @Nullable
    public final IncludeTitlebarNewBinding includeTitlebarNew;
    @NonNull
    public final ImageView ivSignUser;
    @NonNull
    public final LinearLayout llSignUserHint;
    @NonNull
    public final LinearLayout llSignUserPreview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final TextView tvNexus;
    @NonNull
    public final TextView tvSignUser;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * Bit 0x1 marks a change in the title bar binding and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 is the root. "include_titlebar_new" is the include's tag, 1 is the slot its
        // binding goes into, and the last array gives the layout inflated there.
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_scroll_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.et_user_object, 5);
        sViewsWithIds.put(R.id.tv_nexus, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.ll_sign_user_hint, 8);
        sViewsWithIds.put(R.id.tv_sign_user, 9);
        sViewsWithIds.put(R.id.ll_sign_user_preview, 10);
        sViewsWithIds.put(R.id.iv_sign_user, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
    }

    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field per included binding.
        super(bindingComponent, root, 1);
        // The 13 slots are 0 for the root LinearLayout, 1 for the title bar binding, and 2 to 12
        // for the ids in sViewsWithIds, so each cast below must match its slot's view type.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includeTitlebarNew = (IncludeTitlebarNewBinding) bindings[1];
        // Makes this binding the nested binding's parent, so its changes arrive at onFieldChange
        // here as local field 0.
        setContainedBinding(this.includeTitlebarNew);
        this.rootScrollView = (ScrollView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.etUserObject = (EditText) bindings[5];
        this.tvNexus = (TextView) bindings[6];
        this.etPhone = (EditText) bindings[7];
        this.llSignUserHint = (LinearLayout) bindings[8];
        this.tvSignUser = (TextView) bindings[9];
        this.llSignUserPreview = (LinearLayout) bindings[10];
        this.ivSignUser = (ImageView) bindings[11];
        this.btnSave = (Button) bindings[12];
        setRootTag(root);
        // Comes after every field is set, because invalidateAll dereferences includeTitlebarNew.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is absorbed into the full
            // invalidation.
            mDirtyFlags = 0x2L;
        }
        // A full rebind here also refreshes the title bar.
        includeTitlebarNew.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitlebarNew.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitlebarNew.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, the nested title bar binding; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitlebarNew((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitlebarNew(IncludeTitlebarNewBinding IncludeTitlebarNew, int fieldId) {
        // Field id 0 means the whole nested binding changed. Only then is bit 0x1 set and true
        // returned, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a change arriving during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass, so the title bar updates
        // together with this layout.
        executeBindingsOn(includeTitlebarNew);
    }
}
