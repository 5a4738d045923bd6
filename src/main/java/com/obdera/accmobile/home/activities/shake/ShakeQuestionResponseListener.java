/*
 * Volley success callback for loading a question on ShakeQuestionActivity. It dismisses progress
 * and parses the reply. A parsed question is shown in questionView and passed to showQuestionType.
 * If no question parses, the content is hidden and the load-error layout is shown instead.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.android.volley.Response;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.entity.Parser;
import com.obdera.framework.log.Logger;

class ShakeQuestionResponseListener implements Response.Listener<String> {
    final ShakeQuestionActivity activity;

    ShakeQuestionResponseListener(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("Request", "ShakeQuestionActivity获取试题列表 response = " + response);
        this.activity.dismissProgress();
        Question question = Parser.parseRandomQuestion(response);
        if(question != null) {
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, rather than GONE, keeps each hidden layout's space, so swapping between
            // content and error does not shift other views.
            this.activity.loadErrLayout.setVisibility(View.INVISIBLE);
            this.activity.questionView.setData(question);
            this.activity.showQuestionType(question);
        } else {
            this.activity.contentLayout.setVisibility(View.INVISIBLE);
            this.activity.loadErrLayout.setVisibility(View.VISIBLE);
        }

    }
}
