/*
 * Scroll listener for the contact picker's pager indicator; it keeps a reference to the activity
 * but does not react to scroll events.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

class SelectContactPageListener implements IndicatorPagerBinder.OnPageScrollListener {
    final SelectContactActivity activity;

    SelectContactPageListener(final SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, int state) {

    }
}
