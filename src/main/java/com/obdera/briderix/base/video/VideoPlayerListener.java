/*
 * Callbacks for speed, aspect ratio and replay choices, each returning a boolean.
 */
package com.obdera.briderix.base.video;

public interface VideoPlayerListener {

    boolean onSpeedChanged(float speed);

    boolean onAspectRatioChanged(int aspectRatio);

    boolean onReplayRequested();

    boolean onReplayClick();

}
