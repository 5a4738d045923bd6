/*
 * Handles a failed comment submission. It dismisses the loading indicator, sets
 * activity.submitting so that the back button then closes the screen directly, and shows a failure
 * toast.
 */
package com.obdera.accmobile.ebook.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class PublishSpeechSubmitErrorListener implements Response.ErrorListener {
    final PublishSpeechActivity activity;

    PublishSpeechSubmitErrorListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        EbookUtils.dismissLoading();
        activity.submitting = true;
        EbookUtils.showCenterToast(activity, "提交失败,请稍后再试!");
    }
}
