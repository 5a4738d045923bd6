/*
 * Collect toggle on the law detail screen. Guests are sent to login. Signed-in users get a collect
 * request for the law id, with the type chosen by the collected flag; the activity's
 * collectCallback receives the result.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.taxrule.utils.CollectUtils;

class TaxDetailCollectListener implements View.OnClickListener {
    final TaxDetailActivity activity;

    TaxDetailCollectListener(TaxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Nothing is requested for guests, so after logging in the tap has to be made again.
        if(!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(this.activity);
        } else {
            // "2" cancels an existing collect, "1" adds one
            if(this.activity.collected) {
                CollectUtils.collect(this.activity.law.getId(), "2", this.activity.collectCallback);
            } else {
                CollectUtils.collect(this.activity.law.getId(), "1", this.activity.collectCallback);
            }

        }
    }
}
