/*
 * Click handler for a region dialog: records the click, cancels the CourseDialog, then asks the
 * activity held by the RegionResultListener to open the login page for the region given at
 * construction.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class RegionDialogClickListener implements View.OnClickListener
{
    RegionDialogClickListener(RegionResultListener listener, CourseDialog dialog, Region region){
        this.outer = listener;
        this.dialog = dialog;
        this.region = region;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.cancel();
        // The region is fixed when the listener is built, so each dialog needs its own listener
        // instance.
        this.outer.activity.openLoginPage(this.region);
    }
    final RegionResultListener outer;
    final CourseDialog dialog;
    final Region region;
}
