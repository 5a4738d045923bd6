/*
 * Serializable snapshot of an exam left partway: the question index and elapsed time at leaving,
 * the current date, the paper's question count, the user's answers keyed by string and a command
 * value. The fields are independent of each other, and each is written and read through its own
 * setter and getter.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and a
 * changed field list can stop previously serialized records from loading.
 */
public class ExamRecord implements Serializable {
    private int leaveIndex;// 离开时的下标
    private Date nowDate;// 当前时间
    private int totalQuesCount;// 试卷总题数
    private HashMap<String, UserAnswer2> userAnswerHashMap;// 用户答案Map
    private int leaveUseTime;// 离开时已经做了的时间
    /**
     * Held apart from the map; nothing here keeps it equal to userAnswerHashMap.size(), so callers
     * must set both.
     */
    private int userAnswerSize;
    private int recordCmd;
    public int getLeaveIndex() {
        return leaveIndex;
    }

    public int getLeaveUseTime() {
        return leaveUseTime;
    }

    public Date getNowDate() {
        return nowDate;
    }

    public int getRecordCmd() {
        return recordCmd;
    }

    public int getTotalQuesCount() {
        return totalQuesCount;
    }

    public HashMap<String, UserAnswer2> getUserAnswerHashMap() {
        return userAnswerHashMap;
    }

    public int getUserAnswerSize() {
        return userAnswerSize;
    }

    public void setLeaveIndex(int leaveIndex) {
        this.leaveIndex = leaveIndex;
    }

    public void setLeaveUseTime(int leaveUseTime) {
        this.leaveUseTime = leaveUseTime;
    }

    public void setNowDate(Date nowDate) {
        this.nowDate = nowDate;
    }

    public void setRecordCmd(int recordCmd) {
        this.recordCmd = recordCmd;
    }

    public void setTotalQuesCount(int totalQuesCount) {
        this.totalQuesCount = totalQuesCount;
    }

    public void setUserAnswerHashMap(HashMap<String, UserAnswer2> userAnswerHashMap) {
        this.userAnswerHashMap = userAnswerHashMap;
    }

    public void setUserAnswerSize(int userAnswerSize) {
        this.userAnswerSize = userAnswerSize;
    }
}
