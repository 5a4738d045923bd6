/*
 * Models a question-paper response as a three-level tree: the outer bean holds request and
 * response fields plus one PaperShowBean, which holds a list of QuestionsBean, each holding a list
 * of OptionsBean. Every class is Serializable and only stores values, so a whole tree can be
 * serialized when each nested object and list implementation is serializable. No class holds a
 * reference to its parent, so navigation runs only downward from the outer bean.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 知识点下-试卷做题实体类
 */
public class PointClassifyDoQuestionBean implements Serializable {

    private String bizCode;
    private String chapterID;
    /**
     * An int code defaults to 0 when unset; msg is a separate String and nothing here ties the two
     * together.
     */
    private int code;
    private String courseID;
    private String msg;
    private String paperName;
    /**
     * Null until setPaperShow is called; getPaperShow returns the same object, so edits made
     * through it change this bean's paper.
     */
    private PaperShowBean paperShow;
    private String paperTime;
    /**
     * pointID is a String here but an int in QuestionsBean; values passed between them need
     * converting, and the int side reads 0 when unset.
     */
    private String pointID;
    private String userID;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public PaperShowBean getPaperShow() {
        return paperShow;
    }

    public void setPaperShow(PaperShowBean paperShow) {
        this.paperShow = paperShow;
    }

    public String getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(String paperTime) {
        this.paperTime = paperTime;
    }

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Repeats bizCode, paperName, paperTime and userID from the outer class as separate fields;
     * setting one copy does not change the other, so the two can disagree.
     */
    public static class PaperShowBean implements Serializable{

        private String bizCode;
        private String paperName;
        private String paperTime;
        /**
         * Holds the list reference passed to setQuestions, null until then; the list is not
         * copied.
         */
        private List<QuestionsBean> questions;
        private String userID;

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getPaperTime() {
            return paperTime;
        }

        public void setPaperTime(String paperTime) {
            this.paperTime = paperTime;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Static nested class, reached as PointClassifyDoQuestionBean.PaperShowBean.QuestionsBean;
         * it carries no link to the paper that holds it.
         */
        public static class QuestionsBean implements Serializable{

            private String analysis;
            private String content;
            /**
             * parentID, pointID, quesViewType and questionID are ints that read 0 when unset, so 0
             * cannot mark a present ID apart from a missing one.
             */
            private int parentID;
            private int pointID;
            private int quesViewType;
            private int questionID;
            private String remark;
            private String rightAnswer;
            /**
             * score and splitScore are Strings, so any total over a list of questions needs each
             * parsed first; a null or non-numeric score fails that parse.
             */
            private String score;
            private String splitScore;
            /**
             * userAnswer and rightAnswer are held as separate Strings and never compared here;
             * deciding correctness is left to callers.
             */
            private String userAnswer;
            private String viewTypeName;
            /**
             * Null until setOptions is called; the list reference is stored and returned
             * unchanged.
             */
            private List<OptionsBean> options;

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getParentID() {
                return parentID;
            }

            public void setParentID(int parentID) {
                this.parentID = parentID;
            }

            public int getPointID() {
                return pointID;
            }

            public void setPointID(int pointID) {
                this.pointID = pointID;
            }

            public int getQuesViewType() {
                return quesViewType;
            }

            public void setQuesViewType(int quesViewType) {
                this.quesViewType = quesViewType;
            }

            public int getQuestionID() {
                return questionID;
            }

            public void setQuestionID(int questionID) {
                this.questionID = questionID;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSplitScore() {
                return splitScore;
            }

            public void setSplitScore(String splitScore) {
                this.splitScore = splitScore;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public String getViewTypeName() {
                return viewTypeName;
            }

            public void setViewTypeName(String viewTypeName) {
                this.viewTypeName = viewTypeName;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            /**
             * One choice of a question, with no link back to its QuestionsBean.
             */
            public static class OptionsBean implements Serializable{

                private String quesOption;
                private String quesValue;
                private String remark;
                /**
                 * sequence is an int, while the options list keeps whatever order the setter
                 * received; nothing here sorts options by sequence.
                 */
                private int sequence;

                public String getQuesOption() {
                    return quesOption;
                }

                public void setQuesOption(String quesOption) {
                    this.quesOption = quesOption;
                }

                public String getQuesValue() {
                    return quesValue;
                }

                public void setQuesValue(String quesValue) {
                    this.quesValue = quesValue;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }
            }
        }
    }
}
