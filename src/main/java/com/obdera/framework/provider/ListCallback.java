package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.cache.DataListener;

import java.util.List;

/**
 * Adapts database results from CacheProvider into a type 1 BuildResponse for the data callback.
 */
class ListCallback
  implements DataListener
{
  final BaseProvider provider;

  ListCallback(BaseProvider paramBaseProvider) {
    this.provider = paramBaseProvider;
  }
  
  @Override
  public void onError(String paramString)
  {
    BuildResponse localBaseRequestResult = new BuildResponse(1);
    localBaseRequestResult.setRequest(this.provider.baseType);
    localBaseRequestResult.setSuccess(Boolean.valueOf(false));
    localBaseRequestResult.setMessage(paramString);
    this.provider.callback.onDataLoaded(localBaseRequestResult);
  }
  
  @Override
  public void onSuccess(List paramList)
  {
    BuildResponse localBaseRequestResult = new BuildResponse(1);
    localBaseRequestResult.setRequest(this.provider.baseType);
    // A null or empty list leaves success unset and data empty, and is still delivered.
    if ((paramList != null) && (paramList.size() > 0)) {
      localBaseRequestResult.setData(paramList);
      localBaseRequestResult.setSuccess(Boolean.valueOf(true));
    }
    this.provider.callback.onDataLoaded(localBaseRequestResult);
  }
}
