/*
 * Forwards a Volley request failure to the caller's ResponseCallback as onError, dropping the
 * error details. With a null callback the failure goes unreported.
 */
package com.obdera.accmobile.im;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorCallbackListener implements Response.ErrorListener {

  final StringRequests.ResponseCallback callback;

  ErrorCallbackListener(StringRequests.ResponseCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    if (callback != null) {
      callback.onError();
    }
  }
}
