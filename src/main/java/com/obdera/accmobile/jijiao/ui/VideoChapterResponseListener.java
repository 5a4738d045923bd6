/*
 * Success path of the chapter request. The body is parsed into the activity's chapters; when the
 * result is non-empty it is cached through VideoCacheManager before being shown. Free content
 * updates the chapter list at once, while other content first requests the study time.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.framework.util.ToastUtils;

class VideoChapterResponseListener implements Response.Listener<String> {

    final VideoActivity activity;

    VideoChapterResponseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            // chapters is overwritten even when parsing gives null or an empty list.
            activity.chapters = ChapterParser.parseChapters(activity.context,
                    activity.courseId, activity.cwareId, response);
            if (activity.chapters != null && activity.chapters.size() > 0) {
                VideoCacheManager.saveChapters(activity.courseId, activity.chapters);
                if (activity.isFree) {
                    activity.updateChapterList();
                } else {
                    // 拿到最新的章节列表后，请求学习时间
                    activity.requestStudyTime();
                }
            } else {
                ToastUtils.showToast(activity.context, "获取章节数据失败");
            }
        } else {
            ToastUtils.showToast(activity.context, "获取章节数据失败");
        }
        // This runs on every path, so the pull-to-refresh spinner is always stopped.
        activity.listView.finishRefresh();
    }
}
