/*
 * Three nested levels of plain mutable holders. The outer object carries success and retry flags
 * and one ResultBean. ResultBean carries a refund text and three lists of FillInbean entries, and
 * each FillInbean may carry its own list of ShowValueListBean id/value pairs. No member computes
 * anything or checks its input: every getter returns the stored reference and every setter
 * replaces it, so changing a list read from here changes it inside the holder too. Unset fields
 * stay null, or false for the two flags, so callers must check the result and each list before
 * walking them.
 */
package com.obdera.accmobile.coursenew.entity;

import java.util.List;

public class ContinueStudyFillInBean {

    /**
     * Null until setResult is called. It is independent of success, so a true isSuccess does not
     * guarantee a non-null result and the two must be checked separately.
     */
    private ResultBean result;
    private boolean success;
    /**
     * Independent of success: both flags start false and only their own setters change them.
     */
    private boolean retry;

    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * Static nested, so instances can be created with new ContinueStudyFillInBean.ResultBean() and
     * no enclosing object.
     */
    public static class ResultBean {

        private String refundInfoStr;
        /**
         * The three lists share the element type FillInbean, and only the field they sit in tells
         * them apart, so a consumer must pick the right getter for each group of entries.
         */
        private List<FillInbean> applyCourseScoreList;
        private List<FillInbean> applyInfoList;
        private List<FillInbean> bankApplyInfoList;

        public List<FillInbean> getApplyCourseScoreList() {
            return applyCourseScoreList;
        }

        public List<FillInbean> getApplyInfoList() {
            return applyInfoList;
        }

        public List<FillInbean> getBankApplyInfoList() {
            return bankApplyInfoList;
        }

        public String getRefundInfoStr() {
            return refundInfoStr;
        }


        public void setApplyCourseScoreList(List<FillInbean> applyCourseScoreList) {
            this.applyCourseScoreList = applyCourseScoreList;
        }

        public void setApplyInfoList(List<FillInbean> applyInfoList) {
            this.applyInfoList = applyInfoList;
        }

        public void setBankApplyInfoList(List<FillInbean> bankApplyInfoList) {
            this.bankApplyInfoList = bankApplyInfoList;
        }

        public void setRefundInfoStr(String refundInfoStr) {
            this.refundInfoStr = refundInfoStr;
        }

        /**
         * Every field is a String or a list, including ifModify and ifRequired, so any flag-like
         * value must be compared as text; null means the field was never set.
         */
        public static class FillInbean {

            private String area;
            private String courseName;
            private String ifModify;
            private String ifRequired;
            private String inputHintValue;
            private String inputKey;
            private String otherValue;
            private String proveValue;
            private String serviceMessage;
            private String showName;
            private String showType;
            private String showValue;
            /**
             * Optional per-entry list of id/value pairs. It stays null unless setShowValueList is
             * called, so code reading it needs a null check even when showValue is set.
             */
            private List<ShowValueListBean> showValueList;

            public String getArea() {
                return area;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getIfModify() {
                return ifModify;
            }

            public String getIfRequired() {
                return ifRequired;
            }

            public String getInputHintValue() {
                return inputHintValue;
            }

            public String getInputKey() {
                return inputKey;
            }

            public String getOtherValue() {
                return otherValue;
            }

            public String getProveValue() {
                return proveValue;
            }

            public String getServiceMessage() {
                return serviceMessage;
            }

            public String getShowName() {
                return showName;
            }

            public String getShowType() {
                return showType;
            }

            public String getShowValue() {
                return showValue;
            }

            public List<ShowValueListBean> getShowValueList() {
                return showValueList;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setIfModify(String ifModify) {
                this.ifModify = ifModify;
            }

            public void setIfRequired(String ifRequired) {
                this.ifRequired = ifRequired;
            }

            public void setInputHintValue(String inputHintValue) {
                this.inputHintValue = inputHintValue;
            }

            public void setInputKey(String inputKey) {
                this.inputKey = inputKey;
            }

            public void setOtherValue(String otherValue) {
                this.otherValue = otherValue;
            }

            public void setProveValue(String proveValue) {
                this.proveValue = proveValue;
            }

            public void setServiceMessage(String serviceMessage) {
                this.serviceMessage = serviceMessage;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

            public void setShowValueList(List<ShowValueListBean> showValueList) {
                this.showValueList = showValueList;
            }

            /**
             * The id and value are kept as two separate Strings with no link between them beyond
             * sharing this object, and duplicate pairs in the enclosing list are kept as given.
             */
            public static class ShowValueListBean {
                private String id;
                private String value;

                public String getId() {
                    return id;
                }

                public String getValue() {
                    return value;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
