/*
 * Holds one reply record as serializable plain fields, each with a getter returning it and a
 * setter replacing it; the setters do no validation, so nulls, empty strings and any int values
 * are stored as given.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime computes one from the
 * class shape and adding, removing or retyping a field changes it for previously serialized
 * instances.
 */
public class NewRepliesData implements Serializable{

    private int commentID;
    private String content;
    private String fromID;
    private String fromName;
    /**
     * An int, not a boolean, so any value is held as-is and 0 is what an unset instance reports.
     */
    private int isDel;
    private String lastTime;
    private int replyID;
    private String toID;
    private String toName;

    public int getCommentID() {
        return commentID;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getReplyID() {
        return replyID;
    }

    public void setReplyID(int replyID) {
        this.replyID = replyID;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }
}
