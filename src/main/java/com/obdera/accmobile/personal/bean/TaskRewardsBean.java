package com.obdera.accmobile.personal.bean;

/**
 * 任务奖励弹窗记录：任务（useID）、任务类型（activityType）和上次弹窗的日期。
 */
public class TaskRewardsBean {
    private String taskId;
    private String taskType;
    private String time;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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
}
