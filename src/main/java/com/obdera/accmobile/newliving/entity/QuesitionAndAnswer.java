/*
 * Pairs one Question with the list of its Answer objects. setAnswerList stores the caller's list
 * itself, so later changes to that list show through getAnswerList.
 */
package com.obdera.accmobile.newliving.entity;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.ArrayList;

/***
 * 问题和答案整合
 *
 */
public class QuesitionAndAnswer {
    private Question question;
    private ArrayList<Answer> answerList;

    public ArrayList<Answer> getAnswerList() {
        return answerList;
    }

    public Question getQuestion() {
        return question;
    }

    public void setAnswerList(ArrayList<Answer> answerList) {
        this.answerList = answerList;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
