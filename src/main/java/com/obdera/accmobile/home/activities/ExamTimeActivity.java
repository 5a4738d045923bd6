/*
 * Shows an exam schedule page for one major in a WebView and lets the user switch major by tapping
 * the title. The page URL is built by CountdownUtils from majorId and fetched with Volley; the
 * response and error go to the CountDown listeners, which, like the Handler, are given this
 * activity. Tapping the title opens SubjectSelectActivity, and a result code 2 swaps the major and
 * reloads. On leaving, the chosen position is passed back with result code 2, but only once a
 * selection has been started.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.home.utils.CountdownUtils;
import com.obdera.accmobile.course.db.TopicStore;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/*
 * 考试安排
 */
public class ExamTimeActivity extends BaseModelActivity implements
        View.OnClickListener {

    private String majorName;
    private String majorId = "";
    ProgressBar progressBar;
    WebView webView;
    /**
     * Index of the current major in TopicStore.getMajors(); sent back to the caller on leaving.
     */
    private int selectedPosition;
    /**
     * Set when SubjectSelectActivity is opened and cleared when the result is sent, so the caller
     * gets a result only if the title was tapped.
     */
    private boolean resultPending;
    Handler handler = new CountDownHandler(this);

    private void loadExamUrl() {
        // The URL depends on majorId, so majorId must be updated before each call.
        String url = CountdownUtils.getCountdownMessage(context, majorId);
        StringRequest request = new StringRequest(url,
                new CountDownResponseListener(this), new CountDownErrorListener(
                this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries the chosen position. Without a network the choice is dropped, and
        // majorId, the title and the page stay unchanged.
        if (resultCode == 2 && data != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                // Position defaults to 0 and must index the stored majors list; for example,
                // position 2 picks the third stored major.
                selectedPosition = data.getIntExtra("position", 0);
                ArrayList<Major> examList = TopicStore.getMajors();
                majorId = examList.get(selectedPosition).getId();
                majorName = examList.get(selectedPosition).getName();
                titleBar.getTitle_text().setText(majorName);
                loadExamUrl();
            } else {
                ToastUtils.showToast(context, R.string.use_network, Toast.LENGTH_SHORT);
            }
        } else if (resultCode == 1) {
            if (!"".equals(majorId)) {
                ArrayList<Major> examList = TopicStore.getMajors();
                for (int i = 0; i < examList.size(); i++) {
                    if (majorId.equals(examList.get(i).getId())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.imgback:
                // The back image and the back key run the same send-result-then-finish steps.
                if (resultPending) {
                    resultPending = false;
                    Intent intent = new Intent();
                    intent.putExtra("position", selectedPosition);
                    setResult(2, intent);
                }
                finish();
                break;
            case R.id.title_text:
                resultPending = true;
                Intent intent = new Intent(context, SubjectSelectActivity.class);
                intent.putExtra("flag", "0");
                intent.putExtra("category", "0");
                // Request code 0; onActivityResult checks only the result code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after finishing, so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultPending) {
                resultPending = false;
                Intent intent = new Intent();
                intent.putExtra("position", selectedPosition);
                setResult(2, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListeners() {
        titleBar.getRight_button().setVisibility(View.GONE);
        // 网页控件
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the page; saving form data and passwords is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);

        // These extras seed the first load, while the title keeps a fixed label until a new major
        // is picked.
        majorId = getIntent().getStringExtra("majorID");
        majorName = getIntent().getStringExtra("majorName");
        titleBar.getTitle_text().setText("考试安排");

    }

    @Override
    protected void initExtras() {
        // The first load uses the majorId taken from the intent.
        loadExamUrl();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.view_webview);
    }

    @Override
    protected void updateUI() {
        // Title taps open the major selector.
        titleBar.getTitle_text().setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);

        webView.setWebChromeClient(new ExamTimeChromeClient(this));
        webView.setWebViewClient(new ExamTimeWebViewClient(this));
    }
}
