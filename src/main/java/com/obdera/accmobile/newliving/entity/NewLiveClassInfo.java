/*
 * Plain data holder for a class response. It has an int code and msg, and a RoomBean with the
 * room's name, start and end times, platform code, intro, cover, syllabus and teacher text. The
 * RoomBean also holds a CcBean with user ID, room ID, auth type, viewer token and custom user
 * agent. The shape matches RePlayInfo, except that this CcBean has no recordID or liveID. All
 * three classes implement Serializable, and every field is a String, an int or one of these beans,
 * so a whole instance can go through Java serialization.
 */
package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;

public class NewLiveClassInfo implements Serializable {

    /**
     * Defaults to 0 when unset. This class gives no value a meaning; callers decide what each code
     * signals.
     */
    private int code;
    private String msg;
    /**
     * Null until setRoom is called, so callers must check it before reading any room field.
     */
    private RoomBean room;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Static nested and serializable on its own, so it can be created and passed without an outer
     * instance.
     */
    public static class RoomBean implements Serializable {

        private CcBean cc;
        private String name;
        /**
         * Start and end times are stored as raw strings. Nothing here parses or compares them, so
         * any format check belongs to the caller.
         */
        private String startTime;
        private String endTime;
        private String platformCode;
        private String intro;
        private String cover;
        private String syllabus;
        private String teacherIntro;
        private String teacherName;

        public CcBean getCc() {
            return cc;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover() {
            return cover;
        }

        public String getSyllabus() {
            return syllabus;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setCc(CcBean cc) {
            this.cc = cc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setSyllabus(String syllabus) {
            this.syllabus = syllabus;
        }

        public void setTeacherIntro(String teacherIntro) {
            this.teacherIntro = teacherIntro;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * Reached through getRoom().getCc(), where either step can return null if that level was
         * never set.
         */
        public static class CcBean implements Serializable {

            private String userID;
            private String roomID;
            private String authType;
            private String viewerToken;
            private String viewerCustomUA;

            public String getUserID() {
                return userID;
            }

            public String getRoomID() {
                return roomID;
            }

            public String getAuthType() {
                return authType;
            }

            public String getViewerToken() {
                return viewerToken;
            }

            public String getViewerCustomUA() {
                return viewerCustomUA;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setRoomID(String roomID) {
                this.roomID = roomID;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setViewerToken(String viewerToken) {
                this.viewerToken = viewerToken;
            }

            public void setViewerCustomUA(String viewerCustomUA) {
                this.viewerCustomUA = viewerCustomUA;
            }
        }
    }
}
