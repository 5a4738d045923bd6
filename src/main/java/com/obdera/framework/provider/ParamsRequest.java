package com.obdera.framework.provider;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

/**
 * POST request whose form fields are the map given at construction.
 */
class ParamsRequest
  extends JsonPostRequest
{
  final NetProvider owner;
  final Map params;

  ParamsRequest(NetProvider paramNetProvider, String paramString, Map paramMap)
  {
    super(paramString);
    this.owner = paramNetProvider;
    this.params = paramMap;
  }
  
  @Override
  public Map<String, String> getParamsMap()
  {
    // A null map is only logged and is then returned as is.
    if (params == null)
      Logger.error(this.owner.tag, "未设置params");
    return params;
  }
}
