/*
 * Shares one event key string so the poster and subscribers compare the same literal.
 */
package com.obdera.accmobile.course.entity;

public class EventBusConfig {

    //查询课程改变
    public static final String CHANGE_COURSE = "course_change";
}
