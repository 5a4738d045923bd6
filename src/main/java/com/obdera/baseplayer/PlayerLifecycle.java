/*
 * Declares two parameterless lifecycle operations, release and stop, for implementers to provide.
 */
package com.obdera.baseplayer;

public interface PlayerLifecycle {
    void release();
    void stop();
}
