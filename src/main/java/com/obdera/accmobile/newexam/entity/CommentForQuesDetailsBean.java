package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The students' comments shown under a question's solution.
 */
public class CommentForQuesDetailsBean implements Serializable {

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment: author, avatar, grade, text and time.
     */
    public static class CommentListBean implements Serializable {

        private String questionID;

        public String getQuestionID() {
            return questionID;
        }

        private String fromName;

        public String getFromName() {
            return fromName;
        }

        private String memImg;

        public String getMemImg() {
            return memImg;
        }

        private String content;

        public String getContent() {
            return content;
        }

        private int gradeCur;

        public int getGradeCur() {
            return gradeCur;
        }

        private String lastTime;

        public String getLastTime() {
            return lastTime;
        }
    }
}
