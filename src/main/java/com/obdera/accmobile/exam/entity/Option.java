package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * One answer option of a question: its letter (option), its text (value), its place in the list
 * (sequence) and whether it is chosen (status).
 */
public class Option implements Serializable {

    private int id;
    private String option;
    private String value;
    private int sequence;
    private int status;

    public int getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
