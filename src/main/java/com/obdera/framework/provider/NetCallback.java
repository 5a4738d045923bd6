package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.ResponseListener;

/**
 * Network listener; the method names are swapped, so onFailure carries the body and onSuccess2
 * carries the error text.
 */
class NetCallback
  implements ResponseListener
{
  final BaseProvider provider;

  NetCallback(BaseProvider paramBaseProvider) {
    this.provider = paramBaseProvider;
  }
  
  @Override
  public void onSuccess2(String paramString)
  {
    // Error path: a fresh result with type 0 and success false, with the message set to the error
    // text.
    BuildResponse localBaseRequestResult = new BuildResponse(0);
    localBaseRequestResult.setRequest(this.provider.baseType);
    localBaseRequestResult.setSuccess(Boolean.valueOf(false));
    localBaseRequestResult.setMessage(paramString);
    this.provider.callback.onDataLoaded(localBaseRequestResult);
  }
  
  @Override
  public void onFailure(String paramString)
  {
    try
    {
      // Despite the log text, this is the response-body path.
      String str = this.provider.baseType == null ? "mBaseType is null" : this.provider.baseType.getDesc();
      Logger.info(this.provider.tag, "netSuccessCallBack:" + str);
      this.provider.baseRequestResult.setRequest(this.provider.baseType);
      // ParseDataTask is submitted to LoadDataTask's barrier, so parsing finishes before delivery.
      new LoadDataTask(this, 1)
      			.submit(new ParseDataTask(this, paramString));
    } catch (Exception localException) {
      localException.printStackTrace();
      Logger.error("BaseProvider", localException.toString());
    }
  }
}
