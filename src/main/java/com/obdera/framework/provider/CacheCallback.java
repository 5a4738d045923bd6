package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.ResponseListener;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

/**
 * Cache listener, type 2; as with NetCallback, onFailure carries the content and onSuccess2 the
 * error.
 */
class CacheCallback
  implements ResponseListener
{
  final BaseProvider provider;

  CacheCallback(BaseProvider paramBaseProvider) {
    this.provider = paramBaseProvider;
  }
  
  @Override
  public void onSuccess2(String paramString)
  {
    BuildResponse localBaseRequestResult = new BuildResponse(2);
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
      BuildResponse localBaseRequestResult = new BuildResponse(2);
      localBaseRequestResult.setRequest(this.provider.baseType);
      // Empty content means failure; with no parser, success stays unset while a toast appears.
      if (StringUtils.isNotEmpty(paramString))
      {
        if (this.provider.cacheParser != null)
        {
          localBaseRequestResult.setData(this.provider.cacheParser.parse(localBaseRequestResult, paramString));
          localBaseRequestResult.setSuccess(Boolean.valueOf(true));
        }
        else
        {
          ToastUtils.show(this.provider.context, "未设置mBaseParser");
        }
      } else
        localBaseRequestResult.setSuccess(Boolean.valueOf(false));
      // Runs on every branch; if parsing throws, the catch below delivers a failure result instead.
      this.provider.callback.onDataLoaded(localBaseRequestResult);
    } catch (Exception localException) {
      localException.printStackTrace();
      Logger.error("BaseProvider", localException.toString());
      onSuccess2(localException.toString());
    }
  }
}
