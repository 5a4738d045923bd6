package com.obdera.accmobile.home.widget;

/**
 * The outcome of one request: the parsed reply, or a failure without detail.
 */
public interface ResultCallback<T> {
    void onFailure();

    void onSuccess(T result);
}
