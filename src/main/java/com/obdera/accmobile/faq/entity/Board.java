/*
 * Holds one board as returned by a board query: its id, display name, answer time and question
 * count. Each value is a String with a plain getter and setter and no checks, so null or
 * non-numeric values pass through unchanged.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

/**
 * 获取版块信息
 * 返回结果
 */
public class Board implements Serializable {

    private String boardID;//版块id
    private String boardName;//版块名
    private String answerHours;//解决时间
    /**
     * Kept as text, so the count must be parsed before any arithmetic.
     */
    private String faqCnt;//问题数量

    public String getAnswerHours() {
        return answerHours;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getFaqCnt() {
        return faqCnt;
    }

    public void setAnswerHours(String answerHours) {
        this.answerHours = answerHours;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setFaqCnt(String faqCnt) {
        this.faqCnt = faqCnt;
    }
}
