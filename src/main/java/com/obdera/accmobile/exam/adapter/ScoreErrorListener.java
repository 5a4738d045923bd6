/*
 * On a failed Volley request, posts 1102 to the adapter's handler, which hides the loading bar.
 */
package com.obdera.accmobile.exam.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScoreErrorListener implements Response.ErrorListener {
    final ExamRecordAdapter panel;
    
    ScoreErrorListener(final ExamRecordAdapter panel) {
        this.panel = panel;
    }
    
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        panel.handler.sendEmptyMessage(1102);
    }
}
