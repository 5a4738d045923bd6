/*
 * Click handler that logs the click and moves the record screen's ViewPager to index 2, the third
 * page counting from zero.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ThirdTabClickListener implements View.OnClickListener {
    final DoQuestionRecordActivity activity;

    ThirdTabClickListener(DoQuestionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.viewPager.setCurrentItem(2);
    }
}
