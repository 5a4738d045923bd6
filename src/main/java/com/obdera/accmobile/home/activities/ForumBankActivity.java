/*
 * Shows a forum page in an X5 web view, set up from the intent extras for url, title, forum id and
 * note id. The title picks the mode: when it equals "帖子详情", a bottom reply bar and a "写新帖" title
 * button appear, and each opens ForumEditActivity with the forum and note ids, or opens the login
 * screen when no user is signed in. The back key and the left title button step back through web
 * history before finishing. onNewIntent reads all the extras again, so a reused instance shows the
 * new page.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.widget.X5ProgressWebView;

public class ForumBankActivity extends BaseModelActivity implements View.OnClickListener {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when the web view had history and went back one page; otherwise it finishes the
     * activity and returns false, and onKeyDown passes that flag on as its result.
     */
    private boolean goBackOrFinish() {
        if (webView.x5WebView.canGoBack()) {
            webView.x5WebView.goBack();
            return true;
        }
        finish();
        return false;
    }

    private X5ProgressWebView webView;
    private String title = "";
    private String url;
    private String forumId;
    private String noteId;

    private LinearLayout bottomButtonLayout;


    private TitleBarView titleBar;

    @Override
    protected void init() {
        // An extra missing from the intent leaves its field null; a null title shows as empty
        // text, and a null url is skipped in findViews.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        forumId = getIntent().getStringExtra("forumId");
        noteId = getIntent().getStringExtra("noteId");
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void updateUI() {
    }

    @Override
    protected void findViews() {
        titleBar = (TitleBarView) baseTitleBar;
        // Uses the title read in init, so init must have run before this.
        titleBar.getTitle_text().setText(title);
        titleBar.getLeftIcon().setVisibility(View.VISIBLE);


        bottomButtonLayout = (LinearLayout) findViewById(R.id.forumBanke_btnll);

        webView = (X5ProgressWebView) findViewById(R.id.forumBankContent);
        // Only this exact title turns on the reply bar and the new-post button; any other title
        // hides the bar.
        if ("帖子详情".equals(title)) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            titleBar.getRight_button().setText("写新帖");
        } else {
            bottomButtonLayout.setVisibility(View.GONE);
        }
        // A null or empty url leaves the web view blank instead of loading.
        if (!TextUtils.isEmpty(url)) {
            Logger.error("ForumBankActivity", "url=" + url);
            webView.x5WebView.loadUrl(url);
        }

    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(this);
        bottomButtonLayout.setOnClickListener(this);
        titleBar.getLeftIcon().setOnClickListener(new ForumBankBackClickListener(this));
    }

    @Override
    protected void setContentView4() {
        setContentView(R.layout.personal_forum_bank);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        forumId = intent.getStringExtra("forumId");
        noteId = intent.getStringExtra("noteId");
        titleBar.getTitle_text().setText(title);
        // Unlike findViews, this also hides the right button when the new title is not the detail
        // title, because the instance may be reused from a detail page.
        boolean detail = "帖子详情".equals(title);
        bottomButtonLayout.setVisibility(detail ? View.VISIBLE : View.GONE);
        titleBar.getRight_button().setVisibility(detail ? View.VISIBLE : View.GONE);
        if (detail) {
            titleBar.getRight_button().setText("写新帖");
        }
        webView.x5WebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            // Both targets open the editor; the title extra tells ForumEditActivity whether to
            // build a reply ("发表回帖") or a new topic ("写新帖").
            case R.id.forumBanke_btnll:
            case R.id.right_button:
                if (!SessionFacade.isSignedIn()) {
                    ToastUtils.showToast(activity, "请先登录", Toast.LENGTH_SHORT);
                    NavigationHelper.openLogin(this);
                } else {
                    Intent intent = new Intent(ForumBankActivity.this, ForumEditActivity.class);
                    intent.putExtra("title", v.getId() == R.id.forumBanke_btnll ? "发表回帖" : "写新帖");
                    intent.putExtra("forumId", forumId);
                    intent.putExtra("noteId", noteId);
                    startActivity(intent);
                }
                break;
            case R.id.left_button:
                goBackOrFinish();
                break;
        }
    }

}
