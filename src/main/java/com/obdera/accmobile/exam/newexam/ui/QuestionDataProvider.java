/*
 * Serves question pages from DoQuestionActivity. It picks the question source by the activity's
 * cmd, looks up question arrays and answers, and records or drops answers. It also times how long
 * each question stays on screen: onQuestionShown stores the clock value per id in
 * questionScoreMap, and onQuestionHidden reads it back into a running total in questionStatusMap.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.exam.newexam.util.ExamModeUtil;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.accmobile.exam.db.ExamDataCache;

import java.util.HashMap;

/**
 * 问题框架的数据提供者
 */

class QuestionDataProvider implements QuestionFragment.QuestionPageListener {
    final DoQuestionActivity<?> activity;

    QuestionDataProvider(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Question getQuestion(String id) {
        // Group and subjective modes read from ExamAnswerDao, cmd 9 and 10 read from the
        // activity's questionMap, and every other cmd reads from ExamDataCache.
        if (ExamModeUtil.isGroup(activity.cmd))
            return ExamAnswerDao.queryGroupQuestion(id, SessionFacade.getOrgName());
        else if (ExamModeUtil.isSubjective(activity.cmd)) {
            // In batch delete mode, an id present in errorQuestionMap is served from that map
            // before falling back to the DAO.
            if (activity.isBatchDeleteMode() && activity.errorQuestionMap != null &&
                    activity.errorQuestionMap.containsKey(id))
                return activity.errorQuestionMap.get(id);
            else return ExamAnswerDao.querySubjectiveQuestion(id, SessionFacade.getOrgName());
        } else if (activity.cmd == 9 ||
                activity.cmd == 10) {
            return activity.questionMap == null ? null : activity.questionMap.get(id);
        } else return ExamDataCache.getQuestion(id);
    }

    @Override
    public QuestionArray getQuestionArray(String id) {
        return activity.questionArrayMap == null ? null :
                ExamUtils.getQuestionArrayOrDefault(activity.questionArrayMap, id);
    }

    @Override
    public UserAnswer2 getUserAnswer(String id) {
        return activity.userAnswers == null ? null : activity.userAnswers.get(id);
    }

    @Override
    public void saveAnswer(UserAnswer2 answer, boolean isGoNext) {
        // When ExamUtils.isQuestionAnswered is true for the answer, its id is dropped from
        // userAnswers and answeredIds. Otherwise the answer is stored and its id appended to
        // answeredIds once.
        if (ExamUtils.isQuestionAnswered(answer)) {
            activity.userAnswers.remove(answer.getQuestionId());
            activity.answeredIds.remove(answer.getQuestionId());
        } else {
            activity.userAnswers.put(answer.getQuestionId(), answer);
            if (!activity.answeredIds.contains(answer.getQuestionId()))
                activity.answeredIds.add(answer.getQuestionId());
        }
        if (isGoNext) activity.goToNextQuestion();
    }

    @Override
    public void saveAll() {
        if (activity.pagerAdapter != null) activity.pagerAdapter.refreshItem(activity.getCurrentItemIndex());
    }

    @Override
    public HashMap<String, Integer> getAnswerIndexMap() {
        return activity.questionIndexMap;
    }

    @Override
    public void onQuestionShown(String id) {
        activity.questionScoreMap.put(id, (int) activity.doQuestionBar.getClockNowTime());
    }

    @Override
    public void onQuestionHidden(String id) {
        // For example, a question shown at clock 120 and hidden at 150 gives 30, which added to an
        // earlier total of 10 stores 40. A zero difference counts as 1, and an id never shown
        // starts from 0.
        int currTime = activity.questionScoreMap.get(id) == null ? 0 : activity.questionScoreMap.get(id);
        currTime = (int) Math.abs(activity.doQuestionBar.getClockNowTime() - currTime);
        currTime = currTime == 0 ? 1 : currTime;
        int score = (activity.questionStatusMap.get(id) != null ? activity.questionStatusMap.get(id) : 0)
                + currTime;
        if (score > 0) {
            activity.questionStatusMap.put(id, score);
        }
        activity.questionScoreMap.remove(id);
    }
}
