/*
 * Wraps a question reply with the question, its answers, a message and a list of TopicLibBean
 * entries, with no display type or user identity.
 */
package app.feedback.entity;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.io.Serializable;
import java.util.List;

public class QuestionResponse implements Serializable{
    
    private List<AnswerItem> faqAnswers;
    private QuestionDetail faqQuestion;
    private String msg;
    /**
     * Any of these fields stays null when the data leaves it out, so callers must check before
     * iterating.
     */
    private List<TopicLibBean> topicLibs;

    public List<AnswerItem> getFaqAnswers() {
        return faqAnswers;
    }

    public QuestionDetail getFaqQuestion() {
        return faqQuestion;
    }

    public String getMsg() {
        return msg;
    }

    public List<TopicLibBean> getTopicLibs() {
        return topicLibs;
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

    public void setTopicLibs(List<TopicLibBean> topicLibs) {
        this.topicLibs = topicLibs;
    }
}
