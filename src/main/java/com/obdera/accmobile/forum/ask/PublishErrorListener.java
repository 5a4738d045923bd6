/*
 * Maps any network error on the forum publish request to result -108 "发布失败" for the owner.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PublishErrorListener implements Response.ErrorListener {
    final ForumAskThread owner;

    PublishErrorListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.sendResult(-108, "发布失败");
    }
}
