/*
 * Turns a data provider's list or error into a type 1 BuildResponse for the owning provider's
 * callback.
 */
package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.cache.DataListener;

import java.util.List;

class ListCallback
  implements DataListener
{
  final BaseProvider provider;

  ListCallback(BaseProvider provider) {
    this.provider = provider;
  }
  
  @Override
  public void onError(String message)
  {
    BuildResponse result = new BuildResponse(1);
    result.setRequest(this.provider.baseType);
    result.setSuccess(Boolean.valueOf(false));
    result.setMessage(message);
    this.provider.callback.onDataLoaded(result);
  }
  
  @Override
  public void onSuccess(List list)
  {
    BuildResponse result = new BuildResponse(1);
    result.setRequest(this.provider.baseType);
    // A null or empty list leaves data and success unset, yet the callback is still called, so it
    // gets success unset rather than false.
    if ((list != null) && (list.size() > 0)) {
      result.setData(list);
      result.setSuccess(Boolean.valueOf(true));
    }
    this.provider.callback.onDataLoaded(result);
  }
}
