package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the knowledge-point request: stores the points, then fetches the chapters.
 */
class FetchVideoPointsSuccessListener extends DownloadVideoKnowledgeListener {

    FetchVideoPointsSuccessListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
