/*
 * Close button of the main FAQ web screen, which posts an UpdateIsReadEvent(true) under the
 * "update_isread" tag on the default EventBus and then finishes FaqMainWebActivity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.UpdateIsReadEvent;

import org.simple.eventbus.EventBus;

class MainWebCloseClickListener implements View.OnClickListener {
    final FaqMainWebActivity activity;
    
    MainWebCloseClickListener(final FaqMainWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        // The event is posted before finish is called.
        EventBus.getDefault().post(new UpdateIsReadEvent(true), "update_isread");
        this.activity.finish();
    }
}
