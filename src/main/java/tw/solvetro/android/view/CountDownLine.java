/*
 * Draws two round-capped lines along one centre line: a light grey track across the padded width,
 * and an orange segment over it whose length follows the stored percentage. The stroke width
 * equals the padded height. Each end is inset by half the stroke so the round caps stay inside the
 * padding box.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Horizontal progress line: a grey track filled from the left to the given percentage. */
public class CountDownLine extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percentage;

    public CountDownLine(Context context) {
        this(context, null);
    }

    public CountDownLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        track.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        track.setStrokeCap(Paint.Cap.ROUND);
        fill.setColor(Color.rgb(0xFF, 0x98, 0x00));
        fill.setStrokeCap(Paint.Cap.ROUND);
    }

    /** percentage: 0 to 100. */
    public void setPercentage(float percentage) {
        // Clamps the value to 0–100, so 150 becomes 100 and -5 becomes 0, then requests a redraw.
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getHeight() - getPaddingTop() - getPaddingBottom();
        float half = stroke / 2;
        float y = getPaddingTop() + half;
        float left = getPaddingLeft() + half;
        float right = getWidth() - getPaddingRight() - half;
        track.setStrokeWidth(stroke);
        fill.setStrokeWidth(stroke);
        canvas.drawLine(left, y, right, y, track);
        // Fill end example: with left 10, right 210 and 25 percent, the orange line runs from 10
        // to 10 + 200 × 0.25 = 60.
        if (percentage > 0) {
            canvas.drawLine(left, y, left + (right - left) * percentage / 100f, y, fill);
        }
    }
}
