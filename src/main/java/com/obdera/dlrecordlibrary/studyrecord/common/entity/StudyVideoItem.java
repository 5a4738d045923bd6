/*
 * Wraps the list of VideoStrItem entries for one GuidListItem.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

import java.util.List;

public class StudyVideoItem {
    private List<VideoStrItem> videoStr;

    public List<VideoStrItem> getVideoStr() {
        return videoStr;
    }

    public void setVideoStr(List<VideoStrItem> videoStr) {
        this.videoStr = videoStr;
    }

}
