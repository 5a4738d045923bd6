/*
 * A generic callback with one method that delivers a single result value of type S.
 */
package com.obdera.accmobile.player;

public interface ResultCallback<S> {
    void onResult(S extra);
}
