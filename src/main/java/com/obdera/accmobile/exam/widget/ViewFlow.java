package com.obdera.accmobile.exam.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one item of its adapter at a time, full size, and turns to the next or previous item
 * when swiped sideways (or when the code calls {@link #setSelection(int)}). The page listener
 * hears of every item shown (after {@link #setAdapter(Adapter, int)}, once the flow is laid out).
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Told of the item that has just come into view. */
    public interface ViewFlowPageListener {
        void onPageSelected(View view, int position);
    }

    /** Told as the flow scrolls. */
    public interface ViewFlowScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    int currentIndex;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private Adapter adapter;
    private View currentView;
    private ViewFlowPageListener pageListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && adapter.getCount() > 0) {
                showItem(Math.min(currentIndex, adapter.getCount() - 1), false);
            } else {
                removeAllViewsInLayout();
                currentView = null;
                requestLayout();
            }
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    /** Sets the adapter and shows the item at position once the flow is laid out. */
    public void setAdapter(Adapter adapter, int position) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        currentIndex = position;
        removeAllViewsInLayout();
        currentView = null;
        layoutListener = new ViewFlowLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The item shows now; the page listener hears of it after the next layout.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            showItem(position, false);
        }
    }

    public void setOnViewSwitchListener(ViewFlowPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    public int getSelectedItemPosition() {
        return currentIndex;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        showItem(position, true);
    }

    private void showItem(int position, boolean notify) {
        View view = adapter.getView(position, null, this);
        removeAllViewsInLayout();
        currentIndex = position;
        currentView = view;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(view, -1, lp, true);
        }
        requestLayout();
        invalidate();
        if (notify && pageListener != null) {
            pageListener.onPageSelected(view, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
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
        if (currentView == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(dx) > touchSlop;
                if (dragging) {
                    currentView.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentView.setTranslationX(0);
                if (dragging) {
                    int threshold = getWidth() / 4;
                    if (dx < -threshold) {
                        setSelection(currentIndex + 1);
                    } else if (dx > threshold) {
                        setSelection(currentIndex - 1);
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
