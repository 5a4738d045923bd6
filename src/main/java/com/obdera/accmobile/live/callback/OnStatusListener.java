/*
 * Callback pair that signals a start and a stop through separate methods.
 */
package com.obdera.accmobile.live.callback;

public interface OnStatusListener {
    /**
     *  启动
     */
    void onStart();
    /**
     * 停止
     */
    void onStop();

}
