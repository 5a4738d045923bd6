/*
 * Shows the related-questions web page for one FAQ. Its ID arrives in the "faq_id" extra and goes
 * into the FAQ_GETFAQLIST URL. onSetView hides the right title button, creates the WebPresenter
 * that onPause stops, and reads the extras. The page calls back through a FaqJsBridge registered
 * under "JavaScriptInterface". startQuestionInfo opens a question's detail page marked as an
 * essence entry.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.ask.WebPresenter;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

/**
 * 用来显示相关问题的Activity
 */
public class FaqQuestionAboutActivity extends X5JSWebActivity {
    private String faqTitle;
    private String faqId;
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
        qestionIntent.putExtra("topicID", questionDetailsResponse.getTopicID());
        qestionIntent.putExtra("faqID", questionDetailsResponse.getFaqID());
        // isEsse true makes FaqQuestionInfoActivity hide its bottom layout. No "faq_category_type"
        // extra is sent here, so the detail page's categoryType stays null.
        qestionIntent.putExtra("isEsse", true);
        // Started without asking for a result, so nothing here reacts when the detail page closes.
        startActivity(qestionIntent);
    }

    private void loadIntentExtras() {
        faqTitle = getIntent().getStringExtra("faq_title");
        // faqId is filled only here, during onSetView, and webUrl reads it. A missing extra leaves
        // it null in the URL params.
        faqId = getIntent().getStringExtra("faq_id");
    }

    @Override
    protected void onSetView() {
        titleBarView.getRight_button().setVisibility(View.GONE);
        // Needed before the first pause, since onPause calls stopPlayback on it.
        presenter = new WebPresenter(webView, this);
        loadIntentExtras();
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
        jsInterface = new FaqJsBridge(this, webView);
    }

    @Override
    protected String webUrl() {
        // The related-questions list is shared, so the faqID param is set again on each build.
        FaqCountType faqUrl = FaqCountType.FAQ_GETFAQLIST;
        faqUrl.addParam("faqID", faqId);
        return new FaqParamBuilder().build(faqUrl);
    }

    @Override
    protected String setTitle() {
        return "相关问题";
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopPlayback();
    }
}
