/*
 * A vertical letter index. setIndexText fills the letters, and onDraw splits the height into equal
 * cells, one per letter. The same cell split is used by dispatchTouchEvent to map a finger's y
 * position to a letter. chosen is shared by drawing and touch: it highlights the current letter,
 * and only a change of letter calls the listener and updates the popup TextView.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Vertical index of letters beside a sorted list. Touching or sliding over it reports the letter
 * under the finger and shows it large in the given TextView until the finger lifts.
 */
public class SideBar extends View {
    private final ArrayList<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter, or -1 when no finger is down or the letters were just
     * replaced.
     */
    private int chosen = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 12sp text size, converted to px with the font scale.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setIndexText(ArrayList<String> indexText) {
        letters.clear();
        if (indexText != null) {
            letters.addAll(indexText);
        }
        // The highlight is reset because the old index may point at a different letter, or past
        // the end, of the new list.
        chosen = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // A 520 px view with 26 letters gives 20 px cells.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.rgb(0x21, 0x96, 0xF3) : Color.DKGRAY);
            paint.setFakeBoldText(i == chosen);
            // Subtracting half of ascent plus descent centres the glyph vertically in its cell,
            // rather than resting it on the cell's midline.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            // With no letters the event is not consumed, so it goes to the views underneath.
            return false;
        }
        // At a height of 520 with 26 letters, y=105 gives 5.25, which becomes 5. The cast
        // truncates toward zero, so y just above the top (-10 gives -0.5) still maps to 0. Indexes
        // past either end are dropped by the range check below.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Sliding within one cell does not call the listener again; it fires only when the
                // letter changes.
                if (index != chosen && index >= 0 && index < letters.size()) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters.get(index));
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // All events are consumed while letters exist, so this view keeps receiving the move and
        // up events.
        return true;
    }
}
