/*
 * Holds a CourseVideoFragment as a CourseFilter of Video and declares no methods of its own.
 */
package com.obdera.accmobile.course.ui.web;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.ui.callback.CourseFilter;

/**
 * 视频回调
 */
class VideoLoadCallback implements CourseFilter<Video> {

    final CourseVideoFragment fragment;

    VideoLoadCallback(CourseVideoFragment fragment) {
        this.fragment = fragment;
    }

}
