package com.obdera.accmobile.jijiao.ui;

/**
 * Back button of the download screen: leaves edit mode, or the screen.
 */
class DownloadVideoBackClickListener extends DownloadVideoClickListener {

    DownloadVideoBackClickListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
