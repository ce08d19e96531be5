/*
 * A NestedScrollView that reports scroll offsets and a DRAG, SCROLLING or IDLE state to one
 * ScrollListener, and records whether it sits at the top or bottom. A touch down or move reports
 * DRAG. Lifting or cancelling the touch starts a background thread that samples getScrollY every
 * 50 ms or more. That thread posts SCROLLING while the offset changes and IDLE once it stops,
 * always through a main-thread handler. onMeasure stores the heights that onScrollChange uses to
 * detect the bottom.
 */
package com.valberex.tomato.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ObservableNestedScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {
    private ScrollListener scrollListener;
    private Handler handler;
    /**
     * Volatile because the UI thread writes it while the monitor thread reads it. It both ends the
     * monitor loop and prevents a second monitor from starting.
     */
    private volatile boolean scrollCheckActive = false;
    private int lastScrollY;
    /**
     * lastScrollY and lastScrollTime keep their values between monitor runs. A new run's first
     * sample usually fires at once and compares against the last run's final offset.
     */
    private long lastScrollTime;
    public int contentHeight = 0;//测量后scrollview内容高度
    public int viewportHeight = 0;//测量后scrollview的高度
    private boolean atBottom = false;
    private boolean atTop = false;

    public enum ScrollState {
        DRAG, SCROLLING, IDLE;
    }

    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);

        void onStateChanged(ScrollState state);
    }

    private void startScrollMonitor() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop checks the clock continuously and only samples when more than 50 ms
                // have passed since the previous sample.
                while (scrollCheckActive) {
                    if (System.currentTimeMillis() - lastScrollTime > 50) {

                        final int y = getScrollY();
                        lastScrollTime = System.currentTimeMillis();
                        int dy = y - lastScrollY;
                        // Two equal samples, such as 300 and then 300, end the loop and post IDLE
                        // once.
                        if (dy == 0) {
                            scrollCheckActive = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (scrollListener != null) {
                                        scrollListener.onStateChanged(ScrollState.IDLE);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is checked again on the main thread, so a SCROLLING
                                    // queued just before a new touch cleared the flag is not
                                    // delivered after that DRAG.
                                    if (scrollCheckActive && scrollListener != null)
                                        scrollListener.onStateChanged(ScrollState.SCROLLING);

                                }
                            });
                        }
                        lastScrollY = y;
                    }
                }
            }
        }).start();

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }

        // The bottom requires content taller than the viewport and an exact match; for example,
        // content 2000 and viewport 800 means scrollY must be 1200.
        if (contentHeight > viewportHeight && contentHeight - viewportHeight == scrollY) {
            atBottom = true;
        } else atBottom = false;

        if (getScrollY() <= 0) {
            atTop = true;
        } else {
            atTop = false;
        }
    }

    /**
     * Only one listener is kept, and a new one replaces the old. Returning this allows chained
     * calls.
     */
    public ObservableNestedScrollView setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * 测量滚动区域高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured by super first, so their measured heights are current when
        // summed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //这里测量真实的高度--用于测量scollview的高度
        contentHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            contentHeight += child.getMeasuredHeight();
        }
        viewportHeight = this.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clearing the flag stops any running monitor, because a finger on the view means
                // the state is DRAG rather than a fling.
                scrollCheckActive = false;
                if (scrollListener != null)
                    scrollListener.onStateChanged(ScrollState.DRAG);
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // One monitor at a time: a second up or cancel leaves the running one to go on.
                if (!scrollCheckActive) {
                    scrollCheckActive = true;
                    startScrollMonitor();
                }
                break;
        }
        // The event still goes to NestedScrollView, so scrolling itself behaves as normal.
        return super.onTouchEvent(ev);
    }


    public ObservableNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public ObservableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view listens to itself. Another setOnScrollChangeListener call would replace it and
        // stop onScrollChanged reports and the top and bottom tracking.
        setOnScrollChangeListener(this);
        // The handler runs on the main looper, so listener callbacks posted from the monitor
        // thread run on the UI thread.
        handler = new Handler(context.getMainLooper());
    }
}
