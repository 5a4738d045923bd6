/*
 * Carries a list of appointment call-back records and exposes it through the generic getList of
 * BaseListGsonBean, which is how AppointmentRecordActivity's list base class, typed on this class
 * and ReCallListBean, reaches the rows. Each row is a ReCallListBean made of string fields plus
 * one int callType.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseListGsonBean;

import java.util.List;

public class AppointmentEntity extends BaseListGsonBean<AppointmentEntity.ReCallListBean> {

    /**
     * Backing list for getList; it stays null until set, and getList then also returns null.
     */
    private List<ReCallListBean> reCallList;

    public List<ReCallListBean> getReCallList() {
        return reCallList;
    }

    public void setReCallList(List<ReCallListBean> reCallList) {
        this.reCallList = reCallList;
    }

    /**
     * Bridges the base-class accessor to reCallList by returning the same list instance, so
     * anything that changes the returned list changes this entity's data.
     */
    @Override
    public List<ReCallListBean> getList() {
        return getReCallList();
    }

    /**
     * One record row. Dates and times are kept as the strings that were set, with no parsing or
     * checks, so any formatting is left to the code that displays them.
     */
    public static class ReCallListBean {

        private String callID;
        private String callStatus;
        private String callTime;
        /**
         * callType is the only numeric field and reads as 0 when never set.
         */
        private int callType;
        private String replyContent;
        private String reserveRemark;
        private String reservedDate;
        private String reservedTime;
        private String reservedTimeStr;

        public String getCallID() {
            return callID;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public String getCallTime() {
            return callTime;
        }

        public int getCallType() {
            return callType;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReserveRemark() {
            return reserveRemark;
        }

        public String getReservedDate() {
            return reservedDate;
        }

        public String getReservedTime() {
            return reservedTime;
        }

        public String getReservedTimeStr() {
            return reservedTimeStr;
        }

        public void setCallID(String callID) {
            this.callID = callID;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public void setCallType(int callType) {
            this.callType = callType;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReserveRemark(String reserveRemark) {
            this.reserveRemark = reserveRemark;
        }

        public void setReservedDate(String reservedDate) {
            this.reservedDate = reservedDate;
        }

        public void setReservedTime(String reservedTime) {
            this.reservedTime = reservedTime;
        }

        public void setReservedTimeStr(String reservedTimeStr) {
            this.reservedTimeStr = reservedTimeStr;
        }
    }
}
