/*
 * Hosts a web page whose address comes from the url argument. Before the page loads, a voice
 * player and a bridge named JavaScriptInterface are wired into the X5 web view. The page calls
 * back through FaqJavascriptBridge, which uses jumpToQuestionInfo and voicePlayer. Voice playback
 * stops whenever the fragment pauses. The fragment registers with EventBus when its content is
 * created and unregisters in onDestroy.
 */
package com.obdera.accmobile.exam.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.faq.activities.FaqQuestionInfoActivity;
import com.obdera.accmobile.faq.ask.WebPresenter;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 经典答疑页面
 */
public class FaqWebFragment extends BaseFragment2 implements View.OnClickListener {
    private X5ProgressWebView webView;
    private String url;
    /**
     * Package-visible so the bridge can reach it; it is created in onCreateContent before the
     * bridge is attached.
     */
    WebPresenter voicePlayer;

    private JsBridge jsBridge;

    public FaqWebFragment() {
    }

    /**
     * 跳转到问题详情
     *
     * @param jsonParam json参数
     */
    void jumpToQuestionInfo(String jsonParam) {
        // The raw payload from the page is logged before parsing.
        Logger.debug("request", jsonParam);
        try {
            // Each field is read with optString, so missing fields become empty strings instead of
            // raising an exception.
            JSONObject json = new JSONObject(jsonParam);
            String boardID = json.optString("boardID");
            String boardName = json.optString("boardName");
            String categoryID = json.optString("categoryID");
            String majorID = json.optString("majorID");
            String title = json.optString("title");
            String questionID = json.optString("questionID");
            // source is read from the "source" field.
            String source = json.optString("source");
            String questionFlag = json.optString("questionFlag");
            String topicID = json.optString("topicID");
            // Only a questionFlag of exactly "0" opens the detail page; any other value, including
            // a missing flag, does nothing.
            if ("0".equals(questionFlag)) {
                Intent intent = new Intent(getActivity(), FaqQuestionInfoActivity.class);
                intent.putExtra("boardID", boardID);
                intent.putExtra("boardName", boardName);
                intent.putExtra("categoryID", categoryID);
                intent.putExtra("majorID", majorID);
                intent.putExtra("title", title);
                intent.putExtra("questionID", questionID);
                intent.putExtra("source", source);
                intent.putExtra("questionFlag", questionFlag);
                intent.putExtra("topicID", topicID);
                // isEsse is always sent as true from this page.
                intent.putExtra("isEsse", true);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadUrl() {
        webView.x5WebView.loadUrl(url);
    }


    @Override
    protected void onCreateContent(Bundle state) {
        setContentLayout(R.layout.fragment_faq_web);

        Bundle bundle = this.getArguments();
        // A missing url argument gives an empty string.
        url = bundle.getString("url", "");
        Logger.error("--->传递过来的url", "url是--" + url);

        webView = (X5ProgressWebView) findView(R.id.web_c_web);
        // The player is bound to the inner X5 web view and to the host activity.
        voicePlayer = new WebPresenter(webView.x5WebView, getActivity());
        // Registered here and unregistered in onDestroy, so each registration has a matching
        // unregister.
        EventBus.getDefault().register(this);
        jsBridge = new FaqJavascriptBridge(this, webView.x5WebView);
        // The bridge is exposed under the name JavaScriptInterface, which the page uses to call
        // its methods.
        webView.x5WebView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
        // The URL is loaded after the JavaScript interface has been added.
        loadUrl();

    }


    @Override
    public TitleBar getTitleBar() {
        // Returns no title bar for this page.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The click is only recorded by ClickTracker and triggers no other action.
        ClickTracker.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice still playing when the fragment leaves the foreground.
        voicePlayer.stopPlayback();
    }

}
