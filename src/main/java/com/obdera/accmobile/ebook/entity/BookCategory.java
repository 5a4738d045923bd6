package com.obdera.accmobile.ebook.entity;

import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;

import java.io.Serializable;
import java.util.List;

/**
 * A column (category) of the book city: its ids, names, icon and kind ("shopFree" for free books),
 * and the book lists once loaded, kept so a rebound column need not load them again.
 */
public class BookCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryID;
    private String courseEduID;
    private String className;
    private String modulName;
    private String columnType;
    private String img;
    private transient List<FreeBookClassifyDetails.FreeShopListBean> freeShopListBeanList;
    private transient List<SubjectBooks.BookListInfoBean> bookListInfoBeanList;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCourseEduID() {
        return courseEduID;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /** The column's title. */
    public String getModulName() {
        return modulName;
    }

    public void setModulName(String modulName) {
        this.modulName = modulName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<FreeBookClassifyDetails.FreeShopListBean> getFreeShopListBeanList() {
        return freeShopListBeanList;
    }

    public void setFreeShopListBeanList(List<FreeBookClassifyDetails.FreeShopListBean> freeShopListBeanList) {
        this.freeShopListBeanList = freeShopListBeanList;
    }

    public List<SubjectBooks.BookListInfoBean> getBookListInfoBeanList() {
        return bookListInfoBeanList;
    }

    public void setBookListInfoBeanList(List<SubjectBooks.BookListInfoBean> bookListInfoBeanList) {
        this.bookListInfoBeanList = bookListInfoBeanList;
    }
}
