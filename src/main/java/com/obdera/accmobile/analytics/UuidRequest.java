/*
 * Fetches a uuid over the network for BdpUuidUtil.syncUuid and logs any failure. On success it
 * strips parentheses from the reply, reads the "uuid" field and passes it to BdpUuidUtil.saveUuid.
 */
package com.obdera.accmobile.analytics;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UuidRequest extends NetProvider
{
  UuidRequest(int requestType, String url, Map params)
  {
    super(requestType, url, params);
  }

  @Override
  public void onFailure(String s)
  {
    Logger.error("HttpCookiseUtils", "===failCallBack+s=>" + s);
  }

  @Override
  public void onSuccess(String response)
  {
    String uuid = "";
    // The response is wrapped in parentheses around the JSON body
    String jsonStr = response.replace("(", "").replace(")", "");
    try
    {
      // Every parenthesis was removed, including any inside values; for example ({"uuid":"u1"})
      // became {"uuid":"u1"}.
      JSONObject json = new JSONObject(jsonStr);
      uuid = json.optString("uuid");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // On a parse failure or a missing field, uuid is "", and saveUuid ignores empty values, so
    // nothing is stored.
    BdpUuidUtil.saveUuid(uuid);
  }
}
