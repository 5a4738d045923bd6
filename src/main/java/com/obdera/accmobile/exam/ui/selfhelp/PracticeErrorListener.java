/*
 * Handles a failed practice-data request by showing a failure toast; the loading and error layouts
 * are left as they are.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

class PracticeErrorListener implements Response.ErrorListener {
    final SelfHelpPracticeActivity activity;

    PracticeErrorListener(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showText(activity.context, "获取数据失败");
    }
}
