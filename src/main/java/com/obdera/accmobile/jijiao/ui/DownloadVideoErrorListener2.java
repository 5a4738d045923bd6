/*
 * On a failed knowledge-points request, skips storing points and goes straight to
 * fetchVideoChapters. The success listener runs the same step after storing, so chapters load
 * either way.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Knowledge points volley error listener */
class DownloadVideoErrorListener2 implements Response.ErrorListener {
    final DownloadVideoActivity activity;
    DownloadVideoErrorListener2(DownloadVideoActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.fetchVideoChapters();
    }
}
