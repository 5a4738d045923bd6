/*
 * Serializable description of one section of a paper: its name, question count, full score and the
 * list of QuestionArray items in it, each set independently through setters.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

import com.obdera.accmobile.exam.entity.QuestionArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  描述：不同试卷题型题量分别显示
 */
public class PartInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances loadable across compatible class
     * changes; changing the number makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -5796909955072372614L;

    private String name;  //包含题干的名称，代替’题型‘
    /**
     * Stored separately from questionArrays; nothing here keeps it equal to that list's size.
     */
    private int questionCount;  //各题型小题数
    private float score;  //各题型满分分数
    private ArrayList<QuestionArray> questionArrays; //各题型题列表

    public PartInfo() {
    }

    public String getName() {
        return name;
    }

    public ArrayList<QuestionArray> getQuestionArrays() {
        return questionArrays;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public float getScore() {
        return score;
    }

    public void setName(String name) {
        this.name = name;
    }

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
