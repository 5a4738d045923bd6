package com.obdera.framework.provider.request;

import com.obdera.framework.log.Logger;

public class JsonGetRequest
  extends BaseRequest2
{
  public JsonGetRequest(String paramString)
  {
    // Volley method 0 is GET.
    super(0, paramString);
    Logger.info("JsonGetRequest", "url=%s", new Object[] { paramString });
  }
}
