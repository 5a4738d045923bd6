package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the study-time request: puts each video's study time on the list.
 */
class FetchStudyTimeSuccessListener extends CoursewareSyncListener {

    FetchStudyTimeSuccessListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
