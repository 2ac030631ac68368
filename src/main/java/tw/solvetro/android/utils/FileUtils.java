/*
 * Writes bitmaps to a file path as JPEG at full or reduced quality, creating parent folders as
 * needed, and reads image files sampled down to the screen size.
 */
package tw.solvetro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 按原质量存为 JPEG，成功返回 true
     */
    public static boolean saveBitmapFile(String path, Bitmap bitmap) {
        // Quality 100 is still lossy JPEG, and the file is JPEG whatever extension the path has.
        return save(path, bitmap, 100);
    }

    /**
     * 压缩后存为 JPEG，成功返回 true
     */
    public static boolean saveBitmapFileCompressed(String path, Bitmap bitmap) {
        return save(path, bitmap, 70);
    }

    /**
     * 读 SD 卡上的图片，按屏幕大小缩小采样
     */
    public static Bitmap decodeBitmapFromSd(Context context, String path) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen width and height in pixels are the target sizes, so the decoded bitmap is no
        // more than twice the screen size in each direction.
        return BitmapUtil.decodeSampledBitmap(path, dm.widthPixels, dm.heightPixels);
    }

    private static boolean save(String path, Bitmap bitmap, int quality) {
        if (bitmap == null || BaseUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // A missing parent folder is created first; if creating it fails, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress reports its own failure through its return value; an IOException from
            // opening or flushing the stream returns false, and the stream is closed in finally
            // either way.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
