/*
 * POST request whose form parameters come from the subclass's getParamsMap, read by Volley when it
 * builds the body; the URL is logged on construction.
 */
package com.obdera.framework.provider.request;

import com.android.volley.AuthFailureError;
import com.obdera.framework.log.Logger;

import java.util.Map;

public abstract class JsonPostRequest
  extends BaseRequest2
{
  public JsonPostRequest(String url)
  {
    // The body comes from getParamsMap through getParams.
    super(Method.POST, url);
    Logger.info("JsonPostRequest", "url=%s", new Object[] { url });
  }

  public abstract Map<String, String> getParamsMap();

  @Override
  protected Map<String, String> getParams()
    throws AuthFailureError
  {
    // A null map means Volley sends no body.
    return getParamsMap();
  }
}
