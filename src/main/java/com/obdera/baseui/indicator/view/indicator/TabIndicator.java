package com.obdera.baseui.indicator.view.indicator;

import android.view.View;

/**
 * An indicator made of tabs. Its selection listeners come under the names the screens use; each
 * is an {@link Indicator.OnItemSelectedListener} and gets the selected tab and the one before.
 */
public interface TabIndicator extends Indicator {

    /** The tab at index was selected; selectedIndex is the tab selected before. */
    interface OnPageSelectedListener extends Indicator.OnItemSelectedListener {
        void onPageSelected(View v, int index, int selectedIndex);

        @Override
        default void onItemSelected(View selectItemView, int select, int preSelect) {
            onPageSelected(selectItemView, select, preSelect);
        }
    }

    /** The tab at position was selected; prePosition is the tab selected before. */
    interface OnTabSelectedListener extends Indicator.OnItemSelectedListener {
        void onTabSelected(View itemView, int position, int prePosition);

        @Override
        default void onItemSelected(View selectItemView, int select, int preSelect) {
            onTabSelected(selectItemView, select, preSelect);
        }
    }
}
