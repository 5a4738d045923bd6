package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the chapter request: stores the chapters, then fetches the study time.
 */
class FetchVideoChaptersSuccessListener extends DownloadChapterListener {

    FetchVideoChaptersSuccessListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
