/*
 * Turns what the cache loader reports into a type 2 BuildResponse for the owning provider's
 * callback, tagged with the provider's request type.
 */
package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.ResponseListener;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

/**
 * Cache listener, type 2; as with NetCallback, onResponse carries the content and onErrorResponse
 * the error.
 */
class CacheCallback
  implements ResponseListener
{
  final BaseProvider provider;

  CacheCallback(BaseProvider provider) {
    this.provider = provider;
  }
  
  @Override
  public void onErrorResponse(String error)
  {
    BuildResponse result = new BuildResponse(2);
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
      BuildResponse result = new BuildResponse(2);
      result.setRequest(this.provider.baseType);
      // A body that StringUtils treats as empty gives a failed result with no data.
      if (StringUtils.isNotEmpty(body))
      {
        if (this.provider.cacheParser != null)
        {
          result.setData(this.provider.cacheParser.parse(result, body));
          result.setSuccess(Boolean.valueOf(true));
        }
        else
        {
          // Without a parser only a toast is shown; success stays unset and the callback still
          // receives the result.
          ToastUtils.show(this.provider.context, "未设置mBaseParser");
        }
      } else
        result.setSuccess(Boolean.valueOf(false));
      // Runs on every branch; if parsing throws, the catch below delivers a failure result instead.
      this.provider.callback.onDataLoaded(result);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error("BaseProvider", e.toString());
      // The exception text becomes the message of a fresh failed result, so if the callback itself
      // threw, it is called a second time.
      onErrorResponse(e.toString());
    }
  }
}
