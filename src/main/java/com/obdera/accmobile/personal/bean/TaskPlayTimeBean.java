/*
 * Holds one task entry as Strings: a free flag, a task type, a time value and two ids, the same
 * shape as TaskDoExerciseNumBean except that time replaces the exercise count.
 */
package com.obdera.accmobile.personal.bean;

/**
 *  播放视频观看领金币
 */
public class TaskPlayTimeBean {
    private String isFree;
    private String taskType;
    /**
     * Stored as raw text with no unit or format enforced here, so producer and reader must agree
     * on both.
     */
    private String time;
    /**
     * useID and userID are distinct fields; neither setter touches the other.
     */
    private String useID;
    private String userID;

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseID() {
        return useID;
    }

    public void setUseID(String useID) {
        this.useID = useID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
