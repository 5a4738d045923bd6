/*
 * Shows the FAQ board home page in a web view, building its URL from the board, course and subject
 * IDs in the intent. The page calls back through a WebJsBridge registered under
 * "JavaScriptInterface". The activity stays registered on the default EventBus from setJSFunction
 * until onDestroy. A WebPresenter handles audio and is stopped on every pause. Pressing back posts
 * an "update_isread" event before finishing. startQuestionInfo opens one question's detail page,
 * filling its extras from a response object.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.reponse.UpdateIsReadEvent;
import com.obdera.accmobile.faq.ask.WebPresenter;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.web.X5JSWebActivity;

import org.simple.eventbus.EventBus;

/**
 * 答疑板 首页
 */
public class FaqMainWebActivity extends X5JSWebActivity {

    private String faqTitle;
    /**
     * These defaults are overwritten by loadIntentExtras, and getStringExtra gives null for any
     * extra the caller left out, so the URL params can end up null rather than empty.
     */
    private String boardId = "";
    private String subjectId = "";
    private String eduSubjectId = "";
    private TitleBarView titleBarView;
    WebPresenter presenter;

    final void startQuestionInfo(FaqQuestionDetailsResponse questionDetailsResponse) {
        Intent qestionIntent = new Intent(this, FaqQuestionInfoActivity.class);
        qestionIntent.putExtra("boardID", questionDetailsResponse.getBoardID());
        qestionIntent.putExtra("boardName", questionDetailsResponse.getBoardName());
        qestionIntent.putExtra("categoryID", questionDetailsResponse.getCategoryID());
        qestionIntent.putExtra("majorID", questionDetailsResponse.getMajorID());
        qestionIntent.putExtra("title", questionDetailsResponse.getTitle());
        qestionIntent.putExtra("questionID", questionDetailsResponse.getQuestionID());
        qestionIntent.putExtra("source", questionDetailsResponse.getSource());
        qestionIntent.putExtra("questionFlag", questionDetailsResponse.getQuestionFlag());
        // The question flag is sent a second time under "faq_category_type".
        // FaqQuestionInfoActivity reads that key into its categoryType and passes it on to the ask
        // page.
        qestionIntent.putExtra("faq_category_type", questionDetailsResponse.getQuestionFlag());
        qestionIntent.putExtra("topicID", questionDetailsResponse.getTopicID());
        qestionIntent.putExtra("faqID", questionDetailsResponse.getFaqID());
        // With isEsse false, FaqQuestionInfoActivity keeps its bottom layout visible.
        qestionIntent.putExtra("isEsse", false);
        // Request code 1. The result comes back to onActivityResult, which hands it to the base
        // class and writes a log line.
        startActivityForResult(qestionIntent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger2.log(">>>>>>>>>>>>>>>reload");
    }

    private void loadIntentExtras() {
        faqTitle = getIntent().getStringExtra("faq_title");
        subjectId = getIntent().getStringExtra("subjectID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        // The key is read as "boradId", so a caller must use that spelling for the board ID to
        // reach the URL.
        boardId = getIntent().getStringExtra("boradId");
    }

    @Override
    protected void onSetView() {
        // Relies on createTitleBar having run already, so titleBarView is set before onSetView.
        titleBarView.getRight_button().setVisibility(View.GONE);
        loadIntentExtras();
        // onPause calls stopPlayback on this presenter, so it has to exist before the first pause.
        presenter = new WebPresenter(webView, this);
        titleBarView.getLeft_button().setOnClickListener(new MainWebCloseClickListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        jsInterface = new WebJsBridge(this, webView);
    }

    @Override
    protected String setTitle() {
        // Reads the extra itself instead of relying on loadIntentExtras, so the title is not tied
        // to onSetView. A missing extra yields "答疑板-null" through string concatenation.
        faqTitle = getIntent().getStringExtra("faq_title");
        return "答疑板-" + faqTitle;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here. The event tagged "update_isread" carries true and is posted
            // before finish. Returning true keeps the base class from handling the key as well.
            EventBus.getDefault().post(new UpdateIsReadEvent(true), "update_isread");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String webUrl() {
        return buildMainUrl();
    }

    private String buildMainUrl() {
        // The params go onto the object held by FaqCountType.FAQ_MAIN_URL itself, not a copy, so
        // they stay on it after this call. "type" is always "2".
        RequestType requestType = FaqCountType.FAQ_MAIN_URL;
        requestType.addParam("boradId", boardId);
        requestType.addParam("courseID", subjectId);
        requestType.addParam("eduSubjectID", eduSubjectId);
        requestType.addParam("type", "2");
        return new FaqParamBuilder().build(requestType);
    }
}
