/*
 * Handles the queued network request's outcome for a provider. An error becomes a type 0 failure
 * at once. A body is parsed by a ParseDataTask, and the shared baseRequestResult is delivered by a
 * LoadDataTask.
 */
package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.ResponseListener;

/**
 * Network listener; onResponse carries the body and onErrorResponse carries the error text.
 */
class NetCallback
  implements ResponseListener
{
  final BaseProvider provider;

  NetCallback(BaseProvider provider) {
    this.provider = provider;
  }
  
  @Override
  public void onErrorResponse(String error)
  {
    BuildResponse result = new BuildResponse(0);
    result.setRequest(this.provider.baseType);
    result.setSuccess(Boolean.valueOf(false));
    result.setMessage(error);
    this.provider.callback.onDataLoaded(result);
  }
  
  @Override
  public void onResponse(String body)
  {
    try
    {
      String desc = this.provider.baseType == null ? "mBaseType is null" : this.provider.baseType.getDesc();
      Logger.info(this.provider.tag, "netSuccessCallBack:" + desc);
      // This object was created by requestDataFromNet before queueing; it gets the request type
      // here before parsing fills in the rest.
      this.provider.baseRequestResult.setRequest(this.provider.baseType);
      // The parse task is submitted through a LoadDataTask built with count 1, whose doWork then
      // passes baseRequestResult to the callback.
      new LoadDataTask(this, 1)
      			.submit(new ParseDataTask(this, body));
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error("BaseProvider", e.toString());
    }
  }
}
