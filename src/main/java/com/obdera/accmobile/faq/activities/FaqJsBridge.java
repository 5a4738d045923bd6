/*
 * Exposes callbacks that scripts in the question-about web view call, turning their JSON string
 * arguments into screen launches and audio commands on FaqQuestionAboutActivity. Each handler logs
 * the raw string, parses it and hands the result to the activity or its presenter. Parse failures
 * are printed and otherwise dropped, so the page gets no error back. An empty argument to the
 * detail or voice handlers shows the same "not asked yet" toast instead.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.report.net.GsonParser;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.reponse.FaqVoicePlayResponse;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class FaqJsBridge extends JsBridge {

    final FaqQuestionAboutActivity activity;

    FaqJsBridge(FaqQuestionAboutActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpAskboard(String faqStr) {
        AppLogger2.log(">>>>>>>>>>>>>>>js返回  faqStr=" + faqStr);
        try {
            JSONObject jsonObject = new JSONObject(faqStr);
            // optString returns an empty string when the key is absent, so FaqCourseActivity still
            // opens, with an empty subjectID.
            String eduSubjectID = jsonObject.optString("eduSubjectID");
            Intent intent = new Intent(activity, FaqCourseActivity.class);
            intent.putExtra("subjectID", eduSubjectID);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param jsonString 详情页问答板块点击进入问题详情 js回调
     */

    @JavascriptInterface
    public void jumpDYCourseDetailClass(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>>>js返回  jsonString=" + jsonString);
        // An empty argument means there is no question to open, so the user is prompted to ask
        // instead.
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                FaqQuestionDetailsResponse faqQuestionDetailsResponse = GsonParser.fromJson(jsonString, FaqQuestionDetailsResponse.class);
                activity.startQuestionInfo(faqQuestionDetailsResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("您还没有提问过，点击提问吧");
        }
    }


    /**
     * @param jsonString 详情我的问答js回调
     */

    @JavascriptInterface
    public void jumpDYDetailClass(String jsonString) {
        // Takes the same parse-and-open path as jumpDYCourseDetailClass.
        AppLogger2.log(">>>>>>>>>>>>>>>js返回  jsonString=" + jsonString);
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                FaqQuestionDetailsResponse faqQuestionDetailsResponse = GsonParser.fromJson(jsonString, FaqQuestionDetailsResponse.class);
                activity.startQuestionInfo(faqQuestionDetailsResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("您还没有提问过，点击提问吧");
        }
    }

    @JavascriptInterface
    public void startPlayVoice(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>startPlayVoice jsonString" + jsonString);
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                FaqVoicePlayResponse faqQuestionDetailsResponse = GsonParser.fromJson(jsonString, FaqVoicePlayResponse.class);
                // Audio starts only when the parsed response has a non-empty voice value;
                // otherwise the call does nothing.
                if (!TextUtils.isEmpty(faqQuestionDetailsResponse.getVoice())) {
                    activity.presenter.playAudio(faqQuestionDetailsResponse.getVoice());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("您还没有提问过，点击提问吧");
        }
    }

    @JavascriptInterface
    public void stopPlayVoice(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>stopPlayVoice jsonString " + jsonString);
        // The argument is only logged; playback stops regardless of its content.
        activity.presenter.stopPlayback();
    }
}
