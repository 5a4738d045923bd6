package com.obdera.framework.provider.request;

import com.obdera.framework.log.Logger;

public class JsonGetRequest
  extends BaseRequest2
{
  public JsonGetRequest(String url)
  {
    // Volley method 0 is GET.
    super(0, url);
    Logger.info("JsonGetRequest", "url=%s", new Object[] { url });
  }
}
