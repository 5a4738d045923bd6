/*
 * Finishes the full video-list load. The response content is not read; videoParts is reloaded from
 * VideoDao for the controller's ware. initFirstVideo then runs only when parts exist, and the
 * callback fires after that.
 */
package com.obdera.accmobile.player;

import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class VideoListCallback implements DataCallback {
    final CoursePlayerController controller;
    final CompletionCallback callback;

    VideoListCallback(CoursePlayerController controller, CompletionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // If the ware was cleared, for example by release before the response arrived, this
        // returns without calling the callback.
        if (controller.cware == null) return;
        controller.videoParts = null;
        controller.videoParts = VideoDao.listParts(
                controller.cware.getCwID(), controller.cware.getCwareID(), controller.isDownload, controller.sourceType);
        if (controller.videoParts != null && controller.videoParts.size() > 0) {
            controller.initFirstVideo();
        }
        callback.onFinished();
    }
}
