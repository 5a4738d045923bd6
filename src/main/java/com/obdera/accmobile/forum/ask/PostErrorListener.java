/*
 * Maps any network error on the teacher message post to result -108 "发布失败" through the owning
 * SubmitQuestionThread.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostErrorListener implements Response.ErrorListener {
    final SubmitQuestionThread post;

    PostErrorListener(SubmitQuestionThread post) {
        this.post = post;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        post.sendResult(-108, "发布失败");
    }
}
