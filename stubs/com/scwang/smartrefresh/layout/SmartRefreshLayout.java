/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * is not served. A FrameLayout around one scrolling child: pulling down while the child is at its
 * top calls onRefresh, pulling up while it is at its end calls onLoadmore. A bar is drawn at the
 * top or bottom edge until the screen finishes the refresh or the load.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Starts a refresh when a pull down from the child's top is released at least 64 dp from where it
 * began, and a load when a pull up from its end is released that far. A bar grows with the pull
 * and fills its edge until finishRefresh or finishLoadmore. Unlike the library, the pull does not
 * move the child and no header or footer view is shown.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private final Paint paint = new Paint();
    private float downY;
    private float pull;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        setWillNotDraw(false);
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        invalidate();
        return this;
    }

    private boolean canStartDrag(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canStartDrag(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                if (dragging) {
                    pull = ev.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (pull >= triggerDistance) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else if (pull <= -triggerDistance) {
                        loading = true;
                        listener.onLoadmore(this);
                    }
                }
                dragging = false;
                pull = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float bar = 4 * getResources().getDisplayMetrics().density;
        if (refreshing || (dragging && pull > 0)) {
            float w = refreshing ? getWidth() : getWidth() * Math.min(1f, pull / triggerDistance);
            canvas.drawRect((getWidth() - w) / 2f, 0, (getWidth() + w) / 2f, bar, paint);
        } else if (loading || (dragging && pull < 0)) {
            float w = loading ? getWidth() : getWidth() * Math.min(1f, -pull / triggerDistance);
            canvas.drawRect((getWidth() - w) / 2f, getHeight() - bar, (getWidth() + w) / 2f, getHeight(), paint);
        }
    }
}
