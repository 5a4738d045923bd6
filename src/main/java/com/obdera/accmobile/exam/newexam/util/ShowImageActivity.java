/*
 * Shows an HTML string from the "content" extra in an ExamScaleImageView configured through
 * WebSettings, with pinch zoom plus zoom-in, zoom-out and close buttons. The view gets an
 * ImageFinishHandler and this activity as its scale listener, and each scale change invalidates
 * the surrounding layout so the overlaid buttons redraw. initExtras needs content from findViews
 * and the view from setListeners, and updateUI needs the buttons found in setListeners.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.view.ExamScaleImageView;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

/**
 * 用于显示大图的类
 *
 */
public class ShowImageActivity extends BaseActivity implements ExamScaleImageView.ScaleChangedListener, View.OnClickListener {
    private String content;
    private ImageView zoomInView;
    private ImageView zoomOutView;
    private ImageView closeView;
    private ExamScaleImageView scaleImageView;
    private RelativeLayout container;// webview和放大缩小按钮的容器

    private Handler handler = new ImageFinishHandler(this);

    @Override
    public void onScaleChanged() {
        container.invalidate();
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.zoomin_button:
                scaleImageView.zoomIn();//图片放大
                break;
            case R.id.zoomout_button:
                scaleImageView.zoomOut();//图片缩小
                break;
            case R.id.close_button:
                finish();//关闭按钮
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Tears the view down before super.onDestroy, then clears every pending message and
        // callback on the handler.
        if (scaleImageView != null) {
            scaleImageView.getSettings().setBuiltInZoomControls(true);
            scaleImageView.setVisibility(View.GONE);
            scaleImageView.destroy();
            scaleImageView = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void setListeners() {
        container = (RelativeLayout) findViewById(R.id.rl_exam_content);
        scaleImageView = (ExamScaleImageView) findViewById(R.id.sciv_img);
        scaleImageView.setHandler(handler);
        WebSettings webSettings = scaleImageView.getSettings();
        // Built-in zoom keeps pinch zoom; the on-screen controls are hidden from API 11 on, where
        // setDisplayZoomControls exists, leaving the layout's buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 在android3.0以后设置不显示缩放控件
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        // 设置初始缩放级别为160dpi，默认是图片原始大小
        scaleImageView.setInitialScale(10 * UiUtil.densityDpi / 16);
        // 设置计算机原生支持js
        webSettings.setJavaScriptEnabled(true);
        // Form data and passwords typed into the page are not stored.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // 将图片调整到合适的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        zoomInView = (ImageView) findViewById(R.id.zoomin_button);
        zoomOutView = (ImageView) findViewById(R.id.zoomout_button);
        closeView = (ImageView) findViewById(R.id.close_button);
    }

    @Override
    protected void initExtras() {
        scaleImageView.loadDataWithBaseURL("", content, "text/html", "UTF-8",
                "");
    }

    @Override
    protected void findViews() {
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.exam_show_image);
    }

    @Override
    protected void updateUI() {
        // Listeners are attached here rather than in setListeners, so the buttons do nothing until
        // updateUI runs.
        zoomInView.setOnClickListener(this);
        zoomOutView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        scaleImageView.setScaleChangedListener(this);
    }

}
