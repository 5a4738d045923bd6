/*
 * Plain mutable holder for a question-list response: an int status code, a text message and a list
 * of QuestionListBean entries, each keeping its answerers as QuestionUser objects. The classes
 * have no logic beyond getters and setters, so whatever fills them decides every value, and unset
 * fields stay null or 0. Getters hand back the stored references themselves, so a caller that
 * edits the returned list edits this object's list.
 */
package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 *  Describe:我提问过的
 */

public class MyAskedQuestion implements Serializable {

    /**
     * Status value as received; nothing in this class checks or interprets it.
     */
    private int code;
    private String msg;
    /**
     * Null until setQuestionList runs; both null and an empty list can be stored as given.
     */
    private List<QuestionListBean> questionList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Setting replaces the list reference; the previous list is neither copied nor merged.
     */
    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question entry; ids, answer count and creation time are text, while the flag and type
     * fields are ints whose meanings are not defined in this class.
     */
    public static class QuestionListBean {

        private int ansAcceptFlag;
        /**
         * Held as a string, so a caller wanting a number must parse it and handle text that is not
         * numeric.
         */
        private String answerCount;
        /**
         * Answerers as QuestionUser objects, whose question and user ids are strings.
         */
        private List<QuestionUser> answerList;
        private String createTime;
        private int isReport;
        private int outofdateFlag;
        private String questionContent;
        private String questionID;
        private String questionTitle;
        private int questionType;

        public int getAnsAcceptFlag() {
            return ansAcceptFlag;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsReport() {
            return isReport;
        }

        public int getOutofdateFlag() {
            return outofdateFlag;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getQuestionID() {
            return questionID;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setAnsAcceptFlag(int ansAcceptFlag) {
            this.ansAcceptFlag = ansAcceptFlag;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setAnswerList(List<QuestionUser> answerList) {
            this.answerList = answerList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public void setOutofdateFlag(int outofdateFlag) {
            this.outofdateFlag = outofdateFlag;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setQuestionID(String questionID) {
            this.questionID = questionID;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        /**
         * Second holder for answerer fields whose question and user ids are ints, unlike
         * QuestionUser; the answerList field of the enclosing class is typed to QuestionUser, not
         * to this class.
         */
        public static class AnswerListBean {

            private int isProfessor;
            private String nickName;
            private int questionID;
            private String realName;
            private int userID;

            public int getIsProfessor() {
                return isProfessor;
            }

            public String getNickName() {
                return nickName;
            }

            public int getQuestionID() {
                return questionID;
            }

            public String getRealName() {
                return realName;
            }

            public int getUserID() {
                return userID;
            }

            public void setIsProfessor(int isProfessor) {
                this.isProfessor = isProfessor;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setQuestionID(int questionID) {
                this.questionID = questionID;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }
        }
    }
}
