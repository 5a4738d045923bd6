/*
 * Handles a failed Volley request reached through a LoginAccountItemClickListener, using the
 * context and tag of that listener's activity: it logs the error message when one exists, closes
 * the loading dialog and shows the tips_connect_exception toast.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.R;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

class ActivationErrorListener implements Response.ErrorListener {
    final LoginAccountItemClickListener activity;

    ActivationErrorListener(LoginAccountItemClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error != null && error.getMessage() != null) {
            Logger.debug(this.activity.activity.tag, error.getMessage());
        }

        Dialogs.hideLoading(this.activity.activity.context);
        ToastUtils.showToast(this.activity.activity.context, R.string.tips_connect_exception);
    }
}
