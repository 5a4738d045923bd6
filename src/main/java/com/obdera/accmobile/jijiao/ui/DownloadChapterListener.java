/*
 * Parses the chapter response into DownloadVideoActivity.chapters using the activity's cwId and
 * cwareId; a non-empty result is cached through VideoCacheManager and followed by fetchStudyTime,
 * while a null response or empty result shows a failure toast.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.framework.util.ToastUtils;

class DownloadChapterListener implements Response.Listener<String> {
    final DownloadVideoActivity activity;

    DownloadChapterListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if(response != null) {
            this.activity.chapters = ChapterParser.parseChapters(this.activity.context, this.activity.cwId, this.activity.cwareId, response);
            if(this.activity.chapters == null || (this.activity.chapters.size() <= 0)) {
                ToastUtils.show(this.activity.context, "获取章节数据失败");
            }
            else {
                VideoCacheManager.saveChapters(this.activity.cwId, this.activity.chapters);
                this.activity.fetchStudyTime();
            }
        }
        else {
            ToastUtils.show(this.activity.context, "获取章节数据失败");
        }

        // Runs after success and both failure branches, so the refresh indicator ends whatever
        // this response held.
        this.activity.listView.stopRefresh();
    }
}
