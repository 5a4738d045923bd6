/*
 * Converts a Volley error to text for the request's ResponseListener: the error's message if
 * present, else "request fail". Nothing is sent when no listener is set.
 */
package com.obdera.framework.provider.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorHandler
  implements Response.ErrorListener
{
  final BaseRequest2 request;

  ErrorHandler(BaseRequest2 request) {
    this.request = request;
  }
  
  @Override
  public void onErrorResponse(VolleyError error)
  {
    String message = "request fail";
    if (error != null)
      try {
        if (error.getMessage() != null)
          message = error.getMessage().toString();
      } catch (Exception e) {
        // keep the default message
      }
    if (this.request.listener != null)
      this.request.listener.onErrorResponse(message);
  }
}
