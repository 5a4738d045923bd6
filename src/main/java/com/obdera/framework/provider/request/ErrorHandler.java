package com.obdera.framework.provider.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorHandler
  implements Response.ErrorListener
{
  final BaseRequest2 request;

  ErrorHandler(BaseRequest2 paramBaseRequest) {
    this.request = paramBaseRequest;
  }
  
  @Override
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    // Used when the error or its message is null.
    String str = "request fail";
    if (paramVolleyError != null)
      try {
        if (paramVolleyError.getMessage() != null)
          str = paramVolleyError.getMessage().toString();
      } catch (Exception localException) {
        // keep the default message
      }
    // Errors are routed to onSuccess2, the error channel in this listener contract.
    if (this.request.listener != null)
      this.request.listener.onSuccess2(str);
  }
}
