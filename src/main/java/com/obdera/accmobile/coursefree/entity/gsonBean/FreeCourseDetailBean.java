/*
 * Gathers the parts of one course-detail result into a single object: an int code, one
 * ContinueEduBean, one CourseDetailBean and one NoPaperBean. It also holds lists of EBookListBean,
 * FreeCourseListBean and PaperBookListBean entries, each behind a plain getter and setter.
 */
package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;
import java.util.List;

public class FreeCourseDetailBean implements Serializable {

    /**
     * code is a primitive, so it reads 0 until set, whatever a real code would be.
     */
    private int code;

    private ContinueEduBean continuEdu;

    private CourseDetailBean courseDetail;

    /**
     * The list setters keep the caller's reference and the getters return that same reference, so
     * a change made on either side shows on the other. Any list that was never set reads as null,
     * not as an empty list.
     */
    private List<EBookListBean> ebookList;

    private List<FreeCourseListBean> freeCourseList;

    private NoPaperBean noPaper;

    private List<PaperBookListBean> paperbookList;

    public int getCode() {
        return code;
    }

    public ContinueEduBean getContinuEdu() {
        return continuEdu;
    }

    public CourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    public List<EBookListBean> getEbookList() {
        return ebookList;
    }

    public List<FreeCourseListBean> getFreeCourseList() {
        return freeCourseList;
    }

    public NoPaperBean getNoPaper() {
        return noPaper;
    }

    public List<PaperBookListBean> getPaperbookList() {
        return paperbookList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContinuEdu(ContinueEduBean continuEdu) {
        this.continuEdu = continuEdu;
    }

    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setEbookList(List<EBookListBean> ebookList) {
        this.ebookList = ebookList;
    }

    public void setFreeCourseList(List<FreeCourseListBean> freeCourseList) {
        this.freeCourseList = freeCourseList;
    }

    public void setNoPaper(NoPaperBean noPaper) {
        this.noPaper = noPaper;
    }

    public void setPaperbookList(List<PaperBookListBean> paperbookList) {
        this.paperbookList = paperbookList;
    }
}
