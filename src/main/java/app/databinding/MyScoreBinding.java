/*
 * Binds the my-score screen's layout to typed view fields for the back button, score texts,
 * countdown line, rule and ticket texts, refresh container, empty-state panel and score list.
 * mapBindings fills a 12-slot array laid out by the static id table, and the constructor casts
 * each slot to its field. State is one dirty flag under the binding's own lock: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it. No variables or observable fields
 * are bound, so callers drive the views through the public fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.CountDownLine;

import zdyl.cust.android.R;

public class MyScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CountDownLine countdownLine;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View lineDivide;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RecyclerView rlMyscore;
    @NonNull
    public final RelativeLayout rlNoContent;
    @NonNull
    public final TextView tvAccountScore;
    @NonNull
    public final TextView tvDateScore;
    @NonNull
    public final TextView tvNumScore;
    @NonNull
    public final TextView tvRuleScore;
    @NonNull
    public final TextView tvTicketScore;
    private long dirtyFlags;

    public MyScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot 0 is the root and slots 1 to 11 come from viewsWithIds. For example,
        // R.id.countdown_line maps to 5, so bindings[5] is cast to CountDownLine; a type that
        // differs from the layout fails here with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.countdownLine = (CountDownLine) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.lineDivide = (View) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout marker tag, so it no longer equals the string that bind tests
        // for.
        this.rootLayout.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[9];
        this.rlMyscore = (RecyclerView) bindings[11];
        this.rlNoContent = (RelativeLayout) bindings[10];
        this.tvAccountScore = (TextView) bindings[2];
        this.tvDateScore = (TextView) bindings[3];
        this.tvNumScore = (TextView) bindings[4];
        this.tvRuleScore = (TextView) bindings[6];
        this.tvTicketScore = (TextView) bindings[7];
        this.setRootTag(root);
        // Moves the flag from -1 to 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with executeBindings, so an invalidation cannot be lost
            // between its read and its reset.
            this.dirtyFlags = 1L;
        }

        // Only schedules a pass; it is kept outside the lock.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock, so a flag set on another thread is seen here.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flag is the entire pass, as no view values are bound.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static MyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil to inflate the score layout, attaching it to the parent only when
        // attachToRoot is true.
        return (MyScoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so the marker tag check still runs.
        return bind(inflater.inflate(R.layout.activity_my_score, null, false), bindingComponent);
    }

    @NonNull
    public static MyScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise a RuntimeException that quotes
        // the tag found is thrown.
        if (!"layout/activity_my_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MyScoreBinding(bindingComponent, view);
        }
    }

    static {
        // The highest slot here, 11, plus one gives the 12 passed to mapBindings; adding a view
        // means extending both this table and that count.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_back, 1);
        viewsWithIds.put(R.id.tv_account_score, 2);
        viewsWithIds.put(R.id.tv_date_score, 3);
        viewsWithIds.put(R.id.tv_num_score, 4);
        viewsWithIds.put(R.id.countdown_line, 5);
        viewsWithIds.put(R.id.tv_rule_score, 6);
        viewsWithIds.put(R.id.tv_ticket_score, 7);
        viewsWithIds.put(R.id.line_divide, 8);
        viewsWithIds.put(R.id.refresh, 9);
        viewsWithIds.put(R.id.rl_no_content, 10);
        viewsWithIds.put(R.id.rl_myscore, 11);
    }
}
