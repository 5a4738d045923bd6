/*
 * Holds a list of question records with a status code, message, int course ID and string subject
 * ID. Each ListBean carries a question's IDs (questionID, parentID, pointID), its content,
 * analysis, right answer, the user's answer, score strings, view type fields and a list of Option
 * objects. Everything is plain storage: getters return fields and setters overwrite them. No
 * method compares userAnswer with rightAnswer or parses the score strings. For serialization to
 * succeed, the Option elements in a list must themselves be serializable.
 */
package com.obdera.accmobile.newexam.entity;

import com.obdera.accmobile.exam.entity.Option;
import java.io.Serializable;
import java.util.List;

public class ErrorsAndFavBean implements Serializable {



    private int code;
    private String msg;
    private int courseID;
    private String eduSubjectID;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One question record; every field is independent and unset fields keep null or 0.
     */
    public static class ListBean implements Serializable {

        private String analysis;
        private String content;
        private String lastTime;
        /**
         * parentID and pointID are ints that link a question to a parent and a point; nothing here
         * checks that those IDs exist.
         */
        private int parentID;
        private int pointID;

        /**
         * quesViewType and viewTypeName are separate fields, so setting one never updates the
         * other and they can disagree.
         */
        private int quesViewType;
        private int questionID;
        private String remark;
        private String rightAnswer;
        /**
         * score and splitScore are Strings, so any arithmetic needs parsing by the caller, and
         * parsing fails on empty or non-numeric text.
         */
        private String score;
        private String splitScore;

        private String viewTypeName;

        /**
         * userAnswer is stored as free text with no check against rightAnswer or the options.
         */
        private String userAnswer;
        /**
         * The options list is stored and returned by reference with no copy, so changes made
         * through getOptions show up in this record.
         */
        private List<Option> options;

        public String getAnalysis() {
            return analysis;
        }

        public String getContent() {
            return content;
        }

        public String getLastTime() {
            return lastTime;
        }

        public int getParentID() {
            return parentID;
        }

        public int getPointID() {
            return pointID;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public String getSplitScore() {
            return splitScore;
        }

        public String getRemark() {
            return remark;
        }

        public String getScore() {
            return score;
        }

        public int getQuestionID() {
            return questionID;
        }

        public int getQuesViewType() {
            return quesViewType;
        }

        public String getViewTypeName() {
            return viewTypeName;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public void setPointID(int pointID) {
            this.pointID = pointID;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public void setSplitScore(String splitScore) {
            this.splitScore = splitScore;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }

        public void setQuesViewType(int quesViewType) {
            this.quesViewType = quesViewType;
        }

        public void setViewTypeName(String viewTypeName) {
            this.viewTypeName = viewTypeName;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public List<Option> getOptions() {
            return options;
        }

        public void setOptions(List<Option> options) {
            this.options = options;
        }


    }
}
