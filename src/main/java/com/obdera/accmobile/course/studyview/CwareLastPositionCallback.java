/*
 * Bridges the network courseware list to LastPositionResolver. A successful reply with data is
 * matched against the saved position, and the result callback receives the outcome. A failed reply
 * or one without data never reaches the result callback.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

final class CwareLastPositionCallback implements DataCallback {
    final LastPosition position;
    final LastPositionResolver.CwareResultCallback callback;

    CwareLastPositionCallback(LastPosition position, LastPositionResolver.CwareResultCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess() && response.getData() != null) {
            LastPositionResolver.notifyCware(response.getData(), position, callback);
        }
    }
}
