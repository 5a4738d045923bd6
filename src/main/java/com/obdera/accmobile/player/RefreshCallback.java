/*
 * Passes completion of the video-point request on to the given callback. It ignores the response
 * completely, so the callback runs even when the response is null.
 */
package com.obdera.accmobile.player;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class RefreshCallback implements DataCallback {
    final CoursePlayerController controller;
    final CompletionCallback callback;

    RefreshCallback(CoursePlayerController controller, CompletionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        callback.onFinished();
    }
}
