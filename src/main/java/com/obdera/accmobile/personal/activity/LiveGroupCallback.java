package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.os.Build;

import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.personal.util.ClassGroupUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Handles the group status response; null or empty data only hides the loading indicator.
 */
final class LiveGroupCallback implements DataCallback {
    final MyLiveClassGroupActivity activity;

    LiveGroupCallback(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Loading is hidden before the data and lifecycle checks, so it is hidden even when the
        // data is empty or the result is dropped.
        activity.hideLoading();
        if (buildResponse.getData() != null && buildResponse.getData().size() > 0) {
            LiveGroupGetSyntheticaltResponse r = (LiveGroupGetSyntheticaltResponse) buildResponse.getData().get(0);
            Activity host = activity;
            // isDestroyed needs API 17; below that only isFinishing stops a closing activity being
            // passed to ClassGroupUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (host != null && (host.isFinishing() || host.isDestroyed())) {
                    return;
                }
            } else if (host.isFinishing()) {
                return;
            }
            ClassGroupUtil.handleGroupResponse(host, r);
        }
    }
}
