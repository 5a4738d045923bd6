/*
 * Holds the answer to an upgrade lookup: a success flag, an error code and message, and a list of
 * ResultBean entries. Each ResultBean holds ids, a price and a count as Strings, a list of
 * CanUpgradeClassesListBean choices, and selectPosition, an int that starts at -1. Every setter
 * stores its argument as given and every getter returns it, so lists are shared with the caller,
 * not copied. No method checks its input or relates one field to another.
 */
package com.obdera.accmobile.coursenew.entity;

import java.util.List;

public class CourseUpgradeBean {

    private boolean success;
    /**
     * errorCode and errorMsg are independent of success; setting success to true does not clear
     * them.
     */
    private String errorCode;
    private String errorMsg;
    private List<ResultBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ResultBean {

        private String courseEduID;
        private String courseid;
        private String detailId;
        private String eduSubjectID;
        private String memberId;
        /**
         * Numbers such as num and price are kept as Strings, so arithmetic or sorting needs an
         * explicit parse, and Integer.parseInt throws NumberFormatException on null or non-numeric
         * text.
         */
        private String num;
        private String paycourseid;
        private String price;
        private String selCourseTitle;
        private String selEduSubjectName;
        private String uid;
        /**
         * Replacing this list through setCanUpgradeClassesList leaves selectPosition as it was.
         */
        private List<CanUpgradeClassesListBean> canUpgradeClassesList;
        /**
         * Starts at -1, which is not a valid index into any list, so code that reads it as an
         * index into canUpgradeClassesList must test for it first; with 3 choices the valid values
         * are 0, 1 and 2.
         */
        private int selectPosition = -1;

        public List<CanUpgradeClassesListBean> getCanUpgradeClassesList() {
            return canUpgradeClassesList;
        }

        public String getCourseEduID() {
            return courseEduID;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNum() {
            return num;
        }

        public String getPaycourseid() {
            return paycourseid;
        }

        public String getPrice() {
            return price;
        }

        public String getSelCourseTitle() {
            return selCourseTitle;
        }

        public String getSelEduSubjectName() {
            return selEduSubjectName;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public String getUid() {
            return uid;
        }

        public void setCanUpgradeClassesList(List<CanUpgradeClassesListBean> canUpgradeClassesList) {
            this.canUpgradeClassesList = canUpgradeClassesList;
        }

        public void setCourseEduID(String courseEduID) {
            this.courseEduID = courseEduID;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPaycourseid(String paycourseid) {
            this.paycourseid = paycourseid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelCourseTitle(String selCourseTitle) {
            this.selCourseTitle = selCourseTitle;
        }

        public void setSelEduSubjectName(String selEduSubjectName) {
            this.selEduSubjectName = selEduSubjectName;
        }

        /**
         * No range check: any int is stored, including values at or past the size of
         * canUpgradeClassesList.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Static nested choice entry. Each entry carries both courseid and oldCourseId, and both
         * are text.
         */
        public static class CanUpgradeClassesListBean {

            private String courseid;
            private String eduSubjectName;
            private String oldCourseId;
            /**
             * This price belongs to the choice and is separate from the enclosing ResultBean's own
             * price; nothing relates the two.
             */
            private String price;
            private String productid;
            private String selCourseTitle;

            public String getCourseid() {
                return courseid;
            }

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public String getOldCourseId() {
                return oldCourseId;
            }

            public String getPrice() {
                return price;
            }

            public String getProductid() {
                return productid;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public void setOldCourseId(String oldCourseId) {
                this.oldCourseId = oldCourseId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }
        }
    }
}
