/*
 * Forwards a tab selection to the indicator helper, moving to the chosen position with true as the
 * second argument; the previous position is ignored.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

class TabSelectListener implements Indicator.OnItemSelectedListener {
    final ShakeSubjectSelectActivity activity;

    TabSelectListener(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectTab, int selectPosition, int prePosition) {
        activity.indicatorHelper.setCurrentItem(selectPosition, true);
    }
}
