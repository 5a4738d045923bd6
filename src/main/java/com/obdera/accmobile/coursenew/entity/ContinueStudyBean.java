/*
 * Mutable data tree for a list of courses. A top-level holder keeps retry and success flags and a
 * list of ResultBean. Each ResultBean groups XbxxCourseListBean entries under a courseEduId and
 * courseEduName, and each entry may carry ApplyTypeListBean name and value pairs. Every class has
 * only an implicit no-argument constructor and get/set pairs that store and return values as
 * given, with no defaults or checks. Unset fields keep Java defaults: null for Strings and lists,
 * false for the booleans and 0 for the longs.
 */
package com.obdera.accmobile.coursenew.entity;

import java.util.List;

/**
 * 可续报课程列表的实体类
 */

public class ContinueStudyBean {

    /**
     * retry and success are primitives, so a value that was never set reads as false and cannot be
     * told apart from an explicit false.
     */
    private boolean retry;
    private boolean success;
    /**
     * result may be null or empty; getResult returns this same list, so changes made through the
     * returned list change the bean.
     */
    private List<ResultBean> result;

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * setSuccess only stores the flag; it does not touch retry or result.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The list is stored by reference; null is accepted.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so instances exist without an outer ContinueStudyBean and can be built
     * on their own.
     */
    public static class ResultBean {

        /**
         * Spelled courseEduId here but courseEduID in XbxxCourseListBean; each casing has its own
         * field and accessors.
         */
        private String courseEduId;
        private String courseEduName;
        /**
         * May be null; no empty list is created on construction.
         */
        private List<XbxxCourseListBean> xbxxCourseList;

        public String getCourseEduId() {
            return courseEduId;
        }

        /**
         * Stores the id as given, with no trimming or validation.
         */
        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        /**
         * Returns the stored list as is, so callers must be ready for null.
         */
        public List<XbxxCourseListBean> getXbxxCourseList() {
            return xbxxCourseList;
        }

        public void setXbxxCourseList(List<XbxxCourseListBean> xbxxCourseList) {
            this.xbxxCourseList = xbxxCourseList;
        }

        /**
         * One entry of a group, with 42 fields: 38 Strings, three longs and the applyTypeList.
         * Values such as nowPrice, isContinue and closeDate are all kept as raw text, so any
         * numeric or yes/no use needs parsing by the caller.
         */
        public static class XbxxCourseListBean {

            private String applyId;
            private String applyType;
            private String classId;
            /**
             * closeDate is a String while endDate below is a long, so the two are stored in
             * different forms and cannot be compared directly.
             */
            private String closeDate;
            /**
             * courseEduID and courseEduName here are separate from the values on the enclosing
             * ResultBean; nothing keeps them in step.
             */
            private String courseEduID;
            private String courseEduName;
            private String courseId;
            /**
             * endDate reads 0 until set, as do memberUpdateTime and applyTime.
             */
            private long endDate;
            /**
             * isContinue, isLianBao and payed are Strings rather than booleans, so checks have to
             * compare text and handle null.
             */
            private String isContinue;
            private String linkId;
            private long memberUpdateTime;
            /**
             * nowPrice is text; no numeric form is kept.
             */
            private String nowPrice;
            private String nowSelCourseTitle;
            private String nowSelEduSubjectName;
            /**
             * operateStatus is free text; the bean places no limits on its values.
             */
            private String operateStatus;
            private String payCourseID;
            private String title;
            private String isLianBao;
            private String refundTypeId;
            private String raPayCourseId;
            /**
             * The now, new and next course fields are independent Strings; setting one does not
             * touch the others.
             */
            private String newCourseEduName;
            private String newSelCourseTitle;
            private String newSelEduSubjectName;
            /**
             * getDefultOpenCourse and setDefultOpenCourse use this same spelling, as
             * getRefundRecore does for refundRecore.
             */
            private String defultOpenCourse;
            private String nextCourseid;
            private String nextCourseName;
            private String refundRecore;
            /**
             * raProveType, proveType and proveValue are plain Strings with no link enforced
             * between them.
             */
            private String raProveType;
            private String proveType;
            private String proveValue;
            /**
             * applyTypeList may be null; getApplyTypeList hands back this same list.
             */
            private List<ApplyTypeListBean> applyTypeList;
            private String eduSubjectName;
            private String eduSubjectID;
            private String courseMiddle;
            /**
             * applyTypeStr is a separate String from applyTypeList; neither setter updates the
             * other.
             */
            private String applyTypeStr;
            private String payed;
            private String selectType;
            private String provinceIDStr;
            /**
             * operateTime is a String while applyTime below is a long, so the two cannot be
             * compared directly.
             */
            private String operateTime;
            private long applyTime;
            private String nowCourseEduName;
            private String dealStatus;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getApplyType() {
                return applyType;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getCloseDate() {
                return closeDate;
            }

            public void setCloseDate(String closeDate) {
                this.closeDate = closeDate;
            }

            public String getCourseEduID() {
                return courseEduID;
            }

            public void setCourseEduID(String courseEduID) {
                this.courseEduID = courseEduID;
            }

            public String getCourseEduName() {
                return courseEduName;
            }

            public void setCourseEduName(String courseEduName) {
                this.courseEduName = courseEduName;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            /**
             * Returns 0 when no value was set.
             */
            public long getEndDate() {
                return endDate;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public String getIsContinue() {
                return isContinue;
            }

            public void setIsContinue(String isContinue) {
                this.isContinue = isContinue;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public long getMemberUpdateTime() {
                return memberUpdateTime;
            }

            public void setMemberUpdateTime(long memberUpdateTime) {
                this.memberUpdateTime = memberUpdateTime;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(String nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getNowSelCourseTitle() {
                return nowSelCourseTitle;
            }

            public void setNowSelCourseTitle(String nowSelCourseTitle) {
                this.nowSelCourseTitle = nowSelCourseTitle;
            }

            public String getNowSelEduSubjectName() {
                return nowSelEduSubjectName;
            }

            public void setNowSelEduSubjectName(String nowSelEduSubjectName) {
                this.nowSelEduSubjectName = nowSelEduSubjectName;
            }

            public String getOperateStatus() {
                return operateStatus;
            }

            public void setOperateStatus(String operateStatus) {
                this.operateStatus = operateStatus;
            }

            public String getPayCourseID() {
                return payCourseID;
            }

            public void setPayCourseID(String payCourseID) {
                this.payCourseID = payCourseID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIsLianBao() {
                return isLianBao;
            }

            public void setIsLianBao(String isLianBao) {
                this.isLianBao = isLianBao;
            }

            public String getRefundTypeId() {
                return refundTypeId;
            }

            public void setRefundTypeId(String refundTypeId) {
                this.refundTypeId = refundTypeId;
            }

            public String getRaPayCourseId() {
                return raPayCourseId;
            }

            public void setRaPayCourseId(String raPayCourseId) {
                this.raPayCourseId = raPayCourseId;
            }

            public String getNewCourseEduName() {
                return newCourseEduName;
            }

            public void setNewCourseEduName(String newCourseEduName) {
                this.newCourseEduName = newCourseEduName;
            }

            public String getNewSelCourseTitle() {
                return newSelCourseTitle;
            }

            public void setNewSelCourseTitle(String newSelCourseTitle) {
                this.newSelCourseTitle = newSelCourseTitle;
            }

            public String getNewSelEduSubjectName() {
                return newSelEduSubjectName;
            }

            public void setNewSelEduSubjectName(String newSelEduSubjectName) {
                this.newSelEduSubjectName = newSelEduSubjectName;
            }

            public String getDefultOpenCourse() {
                return defultOpenCourse;
            }

            public void setDefultOpenCourse(String defultOpenCourse) {
                this.defultOpenCourse = defultOpenCourse;
            }

            public String getNextCourseid() {
                return nextCourseid;
            }

            public void setNextCourseid(String nextCourseid) {
                this.nextCourseid = nextCourseid;
            }

            public String getNextCourseName() {
                return nextCourseName;
            }

            public void setNextCourseName(String nextCourseName) {
                this.nextCourseName = nextCourseName;
            }

            public String getRefundRecore() {
                return refundRecore;
            }

            public void setRefundRecore(String refundRecore) {
                this.refundRecore = refundRecore;
            }

            public String getRaProveType() {
                return raProveType;
            }

            public void setRaProveType(String raProveType) {
                this.raProveType = raProveType;
            }

            public String getProveType() {
                return proveType;
            }

            public void setProveType(String proveType) {
                this.proveType = proveType;
            }

            public String getProveValue() {
                return proveValue;
            }

            public void setProveValue(String proveValue) {
                this.proveValue = proveValue;
            }

            /**
             * The returned list is the stored instance, not a copy.
             */
            public List<ApplyTypeListBean> getApplyTypeList() {
                return applyTypeList;
            }

            /**
             * Stores the given list by reference; null is accepted.
             */
            public void setApplyTypeList(List<ApplyTypeListBean> applyTypeList) {
                this.applyTypeList = applyTypeList;
            }

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public String getEduSubjectID() {
                return eduSubjectID;
            }

            public void setEduSubjectID(String eduSubjectID) {
                this.eduSubjectID = eduSubjectID;
            }

            public String getCourseMiddle() {
                return courseMiddle;
            }

            public void setCourseMiddle(String courseMiddle) {
                this.courseMiddle = courseMiddle;
            }

            public String getApplyTypeStr() {
                return applyTypeStr;
            }

            public void setApplyTypeStr(String applyTypeStr) {
                this.applyTypeStr = applyTypeStr;
            }

            public String getDealStatus() {
                return dealStatus;
            }

            /**
             * Stores the value without checking it; null is accepted.
             */
            public void setDealStatus(String dealStatus) {
                this.dealStatus = dealStatus;
            }



            /**
             * Static nested class inside XbxxCourseListBean that holds one name and value pair as
             * Strings, both null until set.
             */
            public static class ApplyTypeListBean {

                private String applyTypeName;
                private String applyTypeValue;

                public String getApplyTypeName() {
                    return applyTypeName;
                }

                public void setApplyTypeName(String applyTypeName) {
                    this.applyTypeName = applyTypeName;
                }

                public String getApplyTypeValue() {
                    return applyTypeValue;
                }

                public void setApplyTypeValue(String applyTypeValue) {
                    this.applyTypeValue = applyTypeValue;
                }
            }

            /**
             * From here the accessors belong to XbxxCourseListBean again; ApplyTypeListBean ended
             * at the brace above.
             */
            public String getSelectType() {
                return selectType;
            }

            public void setSelectType(String selectType) {
                this.selectType = selectType;
            }

            public String getPayed() {
                return payed;
            }

            public void setPayed(String payed) {
                this.payed = payed;
            }

            public String getProvinceIDStr() {
                return provinceIDStr;
            }

            public void setProvinceIDStr(String provinceIDStr) {
                this.provinceIDStr = provinceIDStr;
            }

            /**
             * Returns 0 when no value was set.
             */
            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public String getNowCourseEduName() {
                return nowCourseEduName;
            }

            public void setNowCourseEduName(String nowCourseEduName) {
                this.nowCourseEduName = nowCourseEduName;
            }
        }
    }
}
