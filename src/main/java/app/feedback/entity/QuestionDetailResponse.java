/*
 * Wraps the data of a question-detail reply: the question, its answers, a message, a display type,
 * a list of TopicLibBean entries and a user identity string. It has the same four fields as
 * QuestionResponse plus showType and userIdentify.
 */
package app.feedback.entity;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description :   描述 问题详情的data
 * PackageName : app.feedback.entity
 */

public class QuestionDetailResponse implements Serializable {

    private List<AnswerItem> faqAnswers;
    private QuestionDetail faqQuestion;
    private String msg;
    /**
     * Reads 0 when no value was set.
     */
    private int showType;
    /**
     * Java serialization of this object succeeds only if this list and its TopicLibBean elements
     * are serializable.
     */
    private List<TopicLibBean> topicLibs;
    private String userIdentify;

    public List<AnswerItem> getFaqAnswers() {
        return faqAnswers;
    }

    public QuestionDetail getFaqQuestion() {
        return faqQuestion;
    }

    public String getMsg() {
        return msg;
    }

    public int getShowType() {
        return showType;
    }

    public List<TopicLibBean> getTopicLibs() {
        return topicLibs;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setFaqAnswers(List<AnswerItem> faqAnswers) {
        this.faqAnswers = faqAnswers;
    }

    public void setFaqQuestion(QuestionDetail faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTopicLibs(List<TopicLibBean> topicLibs) {
        this.topicLibs = topicLibs;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }
}
