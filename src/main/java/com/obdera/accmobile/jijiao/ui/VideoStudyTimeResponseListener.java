/*
 * Merges study times from the server into the video activity's chapters. When code is 1, each
 * entry of the courseware array is matched by id against every video of every chapter. Each match
 * gets the new study length both in memory and through StudyRecordService. Any other code, or any
 * exception, shows the retry toast. In every path updateChapterList runs last, so the list
 * reflects whatever was applied.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新视频学习时长
 */
class VideoStudyTimeResponseListener implements Response.Listener<String> {
    final VideoActivity activity;

    VideoStudyTimeResponseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 1) {
                // optJSONArray returns null when courseware is missing; the length call below then
                // throws into the catch, which shows the toast and refreshes.
                JSONArray array = json.optJSONArray("courseware");
                for (int i = 0, size = array.length(); i < size; i++) {
                    JSONObject item = array.getJSONObject(i);
                    for (int j = 0, cSize = activity.chapters.size(); j < cSize; j++) {
                        ArrayList<Video> videos = activity.chapters.get(j).getVideos();
                        for (int k = 0, vSize = activity.chapters.get(j).getVideos().size(); k < vSize; k++) {
                            Video video = videos.get(k);
                            // nodeID is normalized before the comparison, and every video with the
                            // same id is updated, not just the first. For example, two items and
                            // three chapters of four videos each make 2 × 12 = 24 comparisons.
                            if (video.getVideoID().equals(StringUtils.normalize(item.optString("nodeID")))) {
                                // A missing studyLength reads as 0 and overwrites the stored
                                // value.
                                video.setStudyLength(item.optInt("studyLength"));
                                // Written right after the in-memory change, so an exception later
                                // in the loop keeps the updates already made.
                                StudyRecordService.updateStudyLength(video.getCwID(), video.getVideoID(), video.getStudyLength());
                            }
                        }
                    }
                }
            } else {
                ToastUtils.showToast(activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
            }
            // Also refreshes after a non-1 code, in which case the times shown are unchanged.
            activity.updateChapterList();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
            activity.updateChapterList();
        }
    }
}
