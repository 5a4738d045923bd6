package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * The forum board of a subject: its id and name, and the result flag of the request.
 */
public class BoardIDBean implements Serializable {

    private String boardID;

    public String getBoardID() {
        return boardID;
    }

    private String boardName;

    public String getBoardName() {
        return boardName;
    }

    private String result;

    public String getResult() {
        return result;
    }
}
