/*
 * Callback that reports a changed quantity as the new integer count.
 */
package com.obdera.accmobile.mall.listener;

public interface QuantityListener {
    void onQuantityChanged(int count);
}
