/*
 * Top level of a nested record structure: its list of GuidListItem leads to StudyVideoItem, then
 * VideoStrItem, then RecordTimeBean segments.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

import java.util.List;

public class MultiRecordJsonBean {
    private List<GuidListItem> guidList;

    public List<GuidListItem> getGuidList() {
        return guidList;
    }

    public void setGuidList(List<GuidListItem> guidList) {
        this.guidList = guidList;
    }
}
