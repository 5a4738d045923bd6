package app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question being asked: its text, title, type, topics, attached images and recordings, and how it is asked (whom, how public, what reward).
 */
public class QuestionPost implements Serializable {

    private String uid;
    private String askType;
    private String questionType;
    private String questionTitle;
    private String questionContent;
    private String topicIdList;
    private List<String> imagePath;
    private List<String> armPath;
    /** Whom the question is asked of; empty for a free question, which is asked of no one. */
    private String askedUserID = "";
    private String anonymousFlag;
    private String qesOpenType;
    private String topFlag;
    private String reward;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAskType() {
        return askType;
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getTopicIdList() {
        return topicIdList;
    }

    public void setTopicIdList(String topicIdList) {
        this.topicIdList = topicIdList;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public List<String> getArmPath() {
        return armPath;
    }

    public String getAskedUserID() {
        return askedUserID;
    }

    public void setAskedUserID(String askedUserID) {
        this.askedUserID = askedUserID;
    }

    public String getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public String getQesOpenType() {
        return qesOpenType;
    }

    public void setQesOpenType(String qesOpenType) {
        this.qesOpenType = qesOpenType;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
