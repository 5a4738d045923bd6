/*
 * Volley error handler for LoginActivity requests: it logs the error message under the activity's
 * tag when one exists and shows the tips_connect_exception toast, without touching any loading
 * view.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.R;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error != null && error.getMessage() != null) {
            Logger.debug(this.activity.tag, error.getMessage());
        }

        ToastUtils.showToast(this.activity.context, R.string.tips_connect_exception);
    }
}
