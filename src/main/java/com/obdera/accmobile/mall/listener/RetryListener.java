/*
 * Callback with one no-argument method, called to ask for a retry.
 */
package com.obdera.accmobile.mall.listener;

public interface RetryListener {
    void onRetry();
}
