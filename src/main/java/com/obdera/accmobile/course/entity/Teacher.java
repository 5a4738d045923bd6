package com.obdera.accmobile.course.entity;

import java.io.Serializable;

/**
 * A teacher of a course's videos, as the video conditions list them.
 */
public class Teacher implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public Teacher() {
    }

    public Teacher(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
