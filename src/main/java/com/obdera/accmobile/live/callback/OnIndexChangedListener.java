/*
 * Callback that receives a changed index, passed as ftpIndex.
 */
package com.obdera.accmobile.live.callback;

public interface OnIndexChangedListener {
    void onIndexChanged(int ftpIndex);
}
