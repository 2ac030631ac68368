/*
 * Gives every activity a shared base: xUtils view injection in onCreate, a tv_retry reference
 * refreshed with each content change, toasts, a reusable modal progress dialog, Rx requests,
 * main-thread posting, coloured spans and one-at-a-time permission requests. Resources opened here
 * are released in onDestroy: Rx subscriptions, pending handler callbacks, the xUtils request in
 * cancelable and a showing dialog.
 */
package tw.solvetro.android.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.x;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import zdyl.cust.android.R;

/**
 * Activity 基类：xUtils 注入、提示、加载框、网络请求、权限申请
 */
public class BaseActivity extends AppCompatActivity implements BaseFragmentHost {

    /**
     * Result codes other than this one are left to subclasses and never reach permissionCallback.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    /**
     * xUtils 请求，界面销毁时取消
     */
    protected Callback.Cancelable cancelable;

    /**
     * 布局里的 tv_retry（没有时为 null）
     */
    protected TextView tvRetry;

    /**
     * Collects every subscription made through addRequest so that onDestroy can dispose them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper, so post and postDelayed always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * Only one pending request is remembered; a second requestPermission before the result arrives
     * replaces the first callback.
     */
    private Consumer<Boolean> permissionCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so xUtils can inject the annotated layout and views into this
        // activity.
        x.view().inject(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged fires after each setContentView, so tvRetry always matches the current
        // layout, or is null when that layout has no tv_retry.
        tvRetry = (TextView) findViewById(R.id.tv_retry);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示或关闭模态加载框
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // A finishing activity gets no dialog, because showing one then could outlive its
            // window.
            if (isFinishing()) {
                return;
            }
            // The dialog is created once and reused; it cannot be dismissed by back or an outside
            // touch, so only setProgressVisible(false) closes it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Repeated calls with true leave a single dialog showing.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 在 io 线程请求，在主线程回调；界面销毁时断开
     */
    public <T> void addRequest(Observable<T> request, Observer<T> callback) {
        // The request runs on an io thread and the callback on the main thread. The Disposable is
        // added to disposables as soon as the subscription starts, so onDestroy cuts even a
        // request that has not finished.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .subscribe(callback);
    }

    @Override
    public void run(Runnable runnable) {
        // runOnUiThread runs at once when already on the UI thread, whereas post always queues.
        runOnUiThread(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long time) {
        // time is a delay in milliseconds, and the runnable is dropped if the activity is
        // destroyed first.
        handler.postDelayed(runnable, time);
    }

    /**
     * 颜色设置：给 [start, str.length() - end) 着色，pking 为颜色资源
     */
    @Override
    public SpannableStringBuilder setString(String str, int pking, int start, int end) {
        // end counts characters left uncoloured at the tail. For example, setString("Fee: 120",
        // res, 5, 0) colours [5, 8), which is "120". start must not exceed str.length() - end.
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, pking)), start,
                str.length() - end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 申请一个权限；callBack 收到是否已授权
     */
    public void requestPermission(String permission, Consumer<Boolean> callBack) {
        // When the permission is already granted, the callback runs synchronously with true and no
        // dialog is shown.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            deliver(callBack, true);
        } else {
            permissionCallback = callBack;
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && permissionCallback != null) {
            Consumer<Boolean> callBack = permissionCallback;
            // Cleared before delivery so that a callback which asks for another permission can
            // register its own callback.
            permissionCallback = null;
            // An empty result array, as when the request is interrupted, counts as denied.
            deliver(callBack, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void deliver(Consumer<Boolean> callBack, boolean granted) {
        try {
            callBack.accept(granted);
        } catch (Exception e) {
            // Consumer.accept declares a checked exception, so any failure of the callback is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes every tracked subscription, so no callback reaches this activity after it
        // is destroyed.
        disposables.clear();
        // A null token removes every pending runnable and message queued through handler.
        handler.removeCallbacksAndMessages(null);
        if (cancelable != null) {
            cancelable.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
