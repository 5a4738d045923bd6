package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The knowledge points of a chapter as the chapter-points API returns them.
 */
public class ChapterPointBean implements Serializable {

    private List<ChapterPointItemBean> getChapterPoints;

    public List<ChapterPointItemBean> getGetChapterPoints() {
        return getChapterPoints;
    }
}
