/*
 * Copies the point-test list from a response into the controller's pointTests. A null response
 * keeps the previous list, and no completion callback is fired here.
 */
package com.obdera.accmobile.player;

import java.util.List;

import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class PointTestCallback implements DataCallback {
    final CoursePlayerController controller;

    PointTestCallback(CoursePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response != null) {
            controller.pointTests = (List<PointTest>) response
                    .getData();
        }
    }
}
