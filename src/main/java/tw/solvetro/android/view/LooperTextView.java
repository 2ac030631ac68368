/*
 * Keeps its own copy of the tips and an index into them. A Runnable posted every INTERVAL ms
 * advances the index cyclically and shows that tip, reposting itself only while there are at least
 * two tips. Attaching to the window starts the cycle, detaching removes the pending post, and
 * setTipList restarts from the first tip. The click listener reads the same index, so it reports
 * the tip on screen.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: shows the tips one after another, a new one every few seconds while on
 * screen. A tap hands the tip being shown to the callback.
 */
public class LooperTextView extends AppCompatTextView {
    /**
     * Milliseconds each tip stays on screen.
     */
    private static final long INTERVAL = 3000;
    private final List<String> tips = new ArrayList<>();
    private int index;
    private CallBack callBack;

    public interface CallBack {
        void onclick(String title);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 3 tips the index goes 0, 1, 2, 0. With one tip or none the chain stops, and
            // only setTipList or a reattach starts it again.
            if (tips.size() > 1) {
                index = (index + 1) % tips.size();
                setText(tips.get(index));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null && !tips.isEmpty()) {
                    callBack.onclick(tips.get(index));
                }
            }
        });
    }

    public void setTipList(List<String> list) {
        removeCallbacks(next);
        // addAll copies the elements, so later edits to the caller's list are not seen here.
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        index = 0;
        setText(tips.isEmpty() ? "" : tips.get(0));
        // When not attached, nothing is posted here; onAttachedToWindow starts the cycle instead.
        if (isAttachedToWindow()) {
            postDelayed(next, INTERVAL);
        }
    }

    public void initCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
