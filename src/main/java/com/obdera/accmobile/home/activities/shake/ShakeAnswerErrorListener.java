/*
 * Volley error callback for answer submission on ShakeQuestionActivity. It logs the error, hides
 * the progress shown when the answer was sent, and shows a short failure toast.
 */
package com.obdera.accmobile.home.activities.shake;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

class ShakeAnswerErrorListener implements Response.ErrorListener {
    final ShakeQuestionActivity activity;

    ShakeAnswerErrorListener(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v("ShakeQuestionActivity", error.toString());
        // Dismissing before the toast keeps the progress indicator from staying on screen after a
        // failed submission.
        this.activity.dismissProgress();
        ToastUtils.show(this.activity.getApplicationContext(), "请求失败", Toast.LENGTH_SHORT);
    }
}
