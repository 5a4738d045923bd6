/*
 * Handles the free-video list response. It stores the response data as the controller's
 * videoParts, chooses the first free video only when that list has entries, and always signals
 * completion afterwards.
 */
package com.obdera.accmobile.player;

import java.util.ArrayList;

import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FreeVideoListCallback implements DataCallback {
    final CoursePlayerController controller;
    final CompletionCallback callback;

    FreeVideoListCallback(CoursePlayerController controller, CompletionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        controller.videoParts = null;

        // The cast assumes the data is an ArrayList of VideoPart. Null data leaves videoParts null
        // and skips choosing a first video.
        controller.videoParts = (ArrayList<VideoPart>) response.getData();
        if (controller.videoParts != null && controller.videoParts.size() > 0) {
            controller.initFreeFirstVideo();
        }
        callback.onFinished();
    }
}
