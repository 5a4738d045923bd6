/*
 * Volley error callback for fetching a random question after a shake. It sets shakeBean's
 * shakeCode to 0, the value also used when no question parses. It then shows the result dialog and
 * stops the shake animation.
 */
package com.obdera.accmobile.home.activities.shake;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShakeRandomQuestionErrorListener implements Response.ErrorListener {
    final ShakeActivity activity;

    ShakeRandomQuestionErrorListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.shakeBean.shakeCode = 0;
        this.activity.showShakeResultDialog();
        this.activity.stopShakeAnimation();
    }
}
