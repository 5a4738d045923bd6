package com.obdera.accmobile.personal.util;

/**
 * Generic callback for a result or an error message.
 */
public interface ResultCallback2<T> {
    /**
     * Called with the result when the operation succeeds.
     */
    void onSuccess(T result);
    /**
     * Called with a message when the operation fails.
     */
    void onFailure(String error);
}
