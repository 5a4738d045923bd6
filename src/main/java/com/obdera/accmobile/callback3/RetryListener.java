/*
 * Callback with one no-argument completion notification.
 */
package com.obdera.accmobile.callback3;

public interface RetryListener {

    void onComplete();

}
