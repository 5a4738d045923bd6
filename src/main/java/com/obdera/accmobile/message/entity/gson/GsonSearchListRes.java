/*
 * Carries a numeric status code and a list of found users, each with a row number, an ID, a
 * display name and an image string. SearchResultCallback treats code 1 as success and then casts
 * getSearchList() to ArrayList, so whatever fills searchList must store an ArrayList for that path
 * to work.
 */
package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;
import java.util.List;

public class GsonSearchListRes implements Serializable {

    private int code;
    /**
     * Not initialised, so it stays null until set; readers must check before iterating.
     */
    private List<SearchListEntity> searchList;

    public int getCode() {
        return code;
    }

    public List<SearchListEntity> getSearchList() {
        return searchList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSearchList(List<SearchListEntity> searchList) {
        this.searchList = searchList;
    }

    public static class SearchListEntity implements Serializable {
        private int rowNum;
        private String userID;
        private String userName;
        private String memImg;

        public String getMemImg() {
            return memImg;
        }

        public void setMemImg(String memImg) {
            this.memImg = memImg;
        }

        public int getRowNum() {
            return rowNum;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
