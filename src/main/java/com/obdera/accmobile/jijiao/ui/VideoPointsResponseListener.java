/*
 * Stores the knowledge points for the current course, then moves on to the video URL. Each parsed
 * point is looked up by its point id in QuestionService. It is inserted when absent and updated
 * when present, so a point id already stored is updated rather than inserted again.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.accmobile.jijiao.entity.Knowledge;
import com.obdera.accmobile.jijiao.service.QuestionService;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

class VideoPointsResponseListener implements Response.Listener<InputStream> {

    final VideoActivity activity;

    VideoPointsResponseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InputStream response) {
        Map<String, Object> result = ChapterParser.parseResult(response);
        List<Knowledge> points = (List<Knowledge>) result.get("points");
        // With no points entry, storing is skipped but requestVideoUrl still runs, the same next
        // step the error listener takes.
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                Knowledge knowledge = points.get(i);
                boolean ispoint = QuestionService.hasPoint(activity.courseId, knowledge.getPointID());
                if (!ispoint) {
                    QuestionService.insertPoint(activity.courseId, knowledge);
                } else {
                    QuestionService.updatePoint(activity.courseId, knowledge);
                }
            }
        }
        //请求视频地址
        activity.requestVideoUrl();
    }
}
