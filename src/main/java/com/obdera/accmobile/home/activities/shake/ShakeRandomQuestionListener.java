/*
 * Volley success callback for fetching a random question after a shake. It stops the shake
 * animation, stores the parsed question on ShakeActivity, and shows the result dialog.
 */
package com.obdera.accmobile.home.activities.shake;

import com.android.volley.Response;
import com.obdera.accmobile.home.entity.Parser;
import com.obdera.framework.log.Logger;

class ShakeRandomQuestionListener implements Response.Listener<String> {
    final ShakeActivity activity;

    ShakeRandomQuestionListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("Request", ShakeActivity.TAG + "获取试题列表 response = " + response);
        this.activity.stopShakeAnimation();
        this.activity.question = Parser.parseRandomQuestion(response);
        // When no question parses, shakeCode is set to 0 before the dialog is built, so the dialog
        // sees 0 in place of the earlier shake result code.
        if(this.activity.question == null) {
            this.activity.shakeBean.shakeCode = 0;
        }

        this.activity.showShakeResultDialog();
    }
}
