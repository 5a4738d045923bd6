/*
 * Callback that reports a selected index as an int position.
 */
package com.obdera.accmobile.mall.listener;

public interface IndexSelectListener {
    void onIndexSelected(int position);
}
