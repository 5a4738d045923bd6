package com.telnofen.questionlibray.topic.entity;

import com.telnofen.questionlibray.phone.entity.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * Questions of one topic (hot or recent): code 1 means success.
 */
public class TopicQuestionBean implements Serializable {

    private int code;
    private String msg;
    private List<QuestionBean.QuestionListBean> questionList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuestionBean.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionList(List<QuestionBean.QuestionListBean> questionList) {
        this.questionList = questionList;
    }
}
