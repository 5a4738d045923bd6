package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * One watched stretch of a replay for the study record: play positions (seconds) at its start
 * and end, the wall-clock times (seconds) of both, the definition and speed it played at, and the
 * video's length (seconds). Stored as JSON.
 */
public class HistoryEntity implements Serializable {

    public int startTime;
    public int endTime;
    public long startSysTime;
    public long endSysTime;
    public float difinition;
    public float speed;
    public int videoLenth;
}
