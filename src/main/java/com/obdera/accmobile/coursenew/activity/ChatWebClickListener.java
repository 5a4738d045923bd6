/*
 * Click handler that reports the tap to EventTracker, logs a StatsTracker event, then starts
 * ChatWebActivity through the context of the ContinueStudyInfoFillIn it was built with.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class ChatWebClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    ChatWebClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        StatsTracker.trackEvent("点击-我的-咨询");
        // activity.context is read at click time, so it has to be set before the view can be
        // tapped.
        Intent intent = new Intent(activity.context, ChatWebActivity.class);
        activity.context.startActivity(intent);
    }
}
