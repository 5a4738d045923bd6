package com.obdera.accmobile.home.widget.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows open sideways. A row is a layout of two layers: the back view (its
 * actions) first and the front view last. Swiping a row to the left slides the front view over
 * until only {@link #setOffsetRight(int)} pixels of it stay at the left, showing the back; a
 * swipe to the right, or opening another row, closes it again.
 */
public class SwipeListView extends ListView {

    private final int touchSlop;
    private int offsetRight;
    private float downX;
    private float downY;
    private boolean swiping;
    private View touchedFront;
    private View openedFront;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width, in pixels, of the front view left showing when a row is open. */
    public void setOffsetRight(float offsetRight) {
        this.offsetRight = (int) offsetRight;
    }

    /** Slides the open row, if any, shut. */
    public void closeOpenedItems() {
        if (openedFront != null) {
            openedFront.animate().translationX(0).start();
            openedFront = null;
        }
    }

    private View frontViewAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchedFront = frontViewAt(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchedFront != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || touchedFront == null) {
            return super.onTouchEvent(ev);
        }
        int open = -Math.max(0, touchedFront.getWidth() - offsetRight);
        float base = touchedFront == openedFront ? open : 0;
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedFront.setTranslationX(Math.max(open, Math.min(0, base + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean toOpen = touchedFront.getTranslationX() < open / 2f;
                if (openedFront != null && openedFront != touchedFront) {
                    openedFront.animate().translationX(0).start();
                }
                touchedFront.animate().translationX(toOpen ? open : 0).start();
                openedFront = toOpen ? touchedFront : null;
                swiping = false;
                touchedFront = null;
                return true;
            default:
                return true;
        }
    }
}
