package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;
import java.util.List;

/**
 * My live classes response: code 1 on success, the server's message, and the live rooms I may
 * enter.
 */
public class MyLiveClassBean implements Serializable {

    private int code;
    private String msg;
    private List<RoomListBean> roomList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    /**
     * One live room: its course, teacher, times, room id, and the "chinatet" flag ("2" marks a
     * room that is on now).
     */
    public static class RoomListBean implements Serializable {

        private String courseCode;
        private String courseName;
        private String teacherName;
        private String startTime;
        private String endTime;
        private String roomID;
        private String chinatet;

        public String getCourseCode() {
            return courseCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRoomID() {
            return roomID;
        }

        public String getChinatet() {
            return chinatet;
        }
    }
}
