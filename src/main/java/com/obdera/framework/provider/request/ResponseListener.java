package com.obdera.framework.provider.request;

/**
 * onSuccess2 receives error text and onFailure the response body, the reverse of what the names
 * suggest.
 */
public abstract interface ResponseListener
{
  public abstract void onSuccess2(String error);

  public abstract void onFailure(String body);
}
