/*
 * Wraps a string code and one nested bean holding two integers, an answer time and a class type.
 * The outer getter returns that bean, which is null until setAnswerHour is called.
 */
package com.obdera.accmobile.faq.reponse;

public class FaqAnswerTimeResponse {
    /**
     * On a fresh instance this is null, so check getAnswerHour() for null before calling its
     * getters.
     */
    private AnswerHourBean answerHour;
    private String code;

    public AnswerHourBean getAnswerHour() {
        return answerHour;
    }

    public String getCode() {
        return code;
    }

    public void setAnswerHour(AnswerHourBean answerHour) {
        this.answerHour = answerHour;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class AnswerHourBean {
        private int answerTime;
        private int classType;

        public int getAnswerTime() {
            return answerTime;
        }

        public int getClassType() {
            return classType;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }
    }
}
