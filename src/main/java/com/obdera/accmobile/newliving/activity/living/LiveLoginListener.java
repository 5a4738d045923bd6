/*
 * Receives the live SDK's login results for the loading activity. It wraps each result in a
 * runnable and passes it to runOnUiThread, so the toast, the loading dismissal and the activity
 * launch that follow all happen on the main thread.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

class LiveLoginListener implements DWLiveLoginListener {
    final LiveLoadingActivity activity;

    LiveLoginListener(LiveLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(DWLiveException e) {
        activity.runOnUiThread(new LoginErrorRunnable(this, e));
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                        PublishInfo publishInfo) {
        // Only the template info goes forward; the viewer, room and publish info are not used
        // here.
        activity.runOnUiThread(new LoginTemplateRunnable(this, templateInfo));
    }
}
