/*
 * Shows a forum page in an X5 web view and lets signed-in users write a new post or a reply in
 * ForumEditActivity. findViews reads the extras, setListeners then builds the views and loads the
 * url, and updateUI wires the clicks, so that order must hold. The "帖子详情" title turns on the
 * new-post button and keeps the reply bar; any other title hides the bar. Back first walks the web
 * view's history before closing the page.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.widget.X5WebView;

public class ForumActivity extends BaseModelActivity implements View.OnClickListener {
    private TitleBarView titleBarView;
    X5WebView webView;
    private String url;
    private LinearLayout bottomBar;
    ProgressBar progressBar;
    private String pageTitle = "";
    private String forumId;
    private String noteId;
    /**
     * A non-zero "from" extra makes url a path appended to the BBS base address from
     * ConfigManager.
     */
    private int fromType = 0;

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.imgback:
                goBackOrFinish();
                break;
            case R.id.right_button:
                // Not signed in: a toast and the login screen, and no editor.
                if (!SessionFacade.isSignedIn()) {
                    ToastUtils.showToast(context, "请先登录", Toast.LENGTH_SHORT);
                    NavigationHelper.openLogin(this);
                    return;
                }
                Intent intent = new Intent(this, ForumEditActivity.class);
                intent.putExtra("title", "写新帖");
                intent.putExtra("forumId", forumId);
                intent.putExtra("noteId", noteId);
                startActivity(intent);
                break;
            // Same sign-in check as the new-post button; only the title extra passed to the editor
            // differs.
            case R.id.bottomBar:
                if (!SessionFacade.isSignedIn()) {
                    ToastUtils.showToast(context, "请先登录", Toast.LENGTH_SHORT);
                    NavigationHelper.openLogin(this);
                    return;
                }
                Intent replyIntent = new Intent(this, ForumEditActivity.class);
                replyIntent.putExtra("title", "发表回帖");
                replyIntent.putExtra("forumId", forumId);
                replyIntent.putExtra("noteId", noteId);
                startActivity(replyIntent);
                break;
        }
    }

    /**
     * Returns true when it navigated back in the page history and false when it closed the
     * activity; onKeyDown hands this value straight back.
     */
    private boolean goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListeners() {
        // The cast holds because createTitleBar returns a TitleBarView.
        titleBarView = (TitleBarView) titleBar;
        titleBarView.getTitle_text().setText(pageTitle);
        titleBarView.getLeftIcon().setVisibility(View.VISIBLE);
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        webView = (X5WebView) findViewById(R.id.x5WebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);
        // Other titles keep the right button's default visibility and hide the reply bar.
        if ("帖子详情".equals(pageTitle)) {
            titleBarView.getRight_button().setVisibility(View.VISIBLE);
            titleBarView.getRight_button().setText("写新帖");
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // Clients are attached before the url is loaded, so they see the first page load.
        bindWebViewClients();
        // 加载需要显示的网页
        if (url != null)
            webView.loadProcessedUrl(url);
    }

    private void bindWebViewClients() {
        webView.setWebChromeClient(new ForumProgressClient(this));
        webView.setWebViewClient(new ForumWebViewClient(this));
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
        url = getIntent().getStringExtra("url");
        fromType = getIntent().getIntExtra("from", 0);
        pageTitle = getIntent().getStringExtra("title");
        forumId = getIntent().getStringExtra("forumId");
        noteId = getIntent().getStringExtra("noteId");
        // The BBS property is prefixed with no separator added; with "from" at 0 the url is used
        // exactly as passed.
        if (fromType != 0)
            url = ConfigManager.getInstance().getProperties().getProperty("BBS") + url;
    }

    @Override
    protected void init2() {
        setContentView(R.layout.view_forum_webview);
    }

    @Override
    protected void updateUI() {
        titleBarView.getLeft_button().setOnClickListener(this);
        titleBarView.getRight_button().setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        // The close icon has its own listener, separate from the back button's walk through page
        // history.
        titleBarView.getLeftIcon().setOnClickListener(new ForumCloseClickListener(this));
    }

}
