package com.obdera.accmobile.jijiao.ui;

/**
 * Messages of the download screen's background tasks: refreshes the list and the buttons.
 */
class DownloadVideoTaskCallback extends DownloadVideoMessageHandler {

    DownloadVideoTaskCallback(DownloadVideoActivity activity) {
        super(activity);
    }
}
