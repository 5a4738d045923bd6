/*
 * Serializable record of one answerer: question id, nickname, professor flag, user id, real name
 * and a check status, all set by the only constructor and changed afterwards through setters.
 */
package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;

public class QuestionUser implements Serializable {
    private String questionID;
    private String nickName;
    private int isProfessor;
    private String userID;
    private String realName;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Declared after its accessors, but the constructor still assigns it, from the fifth
     * parameter.
     */
    private int checkStatus;

    /**
     * Parameter order differs from field order: checkStatus comes fifth and realName last.
     * questionID, nickName, userID and realName are all strings, so the compiler cannot catch two
     * of them passed in the wrong place. Declaring this constructor removes the default no-arg
     * one.
     */
    public QuestionUser(String questionID, String nickName, int isProfessor, String userID, int checkStatus, String realName) {
        this.questionID = questionID;
        this.nickName = nickName;
        this.isProfessor = isProfessor;
        this.userID = userID;
        this.checkStatus = checkStatus;
        this.realName = realName;
    }

    public int getIsProfessor() {
        return isProfessor;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserID() {
        return userID;
    }

    public void setIsProfessor(int isProfessor) {
        this.isProfessor = isProfessor;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
