/*
 * Exposes methods to the page loaded in FaqWebFragment's web view: opening an answer board,
 * opening question details, and starting or stopping voice playback through the fragment's
 * voicePlayer. A JSON argument that fails to parse has its exception printed and causes no
 * navigation or playback. Question details are handled by the fragment's jumpToQuestionInfo, which
 * receives the raw string unchanged.
 */
package com.obdera.accmobile.exam.center;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.activities.FaqCourseActivity;
import com.obdera.accmobile.faq.activities.FaqMajorActivity;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class FaqJavascriptBridge extends JsBridge {
    final FaqWebFragment fragment;

    FaqJavascriptBridge(FaqWebFragment fragment, X5WebView xWebView) {
        super(xWebView);
        this.fragment = fragment;
    }

    /**
     * 跳转答疑板
     *
     * @param param
     */
    @JavascriptInterface
    public void jumpAskboard(String param) {
        try {
            JSONObject json = new JSONObject(param);
            json.optString("boardID");
            // The id used below is taken from the eduSubjectID field of the payload.
            String boardID = json.optString("eduSubjectID");
            Intent intent;
            // With an empty id, a first launch shows the raw payload in a toast and stops.
            // Otherwise FaqMajorActivity is opened with no extras.
            if (TextUtils.isEmpty(boardID)) {
                if (SessionFacade.isFirstLaunch()) {
                    ToastUtils.showToast(fragment.getActivity(), param);
                    return;
                }
                intent = new Intent(fragment.getActivity(), FaqMajorActivity.class);
                fragment.startActivity(intent);
                return;
            }
            // A non-empty id opens FaqCourseActivity, with the id passed as subjectID.
            intent = new Intent(fragment.getActivity(), FaqCourseActivity.class);
            intent.putExtra("subjectID", boardID);
            fragment.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转问题详情
     *
     * @param jsonParam
     */
    @JavascriptInterface
    public void jumpDYDetailClass(String jsonParam) {
        fragment.jumpToQuestionInfo(jsonParam);
    }

    /**
     * 播放语音
     */
    @JavascriptInterface
    public void startPlayVoice(String responseJson) {
        try {
            JSONObject json = new JSONObject(responseJson);
            String voiceUrl = json.optString("voice");
            // A missing or empty voice field starts nothing, because optString yields an empty
            // string for an absent key.
            if (!TextUtils.isEmpty(voiceUrl)) {
                fragment.voicePlayer.playAudio(voiceUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放语音
     */
    @JavascriptInterface
    public void stopPlay() {
        // Stopping is delegated to the same player the fragment stops in onPause.
        fragment.voicePlayer.stopPlayback();
    }


}
