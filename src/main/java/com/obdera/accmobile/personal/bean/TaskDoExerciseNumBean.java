/*
 * Holds one task entry as Strings: an exercise count, a free flag, a task type and two ids.
 */
package com.obdera.accmobile.personal.bean;

/**
  *  做题领金币
 */
public class TaskDoExerciseNumBean {
    /**
     * The count is a String, so it must be parsed before any numeric comparison, and parsing fails
     * on non-numeric text.
     */
    private String doExerciseNum;
    private String isFree;
    private String taskType;
    /**
     * useID and userID are separate fields that differ by one letter; setting one leaves the other
     * untouched.
     */
    private String useID;
    private String userID;

    public String getDoExerciseNum() {
        return doExerciseNum;
    }

    public void setDoExerciseNum(String doExerciseNum) {
        this.doExerciseNum = doExerciseNum;
    }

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
