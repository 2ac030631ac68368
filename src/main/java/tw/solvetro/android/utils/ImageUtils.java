/*
 * Draws a text label onto a copy of a bitmap near its bottom-right corner, and wraps Base64
 * conversion.
 */
package tw.solvetro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图片加字
 */
public class ImageUtils {

    /**
     * 在图片右下角写字；size、paddingRight、paddingBottom 单位 dp
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size,
                                               int color, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(ScreenUtils.dp2px(context, size));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // Copying with isMutable true gives a bitmap a Canvas can draw on even when the source is
        // immutable; the source bitmap itself is never changed. A null config falls back to
        // ARGB_8888.
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        // The text is right-aligned by subtracting its measured width: with a 1000px-wide image,
        // 200px of text, density 2 and paddingRight 10, x = 1000 - 200 - 20 = 780.
        float x = result.getWidth() - bounds.width() - ScreenUtils.dp2px(context, paddingRight);
        // y is the text baseline, so letters with descenders extend below it into the bottom
        // padding.
        float y = result.getHeight() - ScreenUtils.dp2px(context, paddingBottom);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    /**
     * 图片转 Base64 字符串
     */
    public static String bitmapToString(Bitmap bitmap) {
        return BitmapUtil.bitmap2String(bitmap);
    }
}
