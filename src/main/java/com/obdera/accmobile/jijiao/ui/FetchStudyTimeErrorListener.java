package com.obdera.accmobile.jijiao.ui;

/**
 * Failed study-time request: says so and shows the list as it is.
 */
class FetchStudyTimeErrorListener extends DownloadVideoErrorListener {

    FetchStudyTimeErrorListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
