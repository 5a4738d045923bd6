package com.obdera.webcast.vo;

/**
 * Live course information shown beside the document: room name, teacher name and head image,
 * and the course description (HTML).
 */
public class CourseVO {

    public String roomName;
    public String teacherName;
    public String teacherImgUrl;
    public String desc;
}
