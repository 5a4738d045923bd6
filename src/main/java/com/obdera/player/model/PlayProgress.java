package com.obdera.player.model;

import java.io.Serializable;

/**
 * Where playback stands: position and duration in milliseconds. Sent with the progress broadcasts.
 */
public class PlayProgress implements Serializable {

    public int position;
    public int duration;

    public PlayProgress() {
    }

    public PlayProgress(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
