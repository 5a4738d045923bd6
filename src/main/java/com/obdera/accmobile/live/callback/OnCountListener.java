/*
 * Callback that receives an updated integer count through onCountChanged.
 */
package com.obdera.accmobile.live.callback;

public interface OnCountListener {
    void onCountChanged(int count);
}
