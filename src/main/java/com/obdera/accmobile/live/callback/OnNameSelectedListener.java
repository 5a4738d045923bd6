/*
 * Callback that receives the selected name as a string.
 */
package com.obdera.accmobile.live.callback;

public interface OnNameSelectedListener {
    void onNameSelected(String name);
}
