package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The chapter list of a subject as the chapter API returns it.
 */
public class ChapterListBean implements Serializable {

    private String courseID;

    public String getCourseID() {
        return courseID;
    }

    private List<ChapterListItemBean> getChapterList;

    public List<ChapterListItemBean> getGetChapterList() {
        return getChapterList;
    }
}
