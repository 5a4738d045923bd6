/*
 * Plain data holder for one answer option, with a label, a code, a remark and a float weight, plus
 * the question id, question type and score of the record it belongs to. Nothing here links the
 * fields or checks them; each is set and read only through its own setter and getter.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

public class AnswerRecord {
    private String label;//选项:A/B/C/D
    private String code;//选项:A/B/C/D
    private String remark;
    private float weight;

    /**
     * The constructor assigns nothing, so strings start as null and the numeric fields start at
     * zero until their setters are called.
     */
    public AnswerRecord() {
    }

    public String getLabel() {
        return label;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getWeight() {
        return weight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
    /** The question this record is for; set when it is read from the wrong-question or favourite store. */
    private String questionId;
    private int questionType;
    private float score;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
