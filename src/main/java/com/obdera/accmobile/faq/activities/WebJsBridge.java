/*
 * JavaScript bridge for FaqMainWebActivity's X5WebView that exposes four methods page scripts can
 * call. They parse strings sent from the page and then either start FaqCourseActivity with a
 * subject ID, pass parsed question details to startQuestionInfo, or start and stop audio through
 * the activity's presenter. Parse failures are only printed, and empty input to the question and
 * play methods shows a fixed toast.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.report.net.GsonParser;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.reponse.FaqVoicePlayResponse;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class WebJsBridge extends JsBridge {
    final FaqMainWebActivity activity;

    WebJsBridge(final FaqMainWebActivity activity, final X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpAskboard(final String faqStr) {
        AppLogger2.log(">>>>>>>>>>>>>>>>>faqStr" + faqStr);
        try {
            final JSONObject object = new JSONObject(faqStr);
            // A missing eduSubjectID does not throw, because optString returns a default value
            // that is then passed on as the subjectID extra.
            final String optString = object.optString("eduSubjectID");
            final Intent intent = new Intent(this.activity, FaqCourseActivity.class);
            intent.putExtra("subjectID", optString);
            this.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jumpDYCourseDetailClass(final String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>>>>>jsonString" + jsonString);
        // When isNotEmpty is false, the method skips parsing and ends at the toast below.
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                this.activity.startQuestionInfo(GsonParser.fromJson(jsonString, FaqQuestionDetailsResponse.class));
                return;
            }
            catch (final Exception e) {
                // Any failure while parsing or starting is only printed, and no toast is shown on
                // this path.
                e.printStackTrace();
                return;
            }
        }
        ToastUtil.show("\u60a8\u8fd8\u6ca1\u6709\u63d0\u95ee\u8fc7\uff0c\u70b9\u51fb\u63d0\u95ee\u5427");
    }

    @JavascriptInterface
    public void startPlayVoice(final String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>startPlayVoice jsonString" + jsonString);
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                final FaqVoicePlayResponse faqVoicePlayResponse = GsonParser.fromJson(jsonString, FaqVoicePlayResponse.class);
                // A response with no voice value plays nothing and shows no toast.
                if (!TextUtils.isEmpty(faqVoicePlayResponse.getVoice())) {
                    this.activity.presenter.playAudio(faqVoicePlayResponse.getVoice());
                }
                return;
            }
            catch (final Exception e) {
                e.printStackTrace();
                return;
            }
        }
        ToastUtil.show("\u60a8\u8fd8\u6ca1\u6709\u63d0\u95ee\u8fc7\uff0c\u70b9\u51fb\u63d0\u95ee\u5427");
    }

    @JavascriptInterface
    public void stopPlayVoice(final String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>stopPlayVoice jsonString " + jsonString);
        // The argument is only logged, and stopping does not depend on it.
        this.activity.presenter.stopPlayback();
    }
}
