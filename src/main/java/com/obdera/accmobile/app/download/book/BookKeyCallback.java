/*
 * Receives the outcome of a book key request: the key, or an error code and message.
 */
package com.obdera.accmobile.app.download.book;

public interface BookKeyCallback {
    void onKeyError(String code, String message);

    void onKeyReceived(String key);
}
