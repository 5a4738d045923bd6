package com.obdera.accmobile.school.entity;

import java.io.Serializable;

/**
 * A student of a class: name, user id and avatar as the server lists them, the score being
 * entered for the student, and the pinyin of the name for sorting the list.
 */
public class Student implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String userID;
    private String userImg;
    private String userName;
    private String userScore;
    private String pinYin;
    private String firstPinYin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    /** The whole name in pinyin, for sorting. */
    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    /** The first letter of the pinyin, upper case, or "#" for a name that starts otherwise. */
    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
