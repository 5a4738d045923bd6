/*
 * Nests three levels of plain data: a top-level code and msg, one CommentReplyDetailBean, and
 * inside it a list of NewRepliesBean entries plus an untyped startReplies list. Each level only
 * stores what its setters are given; nothing is computed, checked or copied. All three classes
 * implement Serializable and the nested ones are static, so the whole tree can go through Java
 * serialization together, as long as the lists and their elements are serializable too.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class PraiseBean implements Serializable {

    private String code;
    /**
     * Null until setCommentReplyDetail is called; getCommentReplyDetail returns the field as is,
     * so callers reading nested data must check for null first.
     */
    private CommentReplyDetailBean commentReplyDetail;
    private String msg;

    public String getCode() {
        return code;
    }

    public CommentReplyDetailBean getCommentReplyDetail() {
        return commentReplyDetail;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentReplyDetail(CommentReplyDetailBean commentReplyDetail) {
        this.commentReplyDetail = commentReplyDetail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested type, so instances exist without an enclosing PraiseBean and can be built and
     * serialized alone. Int fields default to 0 and String and List fields to null until their
     * setters run.
     */
    public static class CommentReplyDetailBean implements Serializable {

        private int commentID;
        private String content;
        private int fabulousCount;
        private String fromID;
        private String fromName;
        private int gradeCur;
        /**
         * isDel, isFabulous and isSpecial are ints; 0 is both the default and a value a setter can
         * store, so a fresh object cannot be told apart from one whose setters were given 0.
         */
        private int isDel;
        private int isFabulous;
        private int isSpecial;
        /**
         * Kept as the raw String given to the setter; no parsing happens, so any format is stored
         * unchanged and compares only as text.
         */
        private String lastTime;
        private String memImg;
        private int questionID;
        private int replyCount;
        /**
         * newReplies is typed to NewRepliesBean, while startReplies on the next line is a List<?>,
         * so its elements come back as Object and need a cast by the reader.
         */
        private List<NewRepliesBean> newReplies;
        private List<?> startReplies;

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public int getFabulousCount() {
            return fabulousCount;
        }

        public String getFromID() {
            return fromID;
        }

        public String getFromName() {
            return fromName;
        }

        public int getGradeCur() {
            return gradeCur;
        }

        /**
         * Because the accessor is getIsDel, JavaBean introspection reports the property as isDel;
         * getIsFabulous and getIsSpecial work the same way.
         */
        public int getIsDel() {
            return isDel;
        }

        public int getIsFabulous() {
            return isFabulous;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getMemImg() {
            return memImg;
        }

        public int getQuestionID() {
            return questionID;
        }

        public int getReplyCount() {
            return replyCount;
        }

        /**
         * Returns the stored list itself, so adding to or clearing the result changes this bean's
         * list; it is null when never set.
         */
        public List<NewRepliesBean> getNewReplies() {
            return newReplies;
        }

        public List<?> getStartReplies() {
            return startReplies;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFabulousCount(int fabulousCount) {
            this.fabulousCount = fabulousCount;
        }

        public void setFromID(String fromID) {
            this.fromID = fromID;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setGradeCur(int gradeCur) {
            this.gradeCur = gradeCur;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsFabulous(int isFabulous) {
            this.isFabulous = isFabulous;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setMemImg(String memImg) {
            this.memImg = memImg;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setNewReplies(List<NewRepliesBean> newReplies) {
            this.newReplies = newReplies;
        }

        /**
         * Accepts a list of any element type; for Java serialization of this bean to succeed, the
         * list and each of its elements must be serializable.
         */
        public void setStartReplies(List<?> startReplies) {
            this.startReplies = startReplies;
        }

        /**
         * One entry of newReplies. It repeats commentID, content, sender, grade, deletion flag,
         * time and image fields from the enclosing bean and adds replyID plus toID and toName; the
         * only link back to the enclosing comment is the commentID value itself.
         */
        public static class NewRepliesBean implements Serializable {

            private int commentID;
            private String content;
            private String fromID;
            private String fromName;
            private int gradeCur;
            private int isDel;
            private String lastTime;
            private String memImg;
            private int replyID;
            private String toID;
            private String toName;

            public int getCommentID() {
                return commentID;
            }

            public String getContent() {
                return content;
            }

            public String getFromID() {
                return fromID;
            }

            public String getFromName() {
                return fromName;
            }

            public int getGradeCur() {
                return gradeCur;
            }

            public int getIsDel() {
                return isDel;
            }

            public String getLastTime() {
                return lastTime;
            }

            public String getMemImg() {
                return memImg;
            }

            public int getReplyID() {
                return replyID;
            }

            public String getToID() {
                return toID;
            }

            public String getToName() {
                return toName;
            }

            public void setCommentID(int commentID) {
                this.commentID = commentID;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFromID(String fromID) {
                this.fromID = fromID;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setGradeCur(int gradeCur) {
                this.gradeCur = gradeCur;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public void setMemImg(String memImg) {
                this.memImg = memImg;
            }

            public void setReplyID(int replyID) {
                this.replyID = replyID;
            }

            public void setToID(String toID) {
                this.toID = toID;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }
        }
    }
}
