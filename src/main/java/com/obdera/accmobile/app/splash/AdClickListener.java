/*
 * Handles taps on the full-screen ad overlay: when the layout has a usable link, it marks the ad
 * as joined, stores the link in AppPreferences and dismisses the ad layout.
 */
package com.obdera.accmobile.app.splash;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.StringUtil;

class AdClickListener implements View.OnClickListener {
    final AdvertiseLayout layout;

    AdClickListener(AdvertiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Taps do nothing when StringUtil reports adLink empty or when it is the literal text
        // "null".
        if (!StringUtil.isEmpty(this.layout.adLink) && !"null".equals(this.layout.adLink)) {
            AppPreferences.getInstance().setJoinAd(true);
            AppPreferences.getInstance().setAdDetailsUrl(this.layout.adLink);
            this.layout.dismiss();
        }

    }
}
