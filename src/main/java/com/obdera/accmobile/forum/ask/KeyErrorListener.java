/*
 * Maps any failure of the token request to result -108 "发布失败" for the owner, ending the post
 * attempt.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class KeyErrorListener implements Response.ErrorListener {
    final ForumAskThread owner;

    KeyErrorListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.sendResult(-108, "发布失败");
    }
}
