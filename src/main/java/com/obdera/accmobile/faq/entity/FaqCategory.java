/*
 * Describes one category that can be chosen when asking a question. It has its own id, a board id,
 * a second board id field, a name and a type, all Strings stored and returned as given.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

public class FaqCategory implements Serializable {

    private String baseBoradID;
    private String boardID;
    /**
     * A String here, while Faq stores categoryID as an int.
     */
    private String categoryID;
    private String categoryName;
    private String categoryType;

    public String getBaseBoradID() {
        return baseBoradID;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setBaseBoradID(String baseBoradID) {
        this.baseBoradID = baseBoradID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
