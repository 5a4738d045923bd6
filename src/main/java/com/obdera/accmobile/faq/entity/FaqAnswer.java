/*
 * Holds one answer to a question: the answer text, when it was given, who gave it and the id of
 * the question it belongs to. All four are Strings with plain accessors.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

/**
 * 问题答案
 */
public class FaqAnswer implements Serializable {

    private String answer;
    private String answerTime;
    private String answererName;
    /**
     * A String here, while Faq keeps faqID as an int, so joining the two needs a conversion.
     */
    private String faqID;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getAnswererName() {
        return answererName;
    }

    public String getFaqID() {
        return faqID;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswererName(String answererName) {
        this.answererName = answererName;
    }

    public void setFaqID(String faqID) {
        this.faqID = faqID;
    }
}
