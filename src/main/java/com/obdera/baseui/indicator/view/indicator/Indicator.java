package com.obdera.baseui.indicator.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;

/**
 * A row of tabs that marks one as selected, optionally with a sliding bar under it, and follows a
 * pager as it scrolls. The tab views come from an {@link IndicatorAdapter}.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    int getPreSelectItem();

    View getItemView(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    OnItemSelectedListener getOnItemSelectListener();

    void setOnTransitionListener(OnTransitionListener listener);

    OnTransitionListener getOnTransitionListener();

    /** The bar drawn under (or behind) the selected tab. */
    void setScrollBar(SlideBar scrollBar);

    /** Follows the pager's scrolling between two tabs. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    /** A tab was selected, by a tap or by the code. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** A tab was tapped: the item selected before and the tapped item. */
    interface OnItemClickListener {
        void onItemClick(int currentItem, int clickItem);
    }

    /** How far each tab is selected as the pager moves, from 0 (not) to 1 (fully). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Supplies the tab views. */
    abstract class IndicatorAdapter {

        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
