/*
 * Handles a failed forum Volley request by printing the error to standard output, leaving the
 * screen unchanged.
 */
package com.obdera.accmobile.home.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForumErrorListener implements Response.ErrorListener {
    final ForumEditActivity activity;

    ForumErrorListener(ForumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.print("" + error.toString());
    }
}
