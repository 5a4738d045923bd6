/*
 * Pairs a guid with one StudyVideoItem, as a single entry in a MultiRecordJsonBean's list.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

public class GuidListItem {
    private String guid;
    private StudyVideoItem studyVideoJson;

    public String getGuid() {
        return guid;
    }

    public StudyVideoItem getStudyVideoJson() {
        return studyVideoJson;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setStudyVideoJson(StudyVideoItem studyVideoJson) {
        this.studyVideoJson = studyVideoJson;
    }

}
