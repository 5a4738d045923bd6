/*
 * Carries one question and its metadata: the asker, the board, major and course it belongs to, its
 * text and media, several flags, and an optional nested FaqAnswer. It is a passive Serializable
 * bean: each setter stores its argument as given and each getter returns the stored value, with no
 * validation or defaulting. Some flags are Strings and others are ints, so callers must compare
 * each flag with the type declared here.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题对象
 */
public class Faq implements Serializable {

    /**
     * Stays null until setAnswer is called, so readers of getAnswer must handle a question that
     * has no answer yet.
     */
    private FaqAnswer answer;
    private String answererName;//回答老师的名字
    /**
     * An int here, while Board and FaqAskInfo keep board ids as Strings, so matching a question to
     * a board needs a conversion on one side.
     */
    private int boardID;//boardID
    private String boardName;//版块名
    /**
     * An int here, whereas FaqAskInfo and FaqCategory carry the category id as a String.
     */
    private int categoryID;//提问问题的理由id
    private String content;//问题内容
    private String createTime;//问题提交时间
    private String essential;
    private String faqFlag;//是否是专属问题
    /**
     * An int here but a String in FaqAnswer, so linking an answer to its question means converting
     * one of the two ids.
     */
    private int faqID;//问题id
    /**
     * Null until set; the getter returns null and an empty list unchanged, as two different
     * states.
     */
    private List<String> faqImageList;//问题图片
    private String faqVoice;//问题声音
    private String faqfloor;//问题楼层数
    private String hasRecycle;//问题回收站标记
    /**
     * A text flag rather than a boolean, so checks must compare string values.
     */
    private String isAnswer;//老师是否回答
    /**
     * An int flag, unlike isAnswer and hasRecycle, which are Strings.
     */
    private int isDraft;//是否为草稿
    /**
     * An int here, while FaqAskInfo carries majorID as a String.
     */
    private int majorID;//专业id
    private String questionContext;//问题上下文
    private String questionFlag;//扫码提问的标记
    private String questionID;//扫描提问的时候返回的试题id
    private String source;//问题来源
    private String title;//问题标题
    /**
     * A String id, unlike the int ids for board, major and user.
     */
    private String topicID;//所属课程id

    /**
     * Defaults to 0 when never set, so from the value alone an unset user cannot be told apart
     * from a user id of 0.
     */
    private int uid;//用户id

    public FaqAnswer getAnswer() {
        return answer;
    }

    public String getAnswererName() {
        return answererName;
    }

    public int getBoardID() {
        return boardID;
    }

    public String getBoardName() {
        return boardName;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEssential() {
        return essential;
    }

    public String getFaqFlag() {
        return faqFlag;
    }

    public int getFaqID() {
        return faqID;
    }

    public List<String> getFaqImageList() {
        return faqImageList;
    }

    public String getFaqVoice() {
        return faqVoice;
    }

    public String getFaqfloor() {
        return faqfloor;
    }

    public String getHasRecycle() {
        return hasRecycle;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public int getMajorID() {
        return majorID;
    }

    public String getQuestionContext() {
        return questionContext;
    }

    public String getQuestionFlag() {
        return questionFlag;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicID() {
        return topicID;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Replaces the nested answer reference; passing null detaches any earlier answer.
     */
    public void setAnswer(FaqAnswer answer) {
        this.answer = answer;
    }

    public void setAnswererName(String answererName) {
        this.answererName = answererName;
    }

    public void setBoardID(int boardID) {
        this.boardID = boardID;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEssential(String essential) {
        this.essential = essential;
    }

    public void setFaqFlag(String faqFlag) {
        this.faqFlag = faqFlag;
    }

    public void setFaqID(int faqID) {
        this.faqID = faqID;
    }

    public void setFaqImageList(List<String> faqImageList) {
        this.faqImageList = faqImageList;
    }

    public void setFaqVoice(String faqVoice) {
        this.faqVoice = faqVoice;
    }

    public void setFaqfloor(String faqfloor) {
        this.faqfloor = faqfloor;
    }

    public void setHasRecycle(String hasRecycle) {
        this.hasRecycle = hasRecycle;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public void setMajorID(int majorID) {
        this.majorID = majorID;
    }

    public void setQuestionContext(String questionContext) {
        this.questionContext = questionContext;
    }

    public void setQuestionFlag(String questionFlag) {
        this.questionFlag = questionFlag;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
