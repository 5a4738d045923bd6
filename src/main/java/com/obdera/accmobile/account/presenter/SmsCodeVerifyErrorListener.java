/*
 * Logs a Volley error for RegisterController under its TAG; the user sees nothing and no view
 * changes.
 */
package com.obdera.accmobile.account.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class SmsCodeVerifyErrorListener implements Response.ErrorListener {
    final RegisterController owner;

    SmsCodeVerifyErrorListener(RegisterController owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(RegisterController.TAG, error.toString());
    }
}
