/*
 * Applies the server's latest study lengths to the chapters already loaded in
 * DownloadVideoActivity. Each courseware entry is matched by nodeID against the ID of every video
 * in every chapter, and each match gets the new length both in memory and through
 * StudyRecordService. The list is refreshed afterwards whether the sync worked, returned another
 * code or threw.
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

class CoursewareSyncListener implements Response.Listener<String> {
    final DownloadVideoActivity activity;

    CoursewareSyncListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Only code 1 is applied; any other code shows the retry toast and keeps the lengths
            // already held.
            if(json.optInt("code") == 1) {
                JSONArray courseware = json.optJSONArray("courseware");
                int count = courseware.length();
                for(int i = 0; i < count; ++i) {
                    JSONObject item = courseware.getJSONObject(i);
                    int chapterCount = this.activity.chapters.size();
                    for(int chapterIndex = 0; chapterIndex < chapterCount; ++chapterIndex) {
                        ArrayList<Video> videos = this.activity.chapters.get(chapterIndex).getVideos();
                        int videoCount = this.activity.chapters.get(chapterIndex).getVideos().size();
                        for(int j = 0; j < videoCount; ++j) {
                            Video video = videos.get(j);
                            // The nodeID goes through StringUtils.clean before comparing, and
                            // matching does not stop at the first hit, so a nodeID shared by
                            // several videos updates all of them.
                            if(video.getVideoID().equals(StringUtils.clean(item.optString("nodeID")))) {
                                video.setStudyLength(item.optInt("studyLength"));
                                StudyRecordService.saveStudyLength(video.getCwID(), video.getVideoID(), video.getStudyLength());
                            }
                        }
                    }
                }
            }
            else {
                ToastUtils.show(this.activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
            }

            this.activity.refreshList();
        }
        catch(Exception e) {
            e.printStackTrace();
            ToastUtils.show(this.activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
            this.activity.refreshList();
        }
    }
}
