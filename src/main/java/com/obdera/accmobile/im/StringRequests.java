/*
 * Sends a GET request for a URL through the application's Volley queue. The body comes back as a
 * string to ResponseCallback.onSuccess, and a failure to onError.
 */
package com.obdera.accmobile.im;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;

public class StringRequests {


  public static void sendStringRequest(String url, ResponseCallback callback) {
    StringRequest stringRequest =
        new StringRequest(Request.Method.GET,
            url,
            new SuccessCallbackListener(callback),
            new ErrorCallbackListener(callback));
    BaseVolleyApplication.getInstance().addRequest(stringRequest);
  }

  /**
   * onSuccess receives the response text and onError receives no details. Both listeners skip the
   * call when the callback is null.
   */
  public interface ResponseCallback {

    void onSuccess(String s);

    void onError();
  }
}
