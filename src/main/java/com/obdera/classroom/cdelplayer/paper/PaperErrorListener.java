/*
 * Volley error handler for paper requests: a failed new-paper request falls back to the old-paper
 * URL, and a failed old-paper request falls back to the local encrypted copy.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class PaperErrorListener implements Response.ErrorListener {
    final PaperBuilder builder;

    PaperErrorListener(PaperBuilder paperBuilder) {
        builder = paperBuilder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(builder.tag, "请求新讲义错误，继续请求旧讲义" + error.toString());
        if (builder.isNew) {
            builder.fallbackToOldPaper();
        } else {
            builder.loadLocalPaper();
        }
    }
}
