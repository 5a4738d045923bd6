/*
 * Hosts a web exam page whose mode comes from the intent's "from" tag: A10006 gets a title bar and
 * a JavaScriptInterface bridge, and any other tag gets no title bar and an "exam" bridge. onCreate
 * stores the tag and subject id. findViews and createTitleBar then set up the screen for that tag,
 * and initData calls loadPageData to request the page address once. WebUrlCallback either loads
 * that address or calls showError, whose retry button runs loadPageData again. Page script calls
 * back through QzmnJsInterface.gotoQzmnDetail, which opens the question screen, or
 * ExamJsBridge.close, which finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全真模拟,实操
 */
public class PaperLessAndPracticalActivity<S> extends BaseModelActivity {

    /**
     * Set by getExamType; it keeps its last value when the tag matches no case.
     */
    private RequestType examType;

    private String bizCode;
    X5WebView webView;
    private String eduSubjectId;
    /**
     * Non-null once a request has been started. showError sets it back to null so a retry can
     * build a new one.
     */
    private RequestTask<S> request;
    /**
     * Entry tag from the intent extra "from"; every per-mode branch in this class and in
     * WebUrlCallback compares against it.
     */
    String fromPage;
    public JsBridge jsBridge;

    final void loadPageData() {
        // The null check makes repeated calls start at most one request until showError clears the
        // field.
        if (request == null) {
            request = new RequestTask<>(getExamType(fromPage),
                    new WebUrlCallback(this));

            request.getRequest().addParam("bizCode", getBizCode(fromPage));
            request.getRequest().addParam("eduSubjectID", eduSubjectId);
            request.getRequest().addParam("typeID", "1");
            // isTry "1" is added only for users who are not teachers.
            if (!SessionFacade.isTeacherUser()) {
                request.getRequest().addParam("isTry", "1");
            }
            request.start();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 页面初始化前读取入口参数
        fromPage = getIntent().getStringExtra("from");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        super.onCreate(bundle);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_practical_and_paperless);
    }

    protected void initIntentData() {
    }

    @Override
    protected void findViews() {
        webView = (X5WebView) findViewById(R.id.wv_practicalPaperLess);
        // Scripts must be enabled for either bridge registered below to be reachable from the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        if ("A10006".equals(fromPage)) {
            if (titleBar != null) {
                titleBar.getLeft_button().setOnClickListener(
                        new BackClickListener(this));
                titleBar.getTitle_text().setText("全真模拟");
            }
            initJsBridge();
        } else {
            ExamJsBridge examJsBridge = new ExamJsBridge();
            webView.addJavascriptInterface(examJsBridge, "exam");
        }
    }

    private void initJsBridge() {
        jsBridge = new QzmnJsInterface(this, webView);
        webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
    }

    /**
     * Called from page script with a JSON string, and missing keys become "". For example,
     * {"paperViewID":"p1"} launches the question screen with empty centre and course ids.
     * Unparseable input is only printed, and nothing opens.
     */
    final void openQzmnDetail(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String paperViewId = json.optString("paperViewID", "");
            String centerId = json.optString("centerID", "");
            String siteCourseId = json.optString("siteCourseID", "");
            DoQuestionLauncher.startDoQuestion(this, eduSubjectId, centerId,
                    siteCourseId, paperViewId, 21, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // This check also keeps a null tag away from the switch statements in getExamType and
        // getBizCode, since switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(fromPage)) {
            finish();
            return;
        }
        loadPageData();
    }

    @Override
    public TitleBar createTitleBar() {
        // Only A10006 pages get a title bar; pages with any other tag show the web view alone.
        if ("A10006".equals(fromPage)) {
            return super.createTitleBar();
        }
        return null;
    }

    public void showError() {
        // Clearing request lets loadPageData build and start a fresh request from the retry
        // button.
        request = null;
        loadingView.hideView();
        loadingIndicator.showView();
        loadingIndicator.setErrorText(R.string.rc_text_error);
        loadingIndicator.setRetryVisible(true);
        loadingIndicator.setRetryListener(new RetryClickListener(this));
    }

    /**
     * 获取地址类型
     */
    public RequestType getExamType(String fromTag) {
        // For example, A10008 sets and returns PAPER_LESS. An unlisted tag returns the field
        // unchanged, which is null on first use.
        switch (fromTag) {
            case "A10006":
                examType = RequestCommand.PRACTICAL;
                break;
            case "A10008":
                examType = RequestCommand.PAPER_LESS;
                break;
            default:
                break;
        }
        return examType;
    }

    /**
     * 获取bizcode
     */
    public String getBizCode(String fromTag) {
        // Returns the tag itself for the two known tags. Any other tag returns the previous
        // bizCode, which is null on first use.
        switch (fromTag) {
            case "A10006":
                bizCode = "A10006";
                break;
            case "A10008":
                bizCode = "A10008";
                break;
            default:
                break;
        }
        return bizCode;
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Exposed to page script as "exam", so calling exam.close() from the page finishes the
     * activity.
     */
    class ExamJsBridge {
        @JavascriptInterface
        public void close() {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only A10008 pages ask for confirmation on back. The positive button finishes through
        // ExitDialogListener, and the negative one only closes the dialog. The key event is passed
        // to super in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && ("A10008".equals(fromPage))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出机考系统？")
                    .setPositiveButton("确定", new ExitDialogListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
        return super.onKeyDown(keyCode, event);
    }
}
