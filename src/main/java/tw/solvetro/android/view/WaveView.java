package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The searching picture of the open-door screen: a filled circle in the centre with rings that
 * spread from it and fade out while it runs. The selected status draws it in the success colour.
 */
public class WaveView extends View {
    private static final long WAVE_DURATION = 2000L;
    private static final int WAVE_COUNT = 3;
    private static final int NORMAL_COLOR = Color.rgb(0x3F, 0x8C, 0xFF);
    private static final int SELECTED_COLOR = Color.rgb(0x43, 0xA0, 0x47);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sourceRadius;
    private boolean selected;
    /** Uptime of start(), or -1 while the waves stand still. */
    private long startTime = -1L;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Radius in pixels of the filled centre circle the waves start from. */
    public void setFillWaveSourceShapeRadius(float radius) {
        sourceRadius = radius;
        invalidate();
    }

    public void selectStatus(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float source = Math.min(sourceRadius, maxRadius);
        paint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        if (startTime >= 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            for (int i = 0; i < WAVE_COUNT; i++) {
                float phase = ((elapsed + i * WAVE_DURATION / WAVE_COUNT) % WAVE_DURATION) / (float) WAVE_DURATION;
                paint.setAlpha((int) (255 * (1f - phase) * 0.5f));
                canvas.drawCircle(cx, cy, source + (maxRadius - source) * phase, paint);
            }
            postInvalidateOnAnimation();
        }
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, source, paint);
    }
}
