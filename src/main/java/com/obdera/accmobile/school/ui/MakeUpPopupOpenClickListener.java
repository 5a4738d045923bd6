/*
 * Opens the date filter popup below the title bar. The popup is built from the activity's dates on
 * the first click and reused afterwards. Every click switches to the active filter icon and dims
 * the window to half opacity, and MakeUpPopupDismissListener undoes both.
 */
package com.obdera.accmobile.school.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.views.DateSelectPopup;

final class MakeUpPopupOpenClickListener implements View.OnClickListener {
    final MakeUpLessonActivity activity;

    MakeUpPopupOpenClickListener(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.dateFilterView == null) {
            activity.dateFilterView = new DateSelectPopup(activity, activity.dates);
            activity.dateFilterView.setFocusable(true);
            // A focusable popup with a non-null background drawable closes on outside touches and
            // the back key.
            activity.dateFilterView.setBackgroundDrawable(new BitmapDrawable());
            activity.dateFilterView.setOnDateSelectListener(new MakeUpPopupCallback(this));
            activity.dateFilterView.setOnDismissListener(new MakeUpPopupDismissListener(this));
        }
        activity.setRightButtonIcon(R.drawable.filter_act);
        activity.setWindowAlpha(activity, 0.5f);
        // Anchored to the title bar view, so the popup drops down directly beneath it.
        activity.dateFilterView.showAsDropDown(activity.titleBar.get_view());
    }
}
