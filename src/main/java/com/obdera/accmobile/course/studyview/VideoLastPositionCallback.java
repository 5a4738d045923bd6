/*
 * Passes the network video-part list straight to LastPositionResolver.notifyVideo together with
 * the saved position. Unlike the courseware bridge, it does not check for success. A reply without
 * data therefore still calls the result callback, with false and null.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

final class VideoLastPositionCallback implements DataCallback {
    final LastPosition position;
    final LastPositionResolver.VideoResultCallback callback;

    VideoLastPositionCallback(LastPosition position, LastPositionResolver.VideoResultCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List<VideoPart> list = response.getData();
        LastPositionResolver.notifyVideo(list, position, callback);
    }
}
