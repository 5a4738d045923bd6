/*
 * Holds one response made of code, msg and testTime strings, a classID, a DetailEntity with a
 * class date and time span, and a QrcodeDateMapEntity with a courseID and a dl string. The nested
 * objects are reached only through getDetail and getQrcodeDateMap. Either may be null until set,
 * so callers must check before reading their fields.
 */
package com.obdera.accmobile.school.entity.gson;

public class QRData {

    private String code;
    private String testTime;
    private String msg;
    private DetailEntity detail;
    /**
     * Kept apart from the classID inside detail; nothing here keeps the two in step, so they can
     * differ.
     */
    private String classID;
    private QrcodeDateMapEntity qrcodeDateMap;

    public String getClassID() {
        return classID;
    }

    public String getCode() {
        return code;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public QrcodeDateMapEntity getQrcodeDateMap() {
        return qrcodeDateMap;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQrcodeDateMap(QrcodeDateMapEntity qrcodeDateMap) {
        this.qrcodeDateMap = qrcodeDateMap;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    /**
     * All four fields are Strings, and no date or time parsing happens here.
     */
    public static class DetailEntity {

        private String beginTime;
        private String endTime;
        private String classDate;
        private String classID;

        public String getBeginTime() {
            return beginTime;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getClassID() {
            return classID;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Both values are plain Strings with no checks. courseID here is separate from both classID
     * fields above.
     */
    public static class QrcodeDateMapEntity {

        private String dl;
        private String courseID;

        public String getCourseID() {
            return courseID;
        }

        public String getDl() {
            return dl;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setDl(String dl) {
            this.dl = dl;
        }
    }
}
