/*
 * Draws nothing for type 0, the default. For any other type it draws one ring and two strokes,
 * centred and sized from the smaller side of the view. setResultType stores the type and redraws.
 * All shapes share one stroke paint whose width and colour are set on each draw.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Payment result mark: a blue ring with a tick for success (type 1), an orange ring with clock
 * hands while the payment awaits confirmation (type 2), and a red ring with a cross otherwise.
 */
public class PayResultDrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int resultType;

    public PayResultDrawView(Context context) {
        this(context, null);
    }

    public PayResultDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayResultDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultType == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 85% of half the smaller side leaves room for the stroke. In a 160 px square, r = 68 and
        // the stroke is 10 px, so the ring's outer edge at 73 stays inside 80.
        float r = size / 2f * 0.85f;
        paint.setStrokeWidth(size / 16f);
        if (resultType == 1) {
            paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
            canvas.drawCircle(cx, cy, r, paint);
            // Tick: a short leg from left of centre down to below centre, then a longer leg up to
            // the upper right.
            canvas.drawLine(cx - r * 0.5f, cy, cx - r * 0.1f, cy + r * 0.4f, paint);
            canvas.drawLine(cx - r * 0.1f, cy + r * 0.4f, cx + r * 0.55f, cy - r * 0.35f, paint);
        } else if (resultType == 2) {
            // Clock hands: one runs 0.6 r straight up from the centre, the other 0.45 r to the
            // right.
            paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawLine(cx, cy, cx, cy - r * 0.6f, paint);
            canvas.drawLine(cx, cy, cx + r * 0.45f, cy, paint);
        } else {
            // Every type other than 0, 1 and 2, for example 3 or -1, gets the red cross.
            paint.setColor(Color.rgb(0xF4, 0x43, 0x36));
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawLine(cx - r * 0.4f, cy - r * 0.4f, cx + r * 0.4f, cy + r * 0.4f, paint);
            canvas.drawLine(cx + r * 0.4f, cy - r * 0.4f, cx - r * 0.4f, cy + r * 0.4f, paint);
        }
    }
}
