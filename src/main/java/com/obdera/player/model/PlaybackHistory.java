package com.obdera.player.model;

import java.io.Serializable;

/**
 * A saved play position of one item: the position reached (milliseconds) and when it was saved.
 */
public class PlaybackHistory implements Serializable {

    private int position;
    private String date;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The position to resume from. */
    public int getLastPosition() {
        return position;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
