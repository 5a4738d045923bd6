/*
 * POST request for NetProvider whose body fields are the map given at construction; a null map is
 * logged under the owner's tag and still returned.
 */
package com.obdera.framework.provider;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamsRequest
  extends JsonPostRequest
{
  final NetProvider owner;
  final Map params;

  ParamsRequest(NetProvider owner, String url, Map params)
  {
    super(url);
    this.owner = owner;
    this.params = params;
  }
  
  @Override
  public Map<String, String> getParamsMap()
  {
    if (params == null)
      Logger.error(this.owner.tag, "未设置params");
    return params;
  }
}
