/*
 * A mutable bean for one subject and the SelectCourse items chosen under it, with selection and
 * deletion flags. Equality and hashing use only the subject ID and name, so two instances with
 * different course lists or flags still compare equal.
 */
package com.obdera.accmobile.shopping.bean;

import java.util.List;

public class SubjectCourse {

    private String courseEduID;

    private boolean deleted;

    private List<SelectCourse> selectCourses;

    private boolean selected;

    private String subjectID;

    private String subjectName;

    @Override
    public boolean equals(Object o) {
        boolean flag = true;
        if (this != o) {
            // Requires the exact class, so a subclass instance never equals a SubjectCourse.
            if (o == null || o.getClass() != (com.obdera.accmobile.shopping.bean.SubjectCourse.class)) {
                return false;
            }
            com.obdera.accmobile.shopping.bean.SubjectCourse s = (com.obdera.accmobile.shopping.bean.SubjectCourse) o;
            if (!s.subjectID.equals(subjectID) || !s.subjectName.equals(subjectName)) {
                return false;
            }
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // A null field hashes to 0, and the 31 multiplier combines the same two fields that equals
        // compares.
        int result = subjectID != null ? subjectID.hashCode() : 0;
        result = 31 * result + (subjectName != null ? subjectName.hashCode() : 0);
        return result;
    }

    public String getCourseEduID() {
        return courseEduID;
    }

    public List<SelectCourse> getSelectCourses() {
        return selectCourses;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns true as soon as any course has product type "1"; a null or empty list, or no such
     * entry, gives false.
     */
    public boolean isCourse() {
        if (selectCourses == null) {
            return false;
        }
        for (SelectCourse selectCourse : selectCourses) {
            if ("1".equals(selectCourse.getProductType())) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getSelectCourses and isCourse.
     */
    public void setSelectCourses(List<SelectCourse> selectCourses) {
        this.selectCourses = selectCourses;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
