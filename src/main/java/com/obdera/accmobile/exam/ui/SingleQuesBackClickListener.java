/*
 * Logs a tap on the title bar's left button and finishes SingleQuesDetailAct.
 */
package com.obdera.accmobile.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SingleQuesBackClickListener implements View.OnClickListener {
    final SingleQuesDetailAct activity;

    SingleQuesBackClickListener(SingleQuesDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
