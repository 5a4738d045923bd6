/*
 * One serializable exam item: text ids for paper, module, operation and question, along with its
 * content, URL and type, plus an int question id.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;

public class PlayerSHIXUNExam implements Serializable {
    /**
     * Every id here is a String except questionID, so exQuestionID and questionID are compared in
     * different ways and one cannot stand in for the other.
     */
    private String content, exPaperID, exModuleID, operationID, exQuestionID, url, type; // 试题类型
    private int questionID; // 试题ID
    /**
     * A fixed serialVersionUID keeps previously serialized copies readable after compatible field
     * changes; changing its value makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String getContent() {
        return content;
    }

    public String getExModuleID() {
        return exModuleID;
    }

    public String getExPaperID() {
        return exPaperID;
    }

    public String getExQuestionID() {
        return exQuestionID;
    }

    public String getOperationID() {
        return operationID;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExModuleID(String exModuleID) {
        this.exModuleID = exModuleID;
    }

    public void setExPaperID(String exPaperID) {
        this.exPaperID = exPaperID;
    }

    public void setExQuestionID(String exQuestionID) {
        this.exQuestionID = exQuestionID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
