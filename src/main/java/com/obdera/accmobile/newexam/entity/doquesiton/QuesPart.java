/*
 * Describes one part of an answer card: the part's name, its score, its question count and the
 * list of QuestionArray entries in it. Being Serializable with a pinned id, it serializes together
 * with that list.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题卡中的部分，包含部分名称、部分分值和该部分题目数量
 */
public class QuesPart implements Serializable {

    /**
     * Changing this value makes previously serialized QuesPart data unreadable.
     */
    private static final long serialVersionUID = -5796909955072372614L;
    /**
     * 部分名称，比如：单选题，多选题
     */
    private String name;
    /**
     * 部分分数
     */
    private float score;
    /**
     * 部分包含的题目数量
     */
    private int questionCount;
    /**
     * 该部分的题目信息
     */
    private ArrayList<QuestionArray> questionArrays;

    public String getName() {
        return name;
    }

    public ArrayList<QuestionArray> getQuestionArrays() {
        return questionArrays;
    }

    /**
     * questionCount is set on its own and is never computed from questionArrays, so the two can
     * differ unless the caller sets both from the same data.
     */
    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * score is a float, so sums of part scores can carry rounding error: adding 0.1f ten times
     * gives 1.0000001, not exactly 1.0.
     */
    public float getScore() {
        return score;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through
     * getQuestionArrays.
     */
    public void setQuestionArrays(ArrayList<QuestionArray> questionArrays) {
        this.questionArrays = questionArrays;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
