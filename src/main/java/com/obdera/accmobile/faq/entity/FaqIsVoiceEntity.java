/*
 * Reports, for one board id, whether voice questions are allowed, using a String code and an int
 * isVoice. Both are stored and returned as given, and the two int fields default to 0 when unset.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

/**
 * 版块是否可以语音提问
 */
public class FaqIsVoiceEntity implements Serializable {

    private String code;//	0 false 1 true
    private int boardID;
    private int isVoice;

    public int getBoardID() {
        return boardID;
    }

    public String getCode() {
        return code;
    }

    public int getIsVoice() {
        return isVoice;
    }

    public void setBoardID(int boardID) {
        this.boardID = boardID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsVoice(int isVoice) {
        this.isVoice = isVoice;
    }
}
