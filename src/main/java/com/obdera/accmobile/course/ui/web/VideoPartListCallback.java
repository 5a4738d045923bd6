/*
 * Handles the FREE_VIDEO response: it casts the data to a raw ArrayList as the fragment's
 * courseParts, tags each video with its chapter, then rebuilds the shown list.
 */
package com.obdera.accmobile.course.ui.web;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 免费视频章节回调
 */
class VideoPartListCallback implements DataCallback {

    final CourseVideoFragment fragment;

    VideoPartListCallback(CourseVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        fragment.courseParts = (ArrayList) buildResponse.getData();
        fragment.linkVideoChapters();
        fragment.refreshVideoList();

    }
}
