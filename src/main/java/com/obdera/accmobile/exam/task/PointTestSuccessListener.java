/*
 * Volley success listener that parses the point-test response through the loader and always
 * delivers with what 10. It passes the question list when it has entries and null otherwise, so
 * the handler never receives an empty list.
 */
package com.obdera.accmobile.exam.task;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * 文件描述：打点题目，请求成功
 * 
 */
class PointTestSuccessListener implements Response.Listener<String> {


    final PointTestQuestionLoader loader;

    PointTestSuccessListener(PointTestQuestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String json) {
        // 试卷解析
        ArrayList questions = (ArrayList) loader.parseQuestions(json);
        if (questions != null && questions.size() > 0)
            loader.deliverResult(questions, 10);
        else
            loader.deliverResult(null, 10);
    }
}
