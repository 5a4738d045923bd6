package com.obdera.accmobile.edu.request;

/**
 * Result of a continuing-education request: onSuccess with the data, or onFailure. Callbacks may
 * implement the failure under any of its names (onError, onFailed, onFail); the defaults pass
 * onFailure on to them.
 */
public interface FaceVerifyCallback<T> {

    void onSuccess(T data);

    default void onFailure() {
        onError();
    }

    default void onError() {
        onFailed();
    }

    default void onFailed() {
        onFail();
    }

    default void onFail() {
    }
}
