package com.obdera.accmobile.faq.ask;

/**
 * Outcome of an asynchronous request. onSuccess carries the parsed result; onFailure carries
 * nothing.
 */
public interface UploadCallback<T>{
    /*
     * Callbacks name the outcomes in several ways. A sender calls onSuccess or onFailure; each
     * default passes the call on to the next name, so a callback implements whichever it uses.
     */
    default void onSuccess(T result) {
        onUploadSuccess(result);
    }

    default void onUploadSuccess(T result) {
    }

    default void onFailure() {
        onError();
    }

    default void onError() {
        onFail();
    }

    default void onFail() {
        onEmpty();
    }

    /** An answer that carried no result. */
    default void onEmpty() {
        onUploadFailed();
    }

    default void onUploadFailed() {
    }
}
