/*
 * Bridge the forum page's JavaScript calls into. jumpDYCourseDetailClass logs the JSON, then
 * either toasts a prompt to ask a question or passes the JSON on to
 * AnswerForumActivity.openQuestionInfo. jumpAskboard reads "eduSubjectID" from its JSON and opens
 * FaqCourseActivity with that value under the "subjectID" key.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.accmobile.faq.activities.FaqCourseActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class ForumJsInterface extends JsBridge {

    final AnswerForumActivity activity;

    ForumJsInterface(AnswerForumActivity answerForumActivity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = answerForumActivity;
    }


    @JavascriptInterface
    public void jumpDYCourseDetailClass(String json) {
        Logger.error("FaqMainWebActivity",json);
        if (!StringUtils.isNotEmpty(json)) {
            ToastHelper.showToast(activity, "您还没有提问过，点击提问吧");
        } else {
            activity.openQuestionInfo(json);
        }
    }

    @JavascriptInterface
    public void jumpAskboard(String json) {
        try {
            JSONObject payload = new JSONObject(json);
            // optString returns "" for a missing key, so FaqCourseActivity still opens with an
            // empty subject; only malformed JSON stops the jump.
            String eduSubjectId = payload.optString("eduSubjectID");
            Intent intent = new Intent(activity, FaqCourseActivity.class);
            intent.putExtra("subjectID", eduSubjectId);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
