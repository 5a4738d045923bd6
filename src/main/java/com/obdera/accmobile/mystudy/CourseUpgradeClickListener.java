/*
 * Click handler for the subject section's more button. It records the click with ClickTracker,
 * then starts the CourseUpgrade screen with the holder's context.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.activity.CourseUpgrade;

class CourseUpgradeClickListener implements View.OnClickListener {
    final MySubjectViewHolder holder;

    CourseUpgradeClickListener(MySubjectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        CourseUpgrade.start(holder.context);
    }
}
