/*
 * Represents one node of a catalog tree. It holds a name, a link, a type, and a child list
 * ExpandItem of the same class, so nesting can go to any depth. It also carries boolean flags for
 * expand, free, bought and exam state, plus chapter and section ids. The flags are independent of
 * each other and of the child list; no method keeps them consistent.
 */
package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;
import java.util.List;

public class CatalogItemTwo implements Serializable {

    /**
     * The three level constants are 1, 2 and 3, but setType accepts any int without checking.
     */
    public static final int TYPE_OF_ONE = 1;
    public static final int TYPE_OF_TWO = 2;
    public static final int TYPE_OF_THREE = 3;

    private String name;
    private String link;
    private int type;
    /**
     * Null until setExpandItem is called, and stored by reference. For the node to serialize, the
     * list and every child in it must be Serializable.
     */
    private List<CatalogItemTwo> ExpandItem; // next stage
    /**
     * Kept apart from ExpandItem, so a node can be marked expandable with a null or empty child
     * list, or the reverse.
     */
    private boolean expandable = false; // can or not expand
    private boolean isExpand = false; // be expanded or not
    private boolean showFree = false; // display free
    private boolean isBuy = false; // bought or not
    private boolean examAble = false;
    private boolean hasExam = false; // exist exam or not
    /**
     * These three start as empty strings, so their getters return null only if a setter was given
     * null.
     */
    private String chapterID = "";
    private String sectionId = "";
    private String chapterName = "";

    public String getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<CatalogItemTwo> getExpandItem() {
        return ExpandItem;
    }

    /**
     * Maps a null link to "" so callers can use the result without a null check; any non-null
     * value is returned unchanged.
     */
    public String getLink() {
        return link == null ? "" : link;
    }

    public String getName() {
        return name;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getType() {
        return type;
    }

    /**
     * The getter isBuy and setter setBuy give the bean property name buy, not isBuy.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public boolean isExamAble() {
        return examAble;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isHasExam() {
        return hasExam;
    }

    public boolean isShowFree() {
        return showFree;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this node.
     */
    public void setExpandItem(List<CatalogItemTwo> list) {
        ExpandItem = list;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setHasExam(boolean hasExam) {
        this.hasExam = hasExam;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setShowFree(boolean showFree){
		this.showFree = showFree;
	}
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Spelled with a lower-case e after "set"; callers must use this exact name.
     */
    public void setexamAble(boolean examAble) {
        this.examAble = examAble;
    }

}
