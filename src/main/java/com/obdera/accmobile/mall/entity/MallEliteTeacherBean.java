package com.obdera.accmobile.mall.entity;

import java.util.List;

/**
 * 名师推荐接口bean：老师的头像、姓名、介绍、详情页地址及所教科目
 */
public class MallEliteTeacherBean {

    private String errorCode;
    private String errorMsg;
    private boolean success;
    /**
     * May be null when the response has no result field.
     */
    private List<ResultBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String image;
        private String content;
        private String path;
        private List<SubjectInfoBean> subjectInfo;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }

        public List<SubjectInfoBean> getSubjectInfo() {
            return subjectInfo;
        }

        public static class SubjectInfoBean {
            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
