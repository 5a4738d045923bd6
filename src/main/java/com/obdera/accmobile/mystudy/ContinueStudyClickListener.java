/*
 * Click handler for the continue-study entry view. It records the click with ClickTracker, then
 * opens the ContinueStudy screen using the context of the holder's item view.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.activity.ContinueStudy;

class ContinueStudyClickListener implements View.OnClickListener {
    final ContinueStudyObserver holder;

    ContinueStudyClickListener(ContinueStudyObserver holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        ContinueStudy.start(holder.holder.itemView.getContext());
    }
}
