/*
 * Stand-in for the MaterialRefreshLayout widget (com.cjj.MaterialRefreshLayout), which is not
 * served. A FrameLayout around one scrolling child: pulling down while the child is at its top
 * refreshes, pulling up while it is at its end loads more (when setLoadMore(true)). A round
 * marker is drawn at the top (refresh) or bottom (load more) while one runs, until the screen
 * finishes it.
 */
package com.cjj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * In this stub the drag only draws a round marker whose size and opacity follow the pull, and the
 * content child never moves. The library instead shows a header view (a wave or sun animation with
 * a progress circle) and pulls the content down with it.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean sunStyle;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float pull; // > 0 pulling down, < 0 pulling up, while a drag is on
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    /** The sun style draws the marker orange instead of blue. */
    public void setSunStyle(boolean sunStyle) {
        this.sunStyle = sunStyle;
        invalidate();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if pulled: the listener's onRefresh runs on the next turn of the loop. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refreshing = true;
                invalidate();
                if (listener != null) {
                    listener.onRefresh(MaterialRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            invalidate();
            if (listener != null) {
                listener.onfinish();
            }
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        invalidate();
    }

    /** Ends whichever of refresh and load-more is running. */
    public void finishRefreshing() {
        finishRefresh();
        finishRefreshLoadMore();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartDrag(float dy) {
        if (refreshing || loadingMore || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View child = content();
        if (dy > 0) {
            return child == null || !child.canScrollVertically(-1);
        }
        return loadMore && (child == null || !child.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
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
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    release();
                }
                dragging = false;
                pull = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (pull >= triggerDistance) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (pull <= -triggerDistance && loadMore) {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 12 * density;
        float progress;
        float cy;
        if (refreshing || (dragging && pull > 0)) {
            progress = refreshing ? 1f : Math.min(1f, pull / triggerDistance);
            cy = 2 * radius;
        } else if (loadingMore || (dragging && pull < 0)) {
            progress = loadingMore ? 1f : Math.min(1f, -pull / triggerDistance);
            cy = getHeight() - 2 * radius;
        } else {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sunStyle ? Color.rgb(0xFF, 0x98, 0x00) : Color.rgb(0x21, 0x96, 0xF3));
        paint.setAlpha((int) (80 + 175 * progress));
        canvas.drawCircle(getWidth() / 2f, cy, radius * (0.5f + 0.5f * progress), paint);
    }
}
