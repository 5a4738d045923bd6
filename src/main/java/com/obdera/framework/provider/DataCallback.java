/*
 * Receives the BuildResponse results that providers deliver from network, cache or data provider.
 */
package com.obdera.framework.provider;

import com.obdera.framework.builder.BuildResponse;

public abstract interface DataCallback<S>
{
  public abstract void onDataLoaded(BuildResponse<S> result);
}
