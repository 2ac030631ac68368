/*
 * Keeps every stroke in the background bitmap's own pixel coordinates. onSizeChanged works out a
 * uniform fit scale and centring offsets. onTouchEvent maps each touch back through them into
 * picture pixels, and onDraw maps the same strokes forward onto the screen. Because of this,
 * save() can copy the bitmap and draw the stroke list onto it without scaling. The listener gets
 * onReady once, posted after the first non-zero size, and gets onError when there is no
 * background.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting pad over a background picture (e.g. the signature area). The picture is fitted into
 * the view; the finger draws freehand strokes in the current colour and width. save() hands the
 * listener the picture with the strokes drawn on it, at the picture's own size.
 */
public class GraffitiView extends View {

    public enum Pen {HAND}

    public enum Shape {HAND_WRITE}

    public interface GraffitiListener {
        void onSaved(Bitmap bitmap, Bitmap bitmapEraser);

        void onError(int i, String msg);

        void onReady();
    }

    /**
     * One finger trace. Colour and width are fixed when the trace starts, so later setColor or
     * setPaintSize calls leave earlier strokes as they were.
     */
    private static class Stroke {
        final Path path = new Path();
        final int color;
        final float width; // in picture pixels

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    private final Bitmap background;
    private final GraffitiListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke current;
    /**
     * Stroke width in screen pixels; it is converted to picture pixels when each stroke begins.
     */
    private float paintSize = 10f;
    private int color = Color.BLACK;
    private boolean drawableOutside;
    private boolean justDrawPath;
    private Pen pen = Pen.HAND;
    private Shape shape = Shape.HAND_WRITE;
    /**
     * Screen position = picture position × scale + offset; onTouchEvent applies the inverse.
     */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    /**
     * Ensures onReady is posted only for the first non-zero size, even if the view is resized
     * later.
     */
    private boolean ready;

    /**
     * @param eraser   path of an eraser picture; this pad has no eraser, the screen passes null
     * @param unused   passed true by the screen; the pad has no mode it selects
     */
    public GraffitiView(Context context, Bitmap background, String eraser, boolean unused, GraffitiListener listener) {
        super(context);
        // background may be null; then nothing is drawn, touches are refused, and both resizing
        // and save() report an error.
        this.background = background;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintSize(float paintSize) {
        // Affects only strokes started after the call.
        this.paintSize = paintSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Whether strokes may start outside the picture. */
    public void setIsDrawableOutside(boolean drawableOutside) {
        // Read only when a stroke starts; a stroke that began inside may still wander outside the
        // picture.
        this.drawableOutside = drawableOutside;
    }

    /** Only freehand paths are drawn; the pad has no other kind of mark. */
    public void setJustDrawPath(boolean justDrawPath) {
        this.justDrawPath = justDrawPath;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * Drops every stroke at once; there is no step-by-step undo.
     */
    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    public void save() {
        if (background == null) {
            listener.onError(-1, "签名背景图不可用");
            return;
        }
        // Draws on a mutable ARGB_8888 copy, so the background shown on screen stays unmarked.
        // Strokes go on at scale 1 because they are stored in picture pixels. The second bitmap
        // passed to the listener is always null.
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(out));
        listener.onSaved(out, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (background == null) {
            listener.onError(-1, "签名背景图不可用");
            return;
        }
        // Fit example: a 1080×600 view and a 2000×1000 picture give min(0.54, 0.6) = 0.54, a
        // 1080×540 drawn picture, offsetX 0 and offsetY (600 − 540) / 2 = 30.
        scale = Math.min((float) w / background.getWidth(), (float) h / background.getHeight());
        offsetX = (w - background.getWidth() * scale) / 2f;
        offsetY = (h - background.getHeight() * scale) / 2f;
        // Posting makes onReady run after this layout callback returns rather than inside it.
        if (!ready && w > 0 && h > 0) {
            ready = true;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReady();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) {
            return false;
        }
        // Inverse of the fit: with scale 0.54 and offsetY 30, a touch at (540, 300) maps to
        // picture point (1000, 500).
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bounds check is in picture pixels and includes the edges.
                boolean inside = x >= 0 && y >= 0 && x <= background.getWidth() && y <= background.getHeight();
                if (!inside && !drawableOutside) {
                    // With current null, the MOVE events of this gesture add nothing. Returning
                    // true still claims the gesture.
                    current = null;
                    return true;
                }
                // Dividing by scale keeps the on-screen width at paintSize: 10 / 0.54 ≈ 18.5
                // picture pixels.
                current = new Stroke(color, paintSize / scale);
                current.path.moveTo(x, y);
                // A zero-length segment, so a tap without movement still leaves a round dot.
                current.path.lineTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            default:
                // Any other action, such as UP, CANCEL or a second pointer going down, ends the
                // current stroke.
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background == null) {
            return;
        }
        // save/restore keeps the translate and scale from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(background, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    /**
     * The shared paint is reset to each stroke's own colour and width before that stroke is drawn.
     */
    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
    }
}
