package com.obdera.dlupdate;

/**
 * Told when an update check starts and when it ends, whatever its outcome.
 */
public interface NegativeClickListener {

    void onUpdateStart();

    void onUpdateEnd();
}
