package com.obdera.accmobile.jijiao.ui;

/**
 * Failed knowledge-point request: fetches the chapters anyway.
 */
class FetchVideoPointsErrorListener extends DownloadVideoErrorListener2 {

    FetchVideoPointsErrorListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
