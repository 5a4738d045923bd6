package com.obdera.accmobile.app.allcatch.track;

import android.view.View;

/**
 * Records a click on a view for the automatic click tracking.
 */
public class AutoTrackHelper {

    public static void onClick(View view) {
        EventTracker.onClick(view);
    }
}
