/*
 * Camera scan screen built on a capture activity. It adds a title bar, a flash toggle and a help
 * link; when a code is decoded, it passes the text to the loading screen in the "URI" extra and
 * closes itself half a second later. The flash state lives only in this instance's flashOn flag,
 * which the button flips together with its label.
 */
package com.obdera.accmobile.scan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.basemodule.scan.camera.CameraManager;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.basemodule.scan.activity.CaptureActivity;
import com.google.zxing.Result;

public class ScanMainActivity extends CaptureActivity implements
        View.OnClickListener {

    /**
     * 闪光灯是否开启
     */
    private boolean flashOn = false;
    /**
     * 扫描帮助按钮
     */
    private TextView helpButton;
    /**
     *  闪光灯文本
     */
    private TextView flashButton;
    /**
     * 顶部标题栏父容器
     */
    private LinearLayout titleContainer;

    /**
     * 创建标题
     */
    private void setupTitleBar() {
        TitleBarView titleBarView = new TitleBarView(this);
        // The title bar is created in code and placed into a container from the layout, so
        // initViews must look up the container before calling this.
        titleContainer.addView(titleBarView.get_view());
        titleBarView.getTitle_text().setText("扫一扫");
        titleBarView.getRight_button().setVisibility(View.GONE);
        titleBarView.getLeft_button().setOnClickListener(
                new ScanMainCloseListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化各view
     */
    private void initViews() {
        helpButton = (TextView) findViewById(R.id.scan_help);
        titleContainer = (LinearLayout) findViewById(R.id.scan_title_container);
        flashButton = (TextView) findViewById(R.id.scan_flash);
        flashButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        setupTitleBar();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResultDecoded(Result result, Bitmap qrCode) {
        // 解析后的方法，可以对result的信息提取后进行解析 解析获得的返回值
        if (result != null) {
            AppLogger2.error(">>>>ScanMainActivity扫描成功... " + result.getText());
            // Only a non-null result is forwarded; otherwise the scan screen stays open.
            Intent intent = new Intent(this, ScanLoadingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("URI", result.getText());
            intent.putExtras(bundle);
            startActivity(intent);
            // The finish task runs 500 ms later on the main thread, after the loading screen has
            // been started.
            new Handler().postDelayed(new ScanMainFinishTask(this), 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks views up by ID, so it runs after the parent's onCreate.
        initViews();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.scan_help:
                // 调用相关的帮助activity
                Intent intent = new Intent(this, ScanHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.scan_flash:
                // flashOn records the last command sent to the camera, not the torch's actual
                // state, and the label shows what the next tap will do.
                if (flashOn) {
                    CameraManager.get().closeFlashlight();
                    flashOn = false;
                    flashButton.setText("开灯");
                } else {
                    CameraManager.get().openFlashlight();
                    flashOn = true;
                    flashButton.setText("关灯");
                }
                break;
            default:
                break;
        }
    }
}
