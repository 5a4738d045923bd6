/*
 * Describes one selectable reason by its display text, id and an int order value.
 */
package app.feedback.entity;

import java.io.Serializable;

/**
 * Description :   描述 原因类型实体类
 * PackageName : app.feedback.entity
 */

public class ReasonType implements Serializable{
    private String reasonContent;
    private String reasonTypeID;
    /**
     * Reads 0 when unset.
     */
    private int sequence;

    public String getReasonContent() {
        return reasonContent;
    }

    public String getReasonTypeID() {
        return reasonTypeID;
    }

    public int getSequence() {
        return sequence;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public void setReasonTypeID(String reasonTypeID) {
        this.reasonTypeID = reasonTypeID;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
