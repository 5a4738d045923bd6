/*
 * Displays the HTML passed in the content extra inside an ExamScaleImageView configured like a
 * WebView. The close button finishes the activity, and the zoom buttons call zoomIn and zoomOut on
 * the view. Each scale change triggers a redraw of the container. A FinishHandler is given to the
 * view; onDestroy clears its pending messages and destroys the view.
 */
package com.obdera.accmobile.newexam.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.view.ExamScaleImageView;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.DeviceInfo;

public class ShowImageActivity extends BaseActivity implements ExamScaleImageView.OnScaleChangedListener, View.OnClickListener {
    private RelativeLayout container;
    private ExamScaleImageView imageView;
    private String content;
    /**
     * Created with the activity, handed to imageView in findViews, and cleared in onDestroy.
     */
    private Handler handler = new FinishHandler(this);

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public void onScaleChanged() {
        // Redraws the surrounding container whenever the view reports a new scale.
        container.invalidate();
    }

    private ImageView closeButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.zoomIn) {
            imageView.zoomIn();
        } else if (id == R.id.zoomOut) {
            imageView.zoomOut();
        }

    }


    @Override
    protected void onDestroy() {
        // The view is destroyed and the field nulled. The null check covers a view that was never
        // found.
        if (imageView != null) {
            imageView.getSettings().setBuiltInZoomControls(true);
            imageView.setVisibility(View.GONE);
            imageView.destroy();
            imageView = null;
        }
        // A null token removes every pending callback and message, so none run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void findViews() {
        container = (RelativeLayout) findViewById(R.id.main);
        imageView = (ExamScaleImageView) findViewById(R.id.web);
        imageView.setHandler(handler);
        imageView.getSettings().setBuiltInZoomControls(true);
        imageView.getSettings().setSupportZoom(true);
        // setDisplayZoomControls exists only from Honeycomb onward. With built-in zoom enabled,
        // hiding the on-screen controls keeps pinch zoom without showing the buttons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            imageView.getSettings().setDisplayZoomControls(false);
        }
        // setInitialScale takes a percentage, and integer maths gives densityDpi × 10 / 16. For
        // example, 480 dpi gives 300 and 160 dpi gives 100.
        int startScale = DeviceInfo.densityDpi * 10 / 16;
        imageView.setInitialScale(startScale);
        WebSettings setting = imageView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSaveFormData(false);
        setting.setSavePassword(false);
        // A wide viewport combined with overview mode loads the page zoomed out to fit its width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        closeButton = (ImageView) findViewById(R.id.close);
        zoomInButton = (ImageView) findViewById(R.id.zoomIn);
        zoomOutButton = (ImageView) findViewById(R.id.zoomOut);

    }

    /**
     * Loads content as UTF-8 HTML text rather than from a URL. content is set in init, so init
     * must run first.
     */
    @Override
    protected void loadData() {
        // webview获取内容
        imageView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }

    @Override
    protected void init() {
        // Null when the caller passed no content extra.
        content = ShowImageActivity.this.getIntent().getStringExtra("content");
    }

    @Override
    protected void updateUI() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.a2_activity_show_image);
    }

    @Override
    protected void setListeners() {
        // All four views come from findViews, so setListeners must run after it.
        closeButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        imageView.setScaleChangedListener(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
