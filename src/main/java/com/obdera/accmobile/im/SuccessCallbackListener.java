/*
 * Passes a successful Volley string response to the caller's ResponseCallback.onSuccess. With a
 * null callback the response is dropped.
 */
package com.obdera.accmobile.im;

import com.android.volley.Response;

final class SuccessCallbackListener implements Response.Listener<String> {

  final StringRequests.ResponseCallback callback;

  SuccessCallbackListener(StringRequests.ResponseCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResponse(String s) {
    if (callback != null) {
      callback.onSuccess(s);
    }
  }
}
