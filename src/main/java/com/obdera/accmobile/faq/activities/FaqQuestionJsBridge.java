/*
 * Handles calls from the question detail page's scripts, which FaqQuestionInfoActivity exposes
 * under "JavaScriptInterface". Both jump calls only log their JSON. The voice calls start or stop
 * audio through the activity's WebPresenter.
 */
package com.obdera.accmobile.faq.activities;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.FaqVoicePlayResponse;
import com.obdera.accmobile.report.net.GsonParser;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class FaqQuestionJsBridge extends JsBridge {
    /**
     * Held so the voice calls can reach the activity's presenter.
     */
    final FaqQuestionInfoActivity activity;

    FaqQuestionJsBridge(FaqQuestionInfoActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpAskboard(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>jumpAskboard jsonString" + jsonString);
    }

    @JavascriptInterface
    public void jumpDYDetailClass(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>jumpDYDetailClass jsonString" + jsonString);
    }

    @JavascriptInterface
    public void startPlayVoice(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>startPlayVoice jsonString" + jsonString);
        // An empty argument shows a toast instead of playing anything.
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                // Any exception thrown while parsing or playing is caught below and only printed,
                // so the page gets no error back.
                FaqVoicePlayResponse voicePlayResponse = GsonParser.fromJson(
                        jsonString, FaqVoicePlayResponse.class);

                // Audio plays only when the parsed voice field is non-empty.
                if (!TextUtils.isEmpty(voicePlayResponse.getVoice())) {
                    activity.presenter.playAudio(voicePlayResponse.getVoice());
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
        activity.presenter.stopPlayback();
    }

}
