package com.obdera.accmobile.faq.ask;

/**
 * Outcome of an asynchronous request. onSuccess carries the parsed result; onFailure carries
 * nothing.
 */
public interface UploadCallback<T>{
    void onSuccess(T result);
    void onFailure();
}
