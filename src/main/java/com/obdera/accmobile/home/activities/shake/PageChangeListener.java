/*
 * Listener for indicator page changes on the subject selection screen; its callback does nothing,
 * so switching pages changes no activity state.
 */
package com.obdera.accmobile.home.activities.shake;

import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;

class PageChangeListener implements IndicatorPagerBinder.OnIndicatorPageChangeListener {
    final ShakeSubjectSelectActivity activity;

    PageChangeListener(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorPageChange(int index, int position) {

    }
}
