/*
 * Receives a data provider's loaded list or its error message.
 */
package com.obdera.framework.provider.cache;

import java.util.List;

public abstract interface DataListener<S>
{
  public abstract void onSuccess(List<S> list);

  public abstract void onError(String message);
}
