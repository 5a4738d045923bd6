package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the students' comments on a question as the comment API returns it; code "1" is success.
 */
public class MoreCommentData implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment with its author, grade, like and reply counts, and the first replies shown under it.
     */
    public static class CommentListBean implements Serializable {

        private int commentID;

        public int getCommentID() {
            return commentID;
        }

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

        private int replyCount;

        public int getReplyCount() {
            return replyCount;
        }

        private int fabulousCount;

        public int getFabulousCount() {
            return fabulousCount;
        }

        public void setFabulousCount(int fabulousCount) {
            this.fabulousCount = fabulousCount;
        }

        private int isFabulous;

        public int getIsFabulous() {
            return isFabulous;
        }

        public void setIsFabulous(int isFabulous) {
            this.isFabulous = isFabulous;
        }

        private List<NewRepliesData> newReplies;

        public List<NewRepliesData> getNewReplies() {
            return newReplies;
        }

        private List<StartReplies> startReplies;

        public List<StartReplies> getStartReplies() {
            return startReplies;
        }
    }
}
