/*
 * Carries one answer as plain get/set fields: a question id, the answer text, a list of image
 * strings and an audio path. It is Serializable, so the image list and its elements must also be
 * serializable when it is written.
 */
package app.feedback.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description :   描述 回答的实体类
 * PackageName : app.feedback.entity
 */

public class AnswerInfo implements Serializable {

    private String questionId;
    private String answerContent;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through here.
     */
    private List<String> imageList;
    private String audioPath;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
