/*
 * Binds the invite screen's layout to typed view fields for the title row, QR code image, invite
 * and visitor rows and bottom texts. The constructor gets a 17-slot array from mapBindings, laid
 * out by the static id table, and casts each slot to its field. A single dirty flag, guarded by
 * the binding's own lock, tracks whether a binding pass is due: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. No variables or observable fields are
 * bound, so the views are set by callers through the public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import zdyl.cust.android.R;

public class InviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final LinearLayout llInvite;
    @NonNull
    public final LinearLayout llVisitor;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlUsername;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvInviteName;
    @NonNull
    public final TextView tvInviteState;
    @NonNull
    public final TextView tvPhoto;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleLeft;
    @NonNull
    public final TextView tvVillage;
    @NonNull
    public final TextView tvVisitorDate;
    @NonNull
    public final TextView tvVisitorName;
    @NonNull
    public final TextView tvWewechet;
    private long dirtyFlags;

    public InviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot 0 is the root and slots 1 to 16 come from viewsWithIds. For example,
        // R.id.tv_wewechet maps to 16, so bindings[16] is cast to TextView below; each cast must
        // match the view type in the layout or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.ivQrcode = (ImageView) bindings[5];
        this.llInvite = (LinearLayout) bindings[7];
        this.llVisitor = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, after which it no longer equals the string
        // that bind checks for.
        this.rootLayout.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rlUsername = (RelativeLayout) bindings[8];
        this.tvBottom = (TextView) bindings[14];
        this.tvInviteName = (TextView) bindings[9];
        this.tvInviteState = (TextView) bindings[10];
        this.tvPhoto = (TextView) bindings[15];
        this.tvSetting = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.tvTitleLeft = (TextView) bindings[2];
        this.tvVillage = (TextView) bindings[6];
        this.tvVisitorDate = (TextView) bindings[12];
        this.tvVisitorName = (TextView) bindings[13];
        this.tvWewechet = (TextView) bindings[16];
        this.setRootTag(root);
        // Turns the -1 set above into 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the same lock that executeBindings uses to read and clear
            // it, so the two cannot interleave.
            this.dirtyFlags = 1L;
        }

        // Called outside the lock; it only schedules a pass and does not run one here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until a pass has cleared the flag, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as set while nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flag is the whole pass; no view values are set, so this only ends the
        // pending state that invalidateAll started.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the invite layout and returns its binding, attaching it to the
        // parent only when attachToRoot is true.
        return (InviteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }

    @NonNull
    public static InviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, or none,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new InviteBinding(bindingComponent, view);
        }
    }

    static {
        // Each entry pairs a view id with its slot in the bindings array; the largest slot, 16,
        // plus one gives the 17 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_title, 1);
        viewsWithIds.put(R.id.tv_title_left, 2);
        viewsWithIds.put(R.id.tv_setting, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.iv_qrcode, 5);
        viewsWithIds.put(R.id.tv_village, 6);
        viewsWithIds.put(R.id.ll_invite, 7);
        viewsWithIds.put(R.id.rl_username, 8);
        viewsWithIds.put(R.id.tv_invite_name, 9);
        viewsWithIds.put(R.id.tv_invite_state, 10);
        viewsWithIds.put(R.id.ll_visitor, 11);
        viewsWithIds.put(R.id.tv_visitor_date, 12);
        viewsWithIds.put(R.id.tv_visitor_name, 13);
        viewsWithIds.put(R.id.tv_bottom, 14);
        viewsWithIds.put(R.id.tv_photo, 15);
        viewsWithIds.put(R.id.tv_wewechet, 16);
    }
}
