/*
 * Ties the dialog_webview layout to typed fields: a static table gives the web view's id slot 1,
 * and the constructor has mapBindings fill a two-slot array with the root at slot 0. Every static
 * inflate and bind overload ends in that constructor. A long of dirty flags, guarded by the
 * instance lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings; no variable or observed field ever sets it.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import zdyl.cust.android.R;

public class DialogWebviewBinding extends ViewDataBinding {
    /**
     * Null because this layout embeds no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the array mapBindings returns; index 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final WebView webView;
    // 改变的标志。
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        //视图集合
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web, 1);
    }

    public DialogWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        //2：视图有几个控件，即需要映射几个控件
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The array size 2 covers the root at slot 0 plus R.id.web at slot 1; a view missing from
        // the layout would leave its slot null.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's plain layout tag means a later bind() on this same view fails the
        // tag check and throws.
        this.rootLayout.setTag(null);
        // 生成全局变量控件赋值
        this.webView = (WebView) bindings[1];
        // 设置绑定
        setRootTag(root);
        // 先刷新绑定一遍
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag set here; it keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        // requestRebind schedules a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the class has no variable fields.
        return true;
    }

    // 监听改变的值。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the lock resets hasPendingBindings to false; no view is assigned from
            // the flags here.
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DialogWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_webview,
                root, attachToRoot, component);
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.dialog_webview, null, false), component);
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose plain tag equals layout/dialog_webview_0 passes; a null tag or another
        // layout's tag throws, and the message shows the tag found.
        if (!"layout/dialog_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWebviewBinding(bindingComponent, view);
    }


}
