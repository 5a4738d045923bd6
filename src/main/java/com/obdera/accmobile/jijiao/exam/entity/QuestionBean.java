/*
 * Holds one question's text, options and answer state, and turns the user's picks into a letter
 * answer and a state code. Builder.question fills a bean from a Question, setChoice records picks
 * in the select array, and getChoice reads them back as letters. getState returns getNormalState
 * or getCommitPaperState depending on the static flag StartExamActivity.resultSubmitted, which
 * every bean shares. Most fields are public and can also be written directly.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import android.text.TextUtils;

import com.obdera.accmobile.jijiao.exam.ui.StartExamActivity;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionBean implements Serializable {
    /**
     * Two families share these ints: answer states 0, 2, 3 and 4 (NO_ANSWER, HAVE_ANSWER,
     * CORRECT_ANSWER, ERROR_ANSWER) and question types 1 to 5; values 2, 3 and 4 occur in both,
     * and the methods below return or switch on the bare numbers.
     */
    public static final int CORRECT_ANSWER = 3;
    public static final int ERROR_ANSWER = 4;
    public static final int HAVE_ANSWER = 2;
    public static final int MATERIAL = 5;
    public static final int MULTIPLY_CHOICE = 2;
    public static final int NO_ANSWER = 0;
    public static final int SIMPLE_CHOICE = 4;
    public static final int SINGLE_CHOICE = 1;
    public static final int TRUE_OR_FALSE = 3;
    private static final long serialVersionUID = 2989975641820167630L;
    /**
     * Letter for each option slot: index i of select maps to entry i, so slot 0 is A and slot 3 is
     * D.
     */
    private static final String[] selectIndexNoraml = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * True-or-false picks use only slots 0 and 1, which getChoice reports as Y and N.
     */
    private static final String[] selectIndexTrueOrFalse = {"Y", "N"};
    public String analysis;
    public String answer;
    public String chapterId;
    public String content;
    public String ebookId;
    /**
     * One flag per option slot, 24 in all; setChoice and getChoice index it by option number, so
     * an OptionNum above 24 makes their loops throw ArrayIndexOutOfBoundsException.
     */
    public boolean[] select = {false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false};
    public int position;
    public String questionId;
    public int quesType;
    /**
     * Bounds the single- and multiple-choice loops in getChoice and setChoice; the builder sets it
     * from Question.optNum.
     */
    public int OptionNum;
    public List<QuestionOption> options;
    public int limitMinute;
    public String uid;
    /**
     * Overwritten with the result of getChoice on every call to either getCommitPaperState.
     */
    public String userAnswer;
    public String questionType;
    public boolean isFav;
    public boolean isShowAnalysis;
    /**
     * Only isCommit and setCommit touch this flag; getState follows
     * StartExamActivity.resultSubmitted instead.
     */
    private boolean isCommit;
    public float score;

    public String getAnalysis() {
        return this.analysis;
    }

    public String getAnswer() {
        return this.answer;
    }

    /**
     * Walks select and maps picked slots to letters by question type. Single choice keeps the last
     * picked slot below OptionNum; multiple choice joins all picked slots in index order, so slots
     * 0 and 3 give "AD"; true or false gives Y or N from slots 0 and 1. Other types, and no pick
     * at all, return the empty string.
     */
    public String getChoice() {
        boolean[] select = this.select;
        int i = 0;
        String choice = "";
        switch (this.quesType) {
            case 1:
                while (i < this.OptionNum) {
                    if (select[i]) {
                        choice = selectIndexNoraml[i];
                    }
                    i++;
                }
                break;
            case 2:
                while (i < this.OptionNum) {
                    if (select[i]) {
                        choice = choice + selectIndexNoraml[i];
                    }
                    i++;
                }
                break;
            case 3:
                while (i < 2) {
                    if (select[i]) {
                        choice = selectIndexTrueOrFalse[i];
                    }
                    i++;
                }
                break;
        }
        return choice;
    }

    /**
     * Stores the current choice in userAnswer and grades it: 0 when nothing is picked, 3 when it
     * equals answer exactly, otherwise 4. Matching is plain string equality, so with answer "AD" a
     * pick of A and D gives 3, A alone gives 4, and a null answer gives 4 once anything is picked.
     */
    public int getCommitPaperState() {
        this.userAnswer = getChoice();
        if (TextUtils.isEmpty(this.userAnswer)) {
            return 0;
        }
        return this.userAnswer.equals(this.answer) ? 3 : 4;
    }

    /**
     * Same as the no-argument version, but first overwrites answer with the given one.
     */
    public int getCommitPaperState(String answer) {
        // The new answer stays in the field after the call, so later no-argument calls grade
        // against it.
        this.answer = answer;
        this.userAnswer = getChoice();
        if (TextUtils.isEmpty(this.userAnswer)) {
            return 0;
        }
        return this.userAnswer.equals(this.answer) ? 3 : 4;
    }

    public String getContent() {
        return this.content;
    }

    public int getLimitMinute() {
        return this.limitMinute;
    }

    /**
     * Checks all 24 slots, not only the first OptionNum, and returns 2 at the first picked one, or
     * 0 if none is picked.
     */
    public int getNormalState() {
        for (boolean selected : this.select) {
            if (selected) {
                return 2;
            }
        }
        return 0;
    }

    public int getOptionNum() {
        return this.OptionNum;
    }

    public List<QuestionOption> getOptions() {
        return this.options;
    }

    public int getPosition() {
        return this.position;
    }

    public int getQuesType() {
        return this.quesType;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public float getScore() {
        return this.score;
    }

    public int getState() {
        // Before submission this reports only picked or not; once resultSubmitted is true it
        // grades the pick, which also rewrites userAnswer.
        return StartExamActivity.resultSubmitted ? getCommitPaperState() : getNormalState();
    }

    public String getUserAnswer() {
        return this.userAnswer;
    }

    public boolean isCommit() {
        return this.isCommit;
    }

    public boolean isFav() {
        return this.isFav;
    }

    public boolean isShowAnalysis() {
        return this.isShowAnalysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * choice must be below the length of select. Single choice and true or false clear every other
     * slot. Multiple choice toggles slot choice. Other types are ignored.
     */
    public void setChoice(int choice) {
        boolean[] select = this.select;
        int quesType = this.quesType;
        if (quesType != 1) {
            if (quesType != 2) {
                if (quesType == 3) {
                    // Sets slot choice and clears the other of the two, so choice 1 on a
                    // true-or-false question gives false, true.
                    for (int index = 0; index < 2; index++) {
                        select[index] = index == choice;
                    }
                }
            } else {
                // Toggles one slot and leaves the rest, so calling twice with the same index
                // undoes the pick.
                select[choice] = !select[choice];
            }
        } else {
            // Only slots below OptionNum are rewritten; for example OptionNum 4 and choice 2 give
            // false, false, true, false.
            for (int index = 0; index < this.OptionNum; index++) {
                select[index] = index == choice;
            }
        }
    }

    public void setCommit(boolean isCommit) {
        this.isCommit = isCommit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public void setLimitMinute(int limitMinute) {
        this.limitMinute = limitMinute;
    }

    public void setOptionNum(int optionNum) {
        this.OptionNum = optionNum;
    }

    public void setOptions(List<QuestionOption> options) {
        this.options = options;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShowAnalysis(boolean isShowAnalysis) {
        this.isShowAnalysis = isShowAnalysis;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Fills one QuestionBean created with the builder; build returns that same instance, so
     * builder calls made after build still change it.
     */
    public static class Builder {
        private QuestionBean bean = new QuestionBean();

        public Builder analysis(String analysis) {
            this.bean.setAnalysis(analysis);
            return this;
        }

        public Builder answer(String answer) {
            this.bean.setAnswer(answer);
            return this;
        }

        public QuestionBean build() {
            return this.bean;
        }

        public Builder content(String content) {
            this.bean.setContent(content);
            return this;
        }

        /**
         * Queries ExamPaperStore on each call, so the flag reflects the store at build time only.
         */
        public Builder isFav(String questionId, String userId) {
            this.bean.setFav(ExamPaperStore.isFavorite(questionId, userId));
            return this;
        }

        public Builder options(List<QuestionOption> options) {
            this.bean.setOptions(options);
            return this;
        }

        public Builder position(int position) {
            this.bean.setPosition(position);
            return this;
        }

        public Builder quesType(int quesType) {
            this.bean.setQuesType(quesType);
            return this;
        }

        /**
         * userId is the user id used for the favourite lookup. getOptNum must hold an integer, or
         * parseInt throws NumberFormatException.
         */
        public Builder question(Question question, String userId) {
            String content;
            // A child question shows its parent's content first, joined by "<br>", so "Passage"
            // and "Q1" become "Passage<br>Q1"; getContent is called straight on the result of
            // findQuestion.
            if (!TextUtils.isEmpty(question.getParentID())) {
                content = ExamPaperStore.findQuestion(question.getParentID()).getContent() + "<br>" + question.getContent();
            } else {
                content = question.getContent();
            }
            content(content);
            // Throws NumberFormatException here if optNum is not an integer string, before any
            // later field is set.
            this.bean.setOptionNum(Integer.parseInt(question.getOptNum()));
            // unknown type ids leave the question type untouched
            switch (question.getQuesTypeID()) {
                case 1:
                    questionType("单项选择题");
                    break;
                case 2:
                    questionType("多项选择题");
                    break;
                case 3:
                    questionType("判断题");
                    break;
                case 4:
                    questionType("简答题");
                    break;
                case 5:
                    questionType("材料题");
                    break;
            }
            questionId(question.getId());
            isFav(question.getId(), userId);
            // quesType is copied even when no label matched, so getChoice and setChoice act on the
            // raw id.
            quesType(question.getQuesTypeID());
            // A null option list becomes an empty one, so options set through this path is never
            // null.
            options(question.getOptions() == null ? new ArrayList<>() : question.getOptions());
            answer(question.getAnswer()).analysis(question.getAnalysis()).questionId(question.getId()).score(question.getScore());
            return this;
        }

        public Builder questionId(String questionId) {
            this.bean.setQuestionId(questionId);
            return this;
        }

        public Builder questionType(String questionType) {
            this.bean.setQuestionType(questionType);
            return this;
        }

        public Builder score(float score) {
            this.bean.setScore(score);
            return this;
        }
    }
}
