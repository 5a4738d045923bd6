/*
 * Callback with a single no-argument method that reports an action has happened.
 */
package com.obdera.accmobile.mall.listener;

public interface ActionListener {
    void onAction();
}
