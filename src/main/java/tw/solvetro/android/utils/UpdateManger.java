/*
 * Checks the server for a newer app version and, if one exists, offers to open its download link.
 * The request runs on an IO thread and delivers its result on the main thread. Whatever the
 * outcome, the global progress dialog is closed when the request finishes.
 */
package tw.solvetro.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.x;

import api.ServiceApi;
import app.config.BuildConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import tw.solvetro.android.bean.BaseResponse;

/**
 * 检查更新：向服务端要当前版本，比本机新就提示下载。结束时关掉 ProgressDialogUtils 的加载框。
 */
public class UpdateManger {

    private final Activity activity;

    public UpdateManger(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdateInfo() {
        // The package name is sent so that the server can look up the version for this app.
        ServiceApi.checkVersion(x.app().getPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        Gson gson = new Gson();
                        BaseResponse response = gson.fromJson(body, BaseResponse.class);
                        // The response must report success and carry data; otherwise nothing is
                        // shown.
                        if (response != null && response.isResult() && response.getData() != null) {
                            // data is turned back into text with toString and parsed again, so
                            // that text must be JSON in VersionInfo's shape.
                            VersionInfo version = gson.fromJson(response.getData().toString(), VersionInfo.class);
                            // The prompt appears only when the server's VersionCode is strictly
                            // greater than this build's; equal or older codes do nothing.
                            if (version != null && version.VersionCode > BuildConfig.VERSION_CODE) {
                                showNoticeDialog(version);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                        Log.e("更新请求", message);
                    }

                    @Override
                    protected void onFinish() {
                        // getInstance(null) does not replace the current dialog, so this closes
                        // whichever loading dialog is showing, whoever opened it.
                        ProgressDialogUtils.getInstance(null).destory();
                    }
                });
    }

    private void showNoticeDialog(final VersionInfo version) {
        // Building a dialog on a finishing activity would fail, so no prompt is shown then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + version.VersionName)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The download link is opened with ACTION_VIEW, leaving the handling to
                        // whatever app takes that link.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.Url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * 服务端的版本信息，字段名即 JSON 字段名
     */
    private static class VersionInfo {
        /**
         * Gson fills these by exact field name, so the names must match the JSON keys.
         */
        int VersionCode;
        String VersionName;
        String Url;
    }
}
