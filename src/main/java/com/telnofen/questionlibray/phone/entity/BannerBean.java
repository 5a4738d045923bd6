/*
 * Holds a response made of a status code, a message and a list of picture entries, each entry a
 * flat set of identifiers, image fields, a sort value and an id. Both types are plain mutable
 * holders with no logic: values go in through setters and come back unchanged through getters, and
 * nothing is checked or ordered here.
 */
package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field changes it, and copies serialized earlier stop reading
 * back.
 */
public class BannerBean implements Serializable{

    private int code;
    private String msg;
    /**
     * Null until setPictureList is called. The setter keeps the caller's list itself rather than a
     * copy, so later changes to that list show through the getter.
     */
    private List<PictureListBean> pictureList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Also Serializable, which the outer bean needs if its picture list is to be serialized with
     * elements in it.
     */
    public static class PictureListBean implements Serializable{

        private String cwareID;
        private String typeFlag;
        private String courseEduID;
        private String eduSubjectID;
        private String courseID;
        private String imgstate;
        /**
         * Stored exactly as given; nothing in this class sorts the picture list by it.
         */
        private int sort;
        private String imgurl;
        private String linkurl;
        private int id;
        private String imgname;

        public String getCourseEduID() {
            return courseEduID;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCwareID() {
            return cwareID;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public int getId() {
            return id;
        }

        public String getImgname() {
            return imgname;
        }

        public String getImgstate() {
            return imgstate;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public int getSort() {
            return sort;
        }

        public String getTypeFlag() {
            return typeFlag;
        }

        public void setCourseEduID(String courseEduID) {
            this.courseEduID = courseEduID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCwareID(String cwareID) {
            this.cwareID = cwareID;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgname(String imgname) {
            this.imgname = imgname;
        }

        public void setImgstate(String imgstate) {
            this.imgstate = imgstate;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTypeFlag(String typeFlag) {
            this.typeFlag = typeFlag;
        }
    }
}
