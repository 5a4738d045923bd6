package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One paper of the question bank as the paper API returns it (read by Gson): paperShow holds the paper's ids and its questions.
 */
public class NewExamQuestionBean implements Serializable {

    private String totalScore;

    public String getTotalScore() {
        return totalScore;
    }

    private PaperShowBean paperShow;

    public PaperShowBean getPaperShow() {
        return paperShow;
    }

    /**
     * The paper shown to the user: business ids, course, name and the questions in order.
     */
    public static class PaperShowBean implements Serializable {

        private String bizCode;

        public String getBizCode() {
            return bizCode;
        }

        private String bizID;

        public String getBizID() {
            return bizID;
        }

        private String courseID;

        public String getCourseID() {
            return courseID;
        }

        private String paperName;

        public String getPaperName() {
            return paperName;
        }

        private String paperTime;

        public String getPaperTime() {
            return paperTime;
        }

        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * One question; ids and scores are strings as the server sends them, parentID "0" for a question without parent.
         */
        public static class QuestionsBean implements Serializable {

            private String questionID;

            public String getQuestionID() {
                return questionID;
            }

            private String parentID;

            public String getParentID() {
                return parentID;
            }

            private QuestionsBean parent;

            public QuestionsBean getParent() {
                return parent;
            }

            private String parentContent;

            public String getParentContent() {
                return parentContent;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            private String analysis;

            public String getAnalysis() {
                return analysis;
            }

            private String attAnswer;

            public String getAttAnswer() {
                return attAnswer;
            }

            private String quesViewType;

            public String getQuesViewType() {
                return quesViewType;
            }

            private String viewTypeName;

            public String getViewTypeName() {
                return viewTypeName;
            }

            public void setViewTypeName(String viewTypeName) {
                this.viewTypeName = viewTypeName;
            }

            private String rightAnswer;

            public String getRightAnswer() {
                return rightAnswer;
            }

            private String userAnswer;

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            private String score;

            public String getScore() {
                return score;
            }

            private String isFav;

            public String getIsFav() {
                return isFav;
            }

            private List<OptionsBean> options;

            public List<OptionsBean> getOptions() {
                return options;
            }

            private List<PointBean> points;

            public List<PointBean> getPoints() {
                return points;
            }

            /**
             * One option: its letter (quesValue) and its text (quesOption).
             */
            public static class OptionsBean implements Serializable {

                private String quesValue;

                public String getQuesValue() {
                    return quesValue;
                }

                private String quesOption;

                public String getQuesOption() {
                    return quesOption;
                }
            }

            /**
             * A knowledge point the question belongs to.
             */
            public static class PointBean implements Serializable {

                private String pointID;

                public String getPointID() {
                    return pointID;
                }
            }
        }
    }
}
