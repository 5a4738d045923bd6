package app.bean;

import java.io.Serializable;

/**
 * What a supplement being written is added to: a question (operate type "1", with its question
 * id) or an answer (operate type "2", with its answer id).
 */
public class AskContent implements Serializable {

    private String questionId;
    private String answerId;
    private String operateType;

    public String getAnswerId() {
        return answerId;
    }

    /**
     * The id the supplement is sent with: the answer's when one is set, else the question's.
     */
    public String getId() {
        return answerId != null && answerId.length() > 0 ? answerId : questionId;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    /**
     * Same as setType.
     */
    public void setAnswerType(String answerType) {
        this.operateType = answerType;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.operateType = type;
    }
}
