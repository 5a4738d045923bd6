package com.obdera.accmobile.jijiao.ui;

/**
 * Failed chapter request: says so and ends the refresh.
 */
class FetchVideoChaptersErrorListener extends DownloadChapterErrorListener {

    FetchVideoChaptersErrorListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
