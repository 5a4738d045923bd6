/*
 * Receives the outcome of UpdateRequest: parsed info or an error.
 */
package com.obdera.startup.update;

public interface UpdateCallback {
    void onUpdateInfo(UpdateInfo info);

    void onError();
}
