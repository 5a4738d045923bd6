package com.obdera.classroom.cdelplayer.paper;

/**
 * Study time counted on one div of a class paper: which courseware, video and div, the action,
 * where it was taken, when, and the seconds spent.
 */
public class StudyRecord2 {
    public String cwareId;
    public String videoId;
    public String divId;
    public String action;
    public String where;
    public String time;
    public String duration;
}
