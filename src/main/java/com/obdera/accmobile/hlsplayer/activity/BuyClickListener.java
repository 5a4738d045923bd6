/*
 * Click handler on the course paper list that checks session state before acting. A signed-out
 * user gets the login prompt; a signed-in user gets openHandouts or a buy prompt.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;

class BuyClickListener implements View.OnClickListener {

    final CoursePaperListActivity activity;

    BuyClickListener(CoursePaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            // Signed-in users reach openHandouts only while SessionFacade.isFirstLaunch() returns
            // true; otherwise the downloader shows the buy prompt with a fixed message.
            if (SessionFacade.isFirstLaunch()) {
                activity.openHandouts();
            } else {
                activity.handoutDownloader.showBuyPrompt("需要购买之后才能使用此功能");
            }
        } else {
            activity.handoutDownloader.showLoginPrompt();
        }
    }
}
