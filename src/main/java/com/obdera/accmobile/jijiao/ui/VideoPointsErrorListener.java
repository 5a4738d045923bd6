/*
 * Failure path of the knowledge-point request; the video URL is requested anyway, so loading goes
 * on to the same next step.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoPointsErrorListener implements Response.ErrorListener {

    final VideoActivity activity;

    VideoPointsErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //知识点获取失败，也去获取视频地址
        activity.requestVideoUrl();
    }
}
