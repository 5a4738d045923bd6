/*
 * Click handler on AboutActivity that turns on the hidden settings.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

import app.download.model.DownloadSettings;
import app.settings.ReaderSettings;

final class HideFeatureClickListener implements View.OnClickListener {
    final AboutActivity activity;

    HideFeatureClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // It clears the DownloadSettings isNew flag and turns off ReaderSettings proxy play, then
        // confirms with a short toast on the activity's context.
        DownloadSettings.getInstance().setIsNew(false);
        ReaderSettings.getInstance().setProxyPlay(false);
        ToastUtils.showShort(activity.context, "已开启隐藏功能");
    }
}
