/*
 * Handles load results on the activity's handler and turns them into pager data. Question messages
 * (14 and 15 carry a map with "questions", 10 carries the list itself) build grouped arrays, a
 * flattened list, the score total, id and type indexes, and the id list. Record messages load the
 * user's answers, and codes 5 to 8 may change the display mode. Each of these cases ends in
 * setupQuestionPager. Codes 1, 11 and 13, and any unknown code, return early and leave the pager
 * alone.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

class QuestionLoadHandler extends Handler {
    final DoQuestionActivity<?> activity;

    QuestionLoadHandler(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 14:
            case 15:
                // The payload is an unchecked cast. A null or empty map, or a map without a
                // non-empty "questions" list, shows a toast and finishes the activity.
                java.util.HashMap<String, Object> data = (java.util.HashMap<String, Object>) msg.obj;
                if (data == null || data.size() == 0) {
                    ToastUtils.show(BaseApplication.context, "暂无题目信息", Toast.LENGTH_SHORT);
                    activity.finish();
                    return;
                }
                activity.questions = (ArrayList<Question>) data.get("questions");
                if (activity.questions == null || activity.questions.size() == 0) {
                    ToastUtils.show(BaseApplication.context, "暂无题目信息", Toast.LENGTH_SHORT);
                    activity.finish();
                    return;
                }
                // buildQuestionArrays reads the list as received, before flattenGroups replaces
                // it; every index after this point is built from the flattened list.
                activity.questionArrayMap = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.buildQuestionArrays(activity.questions);
                activity.questions = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.flattenGroups(activity.questions);
                // accumulatedScore is added to and never reset here, so each question message adds
                // to the earlier total: for example, scores 2, 3 and 5 add 10.
                for (Question q : activity.questions) {
                    activity.accumulatedScore = activity.accumulatedScore + q.getScore();
                }
                activity.questionMap = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.indexById(activity.questions);
                activity.questionIndexMap = ExamDataCache.buildTypeMap(activity.questions);
                if (activity.questions != null && activity.questions.size() > 0) {
                    activity.questionIds = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.collectIds(activity.questions);
                }
                break;
            case 1:
                activity.onPaperDataLoaded();
                return;
            case 13:
                // Result code 101 ends the screen: it toasts the message text, or a default retry
                // text when obj is null, and then finishes. Any other code switches to offline
                // mode and runs the load again.
                if (msg.arg1 == 101) {
                    ToastUtils.show(ModelApplication.getAppContext(),
                            msg.obj == null ? "获取题目失败，请稍后重试" : msg.obj.toString(),
                            Toast.LENGTH_SHORT);
                    activity.finish();
                } else {
                    activity.offlineMode = true;
                    activity.startLoadRunnable();
                }
                return;
            case 11:
                // The cache key joins the paper-questions URL, the paper view id and the center id
                // with no separator. The entry is cleared before the load restarts.
                NetworkCacheChecker.clearCache(ExamApiUrls.getPaperQuestionAllInfosUrl() + activity.paper.getPaperViewID() + activity.center.getCenterID());
                activity.startLoadRunnable();
                return;
            case 10:
                // In this case the payload is the question list itself, not a map; a null or empty
                // list finishes the activity.
                activity.questions = (ArrayList<Question>) msg.obj;
                if (activity.questions == null || activity.questions.size() == 0) {
                    ToastUtils.show(BaseApplication.context, "无相关题目信息", Toast.LENGTH_SHORT);
                    activity.finish();
                    return;
                }
                activity.questionArrayMap = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.buildQuestionArrays(activity.questions);
                activity.questions = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.flattenGroups(activity.questions);
                for (Question q : activity.questions) {
                    activity.accumulatedScore = activity.accumulatedScore + q.getScore();
                }
                activity.questionMap = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.indexById(activity.questions);
                activity.questionIndexMap = ExamDataCache.buildTypeMap(activity.questions);
                if (activity.questions != null && activity.questions.size() > 0) {
                    activity.questionIds = com.obdera.accmobile.exam.newexam.util.ExamPartUtil.collectIds(activity.questions);
                }
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            case 12:
                activity.loadExamRecord();
                // When there is no exam record, userAnswers and the answered ids keep their
                // earlier values, but the pager is still set up.
                if (activity.examRecord != null) {
                    activity.userAnswers = activity.examRecord.getUserAnswerHashMap();
                    activity.fillAnsweredIds();
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // Display mode 257 is applied only in the error flow; in both cases the pager is
                // rebuilt below.
                if (activity.isErrorFlow()) {
                    activity.setDisplayMode(257);
                }
                break;
            default:
                return;
        }
        // Reached only through the break cases. If no question list has arrived yet, questionIds
        // keeps whatever value it held before.
        activity.setupQuestionPager(activity.questionIds);
    }
}
