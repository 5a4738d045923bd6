/*
 * Holds a time value and a pass flag for a question; only the time has a getter, while toString
 * prints both.
 */
package com.obdera.accmobile.popquiz;

/**
 * 问题存储实体类
 */

public class PopQuestion {
    private int time;
    private boolean isPass;

    public PopQuestion(int time, boolean isPass) {
        this.time = time;
        this.isPass = isPass;
    }




    public int getTime() {
        return time;
    }



    @Override
    public String toString() {
        return "PopQuestions{" +
                "time=" + time +
                ", isPass=" + isPass +
                '}';
    }
}
