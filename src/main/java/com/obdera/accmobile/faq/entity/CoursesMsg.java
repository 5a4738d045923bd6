/*
 * Describes one course: an id, a name, an ordering string and the list of SubjectList entries
 * under it. The setters store values as given and the getters return the same references, so the
 * course and its caller share one subject list.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;
import java.util.List;

public class CoursesMsg implements Serializable {

    private String courseEduID;//课程教学id
    private String courseEduName;//课程名
    private String majorSeqence;
    /**
     * Null until setSubjectLists is called, and getSubjectLists does not guard against that.
     */
    private List<SubjectList> subjectLists;//子科目

    public String getCourseEduID() {
        return courseEduID;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    public String getMajorSeqence() {
        return majorSeqence;
    }

    public List<SubjectList> getSubjectLists() {
        return subjectLists;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setCourseEduName(String courseEduName) {
        this.courseEduName = courseEduName;
    }

    public void setMajorSeqence(String majorSeqence) {
        this.majorSeqence = majorSeqence;
    }

    public void setSubjectLists(List<SubjectList> subjectLists) {
        this.subjectLists = subjectLists;
    }
}
