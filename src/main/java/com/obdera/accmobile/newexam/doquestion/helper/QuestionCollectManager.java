/*
 * Lazily created singleton that sends three question requests: delete-wrong, collect and
 * cancel-collect. Each method builds a RequestTask with a command and a callback object, adds
 * "questionID" and "eduSubjectID" parameters, and starts it. Results are handled asynchronously in
 * the callback classes.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.content.Context;

import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.StringUtils;

/**
 * 题目收藏管理工具类
 */
public class QuestionCollectManager<S> {
    private static QuestionCollectManager instance;
    private Context context;

    private QuestionCollectManager(Context applicationContext) {
        this.context = applicationContext;
    }

    public static QuestionCollectManager getInstance(Context applicationContext) {
        // The context from the first call is kept; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new QuestionCollectManager(applicationContext);
        }
        return instance;
    }

    /*
     * 从错题中删除题目
     */
    public void deleteWrongQuestion(String bizID,
                                    String eduSubjectID) {

        BaseBuilder cancelErrorHttp
                = new RequestTask<>(
                RequestCommand.DEL_WRONG_QUESTION, new DeleteWrongQuestionCallback(this), 0);
        // The bizID argument is what the server receives as "questionID".
        cancelErrorHttp.getRequest().addParam("questionID", bizID);
        cancelErrorHttp.getRequest().addParam("eduSubjectID", eduSubjectID);
        cancelErrorHttp.start();
    }

    /**
     * 收藏题目
     *
     * @param essayId 不为空且不为"0"时作为questionID提交
     **/
    public void collectQuestion(String nonQuestionId, String essayId,
                                String subjectId) {
        BaseBuilder collectQuestionHttp
                = new RequestTask<>(
                RequestCommand.COLLECT_QUESTION, new CollectQuestionCallback(this, essayId, nonQuestionId), 0);
        // For example, essayId "E7" sends "E7" as questionID. An essayId that is null, empty or
        // "0" falls back to nonQuestionId.
        if (StringUtils.isNotEmpty(essayId) && !"0".equals(essayId)) {
            collectQuestionHttp.getRequest().addParam("questionID", essayId);
        } else {
            collectQuestionHttp.getRequest().addParam("questionID", nonQuestionId);
        }
        collectQuestionHttp.getRequest().addParam("eduSubjectID", subjectId);
        collectQuestionHttp.start();
    }

    /**
     * 取消收藏
     */
    public void cancelCollectQuestion(String nonQuestionId, String essayId,
                                      String subjectId
    ) {
        BaseBuilder cancelCollectHttp
                = new RequestTask<>(
                RequestCommand.CANCEL_COLLECT_QUESTION, new CancelCollectCallback(this, essayId,  nonQuestionId), 0);
        // Uses the same questionID choice as collectQuestion, so collect and cancel target the
        // same server key.
        if (StringUtils.isNotEmpty(essayId) && !"0".equals(essayId)) {
            cancelCollectHttp.getRequest().addParam("questionID", essayId);
        } else {
            cancelCollectHttp.getRequest().addParam("questionID", nonQuestionId);
        }
        cancelCollectHttp.getRequest().addParam("eduSubjectID", subjectId);
        cancelCollectHttp.start();
    }
}
