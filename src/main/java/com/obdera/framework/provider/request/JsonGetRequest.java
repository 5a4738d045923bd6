/*
 * GET request with no body that logs its URL when built.
 */
package com.obdera.framework.provider.request;

import com.obdera.framework.log.Logger;

public class JsonGetRequest
  extends BaseRequest2
{
  public JsonGetRequest(String url)
  {
    super(Method.GET, url);
    Logger.info("JsonGetRequest", "url=%s", new Object[] { url });
  }
}
