/*
 * Declares the QR-code screen presenter: setup from an Intent, showing a code or password, sharing
 * a bitmap and reporting a save result.
 */
package app.door.contract;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 功能：显示二维码
 */
public interface QrCodePresenter {
    void init(Intent intent);
    //显示二维码
    void showQrCode(String str);
    //分享
    void shareQrBitmap(Bitmap bitmap);
    //保存结果
    void onSaveResult(boolean result);

    void showPassword(String str);
}
