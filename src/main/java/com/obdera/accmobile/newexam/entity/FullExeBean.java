/*
 * Holds a status code and a list of CenterListBean entries. Each entry describes one center with
 * two image strings, int IDs for center, board, subject and education subject, a name, a goldCnt
 * count, a column type string, and three int flags: isFree, isAllow and isBuy. The flags are plain
 * ints; this code gives no meaning to particular values and keeps no rule between them. Both
 * classes are Serializable, and their accessors only store and return fields.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class FullExeBean implements Serializable {


    private int code;
    /**
     * Stays null until setCenterList is called; the getter hands out the stored reference itself.
     */
    private List<CenterListBean> centerList;

    public int getCode() {
        return code;
    }

    public List<CenterListBean> getCenterList() {
        return centerList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCenterList(List<CenterListBean> centerList) {
        this.centerList = centerList;
    }

    /**
     * One center entry; any field never set keeps 0 or null.
     */
    public static class CenterListBean implements Serializable {

        private String centerImg;
        private String idenImg;
        private int centerID;
        private int boardID;
        private int subjectID;
        /**
         * eduSubjectID is an int in this class, so a textual subject ID must be converted before
         * calling setEduSubjectID.
         */
        private int eduSubjectID;
        private String centerName;
        private int goldCnt;
        private String columnType;
        /**
         * isFree and isAllow are stored independently, so any combination of values can be set.
         */
        private int isFree;
        private int isAllow;

        /**
         * isBuy behaves like the other flags; it defaults to 0 when never set.
         */
        private int isBuy;

        public String getCenterImg() {
            return centerImg;
        }

        public String getIdenImg() {
            return idenImg;
        }

        public int getCenterID() {
            return centerID;
        }

        public int getBoardID() {
            return boardID;
        }

        public int getSubjectID() {
            return subjectID;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public String getCenterName() {
            return centerName;
        }

        public int getGoldCnt() {
            return goldCnt;
        }

        public String getColumnType() {
            return columnType;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getIsAllow() {
            return isAllow;
        }

        public void setCenterImg(String centerImg) {
            this.centerImg = centerImg;
        }

        public void setIdenImg(String idenImg) {
            this.idenImg = idenImg;
        }

        public void setCenterID(int centerID) {
            this.centerID = centerID;
        }

        public void setBoardID(int boardID) {
            this.boardID = boardID;
        }

        public void setSubjectID(int subjectID) {
            this.subjectID = subjectID;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setCenterName(String centerName) {
            this.centerName = centerName;
        }

        public void setGoldCnt(int goldCnt) {
            this.goldCnt = goldCnt;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setIsAllow(int isAllow) {
            this.isAllow = isAllow;
        }
    }
}
