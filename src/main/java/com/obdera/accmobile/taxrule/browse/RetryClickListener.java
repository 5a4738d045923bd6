/*
 * Retry handler for AreaLawFragment's error view: it logs the click with EventTracker and reruns
 * loadLaws, which reads the city and checks the network again.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final AreaLawFragment owner;

    RetryClickListener(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.loadLaws();
    }
}
