package com.obdera.player.model;

import java.io.Serializable;

/**
 * One watched stretch for the study record: play positions (seconds) and wall-clock times
 * (seconds) at its start and end, the play rate, and the session and user it belongs to.
 */
public class PlayerEvent implements Serializable {

    public int startPosition;
    public int endPosition;
    public long startSysTime;
    public long endSysTime;
    public int rate;
    public String sessionId;
    public String userId;
}
