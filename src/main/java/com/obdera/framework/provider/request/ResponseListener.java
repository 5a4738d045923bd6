package com.obdera.framework.provider.request;

/**
 * onErrorResponse receives the error text and onResponse the response body.
 */
public abstract interface ResponseListener
{
  public abstract void onErrorResponse(String error);

  public abstract void onResponse(String body);
}
