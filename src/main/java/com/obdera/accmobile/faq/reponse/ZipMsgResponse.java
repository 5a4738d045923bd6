package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;

/**
 * Reply describing one downloadable material package: code 1 means zipMap holds its file.
 */
public class ZipMsgResponse implements Serializable {

    private int code;
    private String msg;
    private ZipMapBean zipMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ZipMapBean getZipMap() {
        return zipMap;
    }

    public void setZipMap(ZipMapBean zipMap) {
        this.zipMap = zipMap;
    }

    /**
     * The package file: its download address, name, size in bytes and the course it belongs to.
     */
    public static class ZipMapBean implements Serializable {
        private String filePath;
        private String fileName;
        private int fileSize;
        private String courseEduName;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }
    }
}
