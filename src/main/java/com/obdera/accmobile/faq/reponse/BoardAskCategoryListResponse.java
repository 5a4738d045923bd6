/*
 * Holds an integer code and a list of category entries, each tying a category ID, name and type to
 * a board ID and a list ID. All state lives in private fields that are read and written only
 * through matching getters and setters, with no checks or derived values.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

public class BoardAskCategoryListResponse implements Serializable {
    private int code;
    /**
     * Null until setMyQueList is called. The setter keeps the list reference it is given rather
     * than a copy, so later changes to that list show through getMyQueList.
     */
    private List<MyQueListBean> myQueList;

    public int getCode() {
        return code;
    }

    public List<MyQueListBean> getMyQueList() {
        return myQueList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMyQueList(List<MyQueListBean> myQueList) {
        this.myQueList = myQueList;
    }


    public static class MyQueListBean implements Serializable {
        private int boardID;
        private int categoryID;
        private String categoryName;
        private int categoryType;
        private int listID;

        public int getBoardID() {
            return boardID;
        }

        public int getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public int getListID() {
            return listID;
        }

        public void setBoardID(int boardID) {
            this.boardID = boardID;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public void setListID(int listID) {
            this.listID = listID;
        }
    }
}
