/*
 * Gives question fragments access to the activity's answer and timing state. Answers go into
 * userAnswers and answeredIds together. Timing uses two maps: quesNumMap holds the clock value
 * when a question was entered, and quesPositionMap the running total spent on it. startQuestion
 * must come before stopQuestion, or the visit is measured from clock value 0.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.fragment.QuestionFragment;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;

import java.util.HashMap;

class QuestionDataSourceImpl implements QuestionFragment.QuestionDataSource {
    final NewExamDoQuestionActivity<?> activity;

    QuestionDataSourceImpl(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, Integer> getAnswerIndexMap() {
        return activity.partIndexMap;
    }


    @Override
    public void saveAnswer(UserAnswer answer, boolean autoNext) {
        // An unanswered answer removes the question from both the map and the id list, so clearing
        // a choice lowers the answered count.
        if (!QuestionTypeUtil2.isAnswered(answer)) {
            activity.userAnswers.remove(answer.getQuestionId());
            activity.answeredIds.remove(answer.getQuestionId());
        } else {
            activity.userAnswers.put(answer.getQuestionId(), answer);
            // The contains check keeps answeredIds free of duplicates when a question is answered
            // again.
            if (!activity.answeredIds.contains(answer.getQuestionId())) {
                activity.answeredIds.add(answer.getQuestionId());
            }
        }

        if (activity.getCurrentQuestionFragment() != null) {
            activity.getCurrentQuestionFragment().updateSolutionAnswer(answer);
        }

        if (autoNext) {

            activity.goNextQuestion();
        }

    }

    @Override
    public void startQuestion(String questionId) {
        activity.quesNumMap.put(questionId, (int) activity.doQuestionBar.getClockNowTime());
    }

    @Override
    public UserAnswer getUserAnswer(String questionId) {
        return activity.userAnswers == null ? null : activity.userAnswers.get(questionId);
    }

    @Override
    public void submitAnswers() {
        // Only preloads the pages next to the current one; no answers are sent from here.
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.preloadNeighbors(activity.getCurrentIndex());
        }
    }

    @Override
    public void stopQuestion(String questionId) {
        // A stop without a matching start counts from clock value 0.
        int enterIndex = activity.quesNumMap.get(questionId) == null ? 0 : activity.quesNumMap.get(questionId);
        activity.quesNumMap.remove(questionId);
        // Math.abs keeps the elapsed time positive whether the clock counts up or down. A zero
        // difference becomes 1, so each visit adds at least 1. Entered at 300, stopped at 270,
        // with 40 stored, gives 30 and a new total of 70.
        int currentTime = (int) Math.abs(activity.doQuestionBar.getClockNowTime() - enterIndex);
        currentTime = currentTime == 0 ? 1 : currentTime;
        int onlineElapsed = 0;
        if (activity.quesPositionMap.get(questionId) != null) {
            onlineElapsed = activity.quesPositionMap.get(questionId);
        }
        int sum = onlineElapsed + currentTime;
        if (sum > 0) {
            activity.quesPositionMap.put(questionId, sum);
        }
    }

    @Override
    public NewExamQuestionBean.PaperShowBean.QuestionsBean getQuestionBean(String ques_id) {
        return activity.questionMap == null ? null : activity.questionMap.get(ques_id);
    }

    @Override
    public QuestionArray getQuestionArray(String ques_id) {
        return activity.quesArrayMap == null ? null : QuestionTypeUtil2.getQuestionArray(activity.quesArrayMap, ques_id);
    }


}
