/*
 * Callbacks for play/pause and progress actions, each returning a boolean.
 */
package com.obdera.briderix.base.video;

public interface PlaybackActionListener {

    boolean onPlayPause();

    boolean updateProgress();

}
