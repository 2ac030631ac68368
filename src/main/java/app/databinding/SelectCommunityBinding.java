/*
 * Gives typed access to the views of a layout with an included title bar and two pick areas, each
 * a frame holding a list, a side bar and a text view, so callers need no view lookups. The static
 * block maps the include and the view ids to slots of an array. The constructor casts each slot
 * into a field, links the title bar binding and queues a first rebind. Dirty state is one flag
 * word guarded by the instance lock: invalidateAll and title bar changes set bits, and
 * executeBindings clears them and then runs the title bar's pending bindings. No variables are
 * bound here.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.ListViewCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tw.solvetro.android.view.SideBar;

import zdyl.cust.android.R;

public class SelectCommunityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flCity;
    @NonNull
    public final FrameLayout flCommunity;
    @NonNull
    public final ListViewCompat lvCity;
    @NonNull
    public final ListViewCompat lvCommunity;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    public final SideBar sideBarCity;
    @NonNull
    public final SideBar sideBarCommunity;
    @NonNull
    public final AppCompatTextView tvCityDialog;
    @NonNull
    public final AppCompatTextView tvCommunityDialog;
    /**
     * Bit value 1 marks a title bar change and bit value 2 a full invalidation; starting at -1
     * sets every bit, so a binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public SelectCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields; the only one is the title bar binding,
        // local id 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        // Length 10 covers slot 0 for the root, slot 1 for the include and slots 2 to 9 from
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flCity = (FrameLayout) bindings[2];
        this.flCommunity = (FrameLayout) bindings[6];
        this.lvCity = (ListViewCompat) bindings[3];
        this.lvCommunity = (ListViewCompat) bindings[7];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the layout marker tag on the root, so calling bind on this same view again fails
        // the tag check.
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        // Ties the included binding to this one so it is rebound and managed along with it.
        this.setContainedBinding(this.titleBar);
        this.sideBarCity = (SideBar) bindings[5];
        this.sideBarCommunity = (SideBar) bindings[9];
        this.tvCityDialog = (AppCompatTextView) bindings[4];
        this.tvCommunityDialog = (AppCompatTextView) bindings[8];
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending title bar bit (1) is folded into the full
            // rebind value 2.
            this.mDirtyFlags = 2L;
        }

        // The include keeps its own flags, so it must be invalidated on its own.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are clean here, so any pending work can only sit in the title bar.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and value without storing anything; this layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTitleBar((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        // Only field id 0 marks this binding dirty; for example flags 2 become 3. Any other field
        // id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting under the lock means changes that arrive during the bind set fresh
        // bits for the next pass.
        synchronized (this) {
            long bindingFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static SelectCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout resource and attaches the tree to
        // root when attachToRoot is true.
        return (SelectCommunityBinding) DataBindingUtil.inflate(inflater, R.layout.layout_select_community, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are ignored, then passes the
        // view through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_select_community, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static SelectCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag with suffix _0; null, another layout's tag
        // or a root already bound by this class throws.
        if (!"layout/layout_select_community_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SelectCommunityBinding(bindingComponent, view);
        }
    }

    static {
        // Ten slots, matching the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_city, 2);
        sViewsWithIds.put(R.id.lv_city, 3);
        sViewsWithIds.put(R.id.tv_dialog, 4);
        sViewsWithIds.put(R.id.sidrbar, 5);
        sViewsWithIds.put(R.id.fl_citys, 6);
        sViewsWithIds.put(R.id.lv_community, 7);
        sViewsWithIds.put(R.id.tv_dialogs, 8);
        sViewsWithIds.put(R.id.sidrbars, 9);
    }
}
