/*
 * Volley error callback for loading a question on ShakeQuestionActivity. It dismisses the progress
 * indicator and makes contentView visible again, even though no question arrived.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShakeQuestionErrorListener implements Response.ErrorListener {
    final ShakeQuestionActivity activity;

    ShakeQuestionErrorListener(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.dismissProgress();
        this.activity.contentView.setVisibility(View.VISIBLE);
    }
}
