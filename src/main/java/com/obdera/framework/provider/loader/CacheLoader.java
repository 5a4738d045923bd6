/*
 * Cache loader base; its load throws a NullPointerException unless overridden.
 */
package com.obdera.framework.provider.loader;

import com.obdera.framework.provider.request.ResponseListener;

public class CacheLoader
{
  public void load(ResponseListener listener)
  {
    throw null;
  }
}
