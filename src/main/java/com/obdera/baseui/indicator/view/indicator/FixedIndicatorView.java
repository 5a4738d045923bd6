package com.obdera.baseui.indicator.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;

/**
 * A row of tabs that all fit on the screen (by default each takes an equal share of the width).
 * Each tab's view (the adapter's, as {@link #getItemView} and the listeners give it) sits in a
 * LinearLayout of its own, the row's child, which takes the taps. Tapping a tab selects it; the
 * selected tab is marked by the slide bar and the transition listener, which also follow a pager
 * while it scrolls.
 */
public class FixedIndicatorView extends LinearLayout implements TabIndicator {

    /** A tab was selected: the tab's view and its index. */
    public interface OnItemSelectedListener extends Indicator.OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select);

        @Override
        default void onItemSelected(View selectItemView, int select, int preSelect) {
            onItemSelected(selectItemView, select);
        }
    }

    /** A tab was tapped, before it is selected. */
    public interface OnItemClickListener {
        void onItemClick(View clickItemView, int position);
    }

    private IndicatorAdapter adapter;
    private Indicator.OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private Indicator.OnItemClickListener onIndicatorItemClickListener;
    private OnTransitionListener onTransitionListener;
    private SlideBar scrollBar;
    private boolean splitAuto = true;

    private int currentItem = -1;
    private int preSelectItem = -1;
    private int scrollPosition;
    private float scrollOffset;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfChild(v);
            if (position < 0) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemView(position), position);
            }
            if (onIndicatorItemClickListener != null) {
                onIndicatorItemClickListener.onItemClick(currentItem, position);
            }
            setCurrentItem(position, true);
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
        init();
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    /** Makes the tab views again from the adapter, reusing the old views, and keeps the selection. */
    private void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout cell = i < old.length ? (LinearLayout) old[i] : new LinearLayout(getContext());
            View convertView = cell.getChildAt(0);
            cell.removeAllViews();
            View tab = adapter.getView(i, convertView, this);
            if (tab == null) {
                tab = new View(getContext());
            }
            cell.addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(tabClickListener);
            addView(cell, tabParams());
        }
        if (count == 0) {
            currentItem = -1;
        } else {
            int selected = currentItem < 0 ? 0 : Math.min(currentItem, count - 1);
            currentItem = selected;
            scrollPosition = selected;
            scrollOffset = 0;
            for (int i = 0; i < count; i++) {
                getChildAt(i).setSelected(i == selected);
            }
            updateTransitions();
        }
        invalidate();
    }

    private LayoutParams tabParams() {
        return splitAuto ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Whether the tabs share the width equally (the default) or take their own widths. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (item < 0 || item >= count || item == currentItem) {
            return;
        }
        preSelectItem = currentItem;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == item);
        }
        updateTransitions();
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getItemView(item), item, preSelectItem);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? ((LinearLayout) getChildAt(item)).getChildAt(0) : null;
    }

    @Override
    public void setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public Indicator.OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    /** Sets the listener told of each tap on a tab. */
    public void setOnItemRefreshLisenter(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Sets the listener told of each tap on a tab, with the tab selected before. */
    public void setOnItemRefreshLisenter(Indicator.OnItemClickListener listener) {
        this.onIndicatorItemClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTransitions();
    }

    @Override
    public OnTransitionListener getOnTransitionListener() {
        return onTransitionListener;
    }

    @Override
    public void setScrollBar(SlideBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTransitions();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Tells the transition listener how far each tab is selected now. */
    private void updateTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent;
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            } else {
                percent = 0;
            }
            onTransitionListener.onTransition(getItemView(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        SlideBar.Gravity gravity = scrollBar == null ? null : scrollBar.getGravity();
        boolean behind = gravity == SlideBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawBar(canvas);
        }
    }

    /** Draws the bar under the selected tab, moved along while the pager scrolls. */
    private void drawBar(Canvas canvas) {
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int height = getHeight();
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(height);
        float x = left + (tabWidth - barWidth) / 2f;
        float top;
        SlideBar.Gravity gravity = scrollBar.getGravity();
        if (gravity == SlideBar.Gravity.TOP || gravity == SlideBar.Gravity.TOP_FLOAT) {
            top = 0;
        } else if (gravity == SlideBar.Gravity.CENTENT || gravity == SlideBar.Gravity.CENTENT_BACKGROUND) {
            top = (height - barHeight) / 2f;
        } else {
            top = height - barHeight;
        }
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(x, top, x + barWidth, top + barHeight, barPaint);
    }
}
