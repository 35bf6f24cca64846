// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which no repository reachable here serves.
// Two children: the first is the secondary layout, lying at the right edge behind the second, the main layout.
// Dragging the main layout left reveals the secondary one (it opens if dragged past half its width), dragging
// right covers it again; setLockDrag(true) stops drags. No animation: open/close move at once.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private boolean opened, lockDrag, dragging;
    private int offset;
    private float downX, downY;
    private int downOffset;
    StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // Attributes such as the drag edge and mode are not read here, so the secondary layout
        // always sits on the right, unlike the library, which reads them from XML.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View secondary() {
        return getChildAt(0);
    }

    private View main() {
        return getChildAt(1);
    }

    private int secondaryWidth() {
        return getChildCount() < 2 ? 0 : secondary().getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (getChildCount() > 1) {
            secondary().layout(width - secondaryWidth(), 0, width, height);
            if (!dragging) {
                offset = opened ? -secondaryWidth() : 0;
            }
            main().layout(offset, 0, offset + width, height);
        } else if (getChildCount() == 1) {
            getChildAt(0).layout(0, 0, width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveMainTo(Math.max(-secondaryWidth(), Math.min(0, downOffset + (int) (event.getX() - downX))));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the half-way point decides here and fling speed is ignored, whereas the
                // library also opens or closes on a fast enough fling.
                setOpened(offset < -secondaryWidth() / 2);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveMainTo(int newOffset) {
        main().offsetLeftAndRight(newOffset - offset);
        offset = newOffset;
    }

    private void setOpened(boolean open) {
        boolean changed = open != opened;
        opened = open;
        if (getChildCount() > 1) {
            moveMainTo(open ? -secondaryWidth() : 0);
        }
        requestLayout();
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, open);
        }
    }

    /**
     * The animation flag is ignored and the layout jumps open at once, whereas the library slides
     * it open when the flag is true.
     */
    public void open(boolean animation) {
        setOpened(true);
    }

    /**
     * The flag is ignored here too, so close is always instant.
     */
    public void close(boolean animation) {
        setOpened(false);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }
}
