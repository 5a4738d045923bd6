/*
 * Click listener that records the click with EventTracker and then closes NearUserInfoActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

class NearUserInfoFinishListener implements View.OnClickListener {
    final NearUserInfoActivity nearUserInfoActivity;

    NearUserInfoFinishListener(NearUserInfoActivity activity) {
        nearUserInfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        nearUserInfoActivity.finish();
    }
}
