package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： feeds tab 获取名师实体Bean
 **/
public class FeedsTabFamousTeacherInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    private List<FeedsTabFamousTeacherInfoItem> result;
    private String retry;
    private String success;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<FeedsTabFamousTeacherInfoItem> getResult() {
        return this.result;
    }

    public String getRetry() {
        return this.retry;
    }

    public String getSuccess() {
        return this.success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<FeedsTabFamousTeacherInfoItem> result) {
        this.result = result;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * One teacher: name, introduction, photo and the page that presents the teacher. Also filled
     * from the data array of a famous-teacher entry in HomeRecommentResult.
     */
    public static class FeedsTabFamousTeacherInfoItem implements Serializable {
        private String name;
        private String content;
        private String image;
        private String path;

        public String getName() {
            return this.name;
        }

        public String getContent() {
            return this.content;
        }

        public String getImage() {
            return this.image;
        }

        public String getPath() {
            return this.path;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
