/*
 * Parses a knowledge-points response and upserts each point into QuestionService under the
 * activity's cwId, then calls fetchVideoChapters. Points are matched by pointID: an unknown id is
 * inserted and a known one updated, so a repeated response leaves one entry per point.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.accmobile.jijiao.entity.Knowledge;
import com.obdera.accmobile.jijiao.service.QuestionService;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** Knowledge points response listener: stores the parsed points */
class DownloadVideoKnowledgeListener implements Response.Listener<InputStream> {
    final DownloadVideoActivity activity;
    DownloadVideoKnowledgeListener(DownloadVideoActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(InputStream inputStream) {
        Map<String, Object> resultMap = ChapterParser.parseKnowledge(inputStream);
        // A missing "points" entry gives null, which skips storing but still reaches
        // fetchVideoChapters.
        List<Knowledge> knowledgeList = (List<Knowledge>) resultMap.get("points");
        if (knowledgeList != null) {
            for (int i = 0; i < knowledgeList.size(); i++) {
                Knowledge knowledge = knowledgeList.get(i);
                // hasPoint is checked for each item, so a pointID that appears twice in one
                // response is inserted once and then updated.
                if (!QuestionService.hasPoint(activity.cwId, knowledge.getPointID())) {
                    QuestionService.insertPoint(activity.cwId, knowledge);
                } else {
                    QuestionService.updatePoint(activity.cwId, knowledge);
                }
            }
        }
        activity.fetchVideoChapters();
    }
}
