/*
 * Logs the click and then asks ChooseClassDetailsActivity to request its description again.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ChooseClassDetailsClickListener implements View.OnClickListener {

    private final ChooseClassDetailsActivity activity;

    ChooseClassDetailsClickListener(ChooseClassDetailsActivity chooseClassDetailsActivity) {
        activity = chooseClassDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.requestDescription();
    }
}
