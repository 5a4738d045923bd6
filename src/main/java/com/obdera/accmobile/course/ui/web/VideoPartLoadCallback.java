/*
 * Handles the VIDEO_LIST response by storing it as remoteParts. On first launch it refreshes the
 * list at once; otherwise it first requests free videos for the same cwID, and that request's
 * callback does the refresh.
 */
package com.obdera.accmobile.course.ui.web;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 视频章节回调
 */
class VideoPartLoadCallback implements DataCallback<VideoPart> {

    final CourseVideoFragment fragment;

    VideoPartLoadCallback(CourseVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<VideoPart> buildResponse) {
        fragment.remoteParts = buildResponse.getData();
        if (SessionFacade.isFirstLaunch()) {
            fragment.refreshVideoList();
        } else {
            fragment.loadFreeVideos(fragment.cware.getCwID());
        }

    }
}
