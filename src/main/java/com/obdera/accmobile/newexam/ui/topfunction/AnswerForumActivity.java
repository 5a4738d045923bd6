/*
 * Hosts a forum page in the X5 web activity. onSetView copies the subject ids, a board id and the
 * page address from the launching intent, and webUrl returns whatever url holds when the base
 * class asks for it. ForumJsInterface is bound under the name "JavaScriptInterface", so page
 * scripts can call openQuestionInfo. That method turns a JSON description of a question into an
 * intent for FaqQuestionInfoActivity.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.faq.activities.FaqQuestionInfoActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerForumActivity<S> extends X5JSWebActivity {

    private TitleBarView forumTitleBar;

    /**
     * Empty until onSetView replaces it with the "url" extra, which is null if the launcher did
     * not set that extra.
     */
    private String url = "";

    String boardId = "";

    String subjectId = "";

    String eduSubjectId = "";

    @Override
    public TitleBar createTitleBar() {
        forumTitleBar = new TitleBarView(this);
        return forumTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String webUrl() {
        Log.e("--->加载WebUrl前的url数据:", "url这个为不为空--" + url);
        return this.url;
    }

    @Override
    protected void onSetView() {
        forumTitleBar.getRight_button().setVisibility(View.GONE);
        subjectId = getIntent().getStringExtra("subjectID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        // The key is read exactly as "boradId"; if the extra is missing, boardId becomes null.
        boardId = getIntent().getStringExtra("boradId");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void setJSFunction() {
        // The bridge keeps this activity so page calls can reach openQuestionInfo; webView and
        // jsInterface come from the base activity.
        jsInterface = new ForumJsInterface(this, webView);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * All nine keys are required, because getString throws JSONException on any missing one; the
     * exception is caught and printed and no screen opens. For example, a payload without "source"
     * starts nothing. isEsse is always false here.
     */
    final void openQuestionInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String boardID = json.getString("boardID");
            String boardName = json.getString("boardName");
            String categoryID = json.getString("categoryID");
            String majorID = json.getString("majorID");
            String topicID = json.getString("topicID");
            String title = json.getString("title");
            String questionID = json.getString("questionID");
            String questionFlag = json.getString("questionFlag");
            String source = json.getString("source");
            Intent intent = new Intent(this, FaqQuestionInfoActivity.class);
            intent.putExtra("boardID", boardID);
            intent.putExtra("boardName", boardName);
            intent.putExtra("categoryID", categoryID);
            intent.putExtra("majorID", majorID);
            intent.putExtra("title", title);
            intent.putExtra("questionID", questionID);
            intent.putExtra("source", source);
            intent.putExtra("questionFlag", questionFlag);
            intent.putExtra("topicID", topicID);
            intent.putExtra("isEsse", false);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
