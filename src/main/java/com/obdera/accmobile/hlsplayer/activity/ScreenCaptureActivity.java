/*
 * Asks Android for screen-capture permission as soon as the screen opens, takes one screenshot
 * through ScreenshotHelper, saves it as a PNG in the public DCIM folder and shows it over a
 * blurred copy, then shares that file from three buttons. setLayout reads the long "is_mine" extra
 * as a millisecond timestamp and only requests capture when it is under 500 ms old; otherwise the
 * activity finishes at once. screenshotPath is written by the capture callback and read by the
 * share clicks. The close button, the back key and a refused permission each post a CONTINUE_PLAY
 * event on EventBus.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.facedetect.util.BitmapHelper;
import com.obdera.accmobile.hlsplayer.util.ScreenshotHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.share.QqShare;
import com.obdera.share.ShareUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtil;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * @Description 屏幕截图并分享
 */
public class ScreenCaptureActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Panel holding the preview and the share buttons; it becomes visible only after a screenshot
     * was saved and read back, and is set to GONE when capture or reload yields no bitmap.
     */
    private View captureRootView;

    private ImageView closeView;
    private ImageView sharePicView;
    private ImageView pictureView;

    /**
     * Null until onCaptured saves a file, so wechat or circle clicks made before that reach
     * shareToPlatform with null and do nothing.
     */
    private String screenshotPath;
    /**
     * Both app ids are read once, when the class loads, from the ConfigManager properties; wxAppId
     * goes to ShareUtil and qqAppId to QqShare.
     */
    private static final String wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
    private static final String qqAppId = ConfigManager.getInstance().getProperties().getProperty("qqappid");

    /**
     * The value is stored under "is_mine" and compared with the current time in setLayout, so
     * callers pass System.currentTimeMillis() taken just before the call; a null activity starts
     * nothing.
     */
    public static void start(Activity act, long isMine) {
        if (act != null) {
            Intent intent = new Intent(act, ScreenCaptureActivity.class);
            intent.putExtra("is_mine", isMine);
            act.startActivity(intent);
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    /**
     * Shares only when the path is non-empty and the file still exists; the share type and the
     * numbers 150 and 70 go to ShareUtil.shareImage unchanged.
     */
    private void shareToPlatform(String file, int shareType) {
        if (!TextUtils.isEmpty(file)) {
            File shareFile = new File(file);
            if (shareFile.exists()) {
                ShareUtil share = new ShareUtil(this, wxAppId);
                share.shareImage(shareType, file, 150, 70);
            }
        }
    }

    @TargetApi(21)
    private Intent createCaptureIntent() {
        Intent captureIntent = null;
        // Stays null below Lollipop, where MediaProjectionManager is not available; requestCapture
        // checks the same version before using the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        }
        return captureIntent;
    }

    @Override
    protected void initViews() {
        captureRootView = findViewById(R.id.rl_capture_root);
        closeView = (ImageView) findViewById(R.id.iv_close);
        sharePicView = (ImageView) findViewById(R.id.iv_share_pic);
        pictureView = (ImageView) findViewById(R.id.iv_show_picture);
        findViewById(R.id.iv_share_wechat).setOnClickListener(this);
        findViewById(R.id.iv_share_circle).setOnClickListener(this);
        findViewById(R.id.iv_share_qq).setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                notifyContinuePlay();
                finish();
            }
        });
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.screencapture_activity_layout);
        Intent intent = getIntent();
        if (intent != null) {
            long isMine = intent.getLongExtra("is_mine", 0);
            // Example: start stamped at t and setLayout running at t+120 gives 120, below 500, so
            // capture is requested; an intent delivered again later with its old stamp finishes
            // instead. With a null intent neither branch runs.
            if (System.currentTimeMillis() - isMine < 500) {
                requestCapture();
            } else {
                finish();
            }
        }
    }

    public void requestCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(createCaptureIntent(), 10387);
        } else {
            showToast("版本过低,无法截屏");
            finish();
        }
    }

    protected void onExtraSetup() {
    }

    protected void onLatePrepare() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10387:
                // Capture runs only for RESULT_OK with data; RESULT_CANCELED toasts, resumes
                // playback and finishes, and any other result code leaves the screen open with
                // nothing shown.
                if (resultCode == RESULT_OK && data != null) {
                    ScreenshotHelper helper = new ScreenshotHelper(this, resultCode, data);
                    helper.capture(new ScreenshotHelper.OnCaptureListener() {
                        @Override
                        public void onCaptured(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Each capture gets its own file, named "cdel" plus the current
                                // millisecond time with a .png suffix, directly under DCIM.
                                screenshotPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                                        File.separator + "cdel" + System.currentTimeMillis() + ".png";
                                BitmapHelper.saveBitmap(bitmap, screenshotPath);
                                // The saved file is read back and only that copy is shown; if
                                // reading it fails the panel stays hidden even though the file was
                                // written.
                                Bitmap b = BitmapHelper.loadBitmap(screenshotPath);
                                if (b != null) {
                                    sharePicView.setImageBitmap(b);
                                    captureRootView.setVisibility(View.VISIBLE);
                                    // blurBitmap is used only on API 17 and above; below it the
                                    // backdrop gets the unblurred image and its visibility is left
                                    // as the layout set it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        pictureView.setVisibility(View.VISIBLE);
                                        pictureView.setImageBitmap(BitmapHelper.blurBitmap(b, getApplicationContext()));
                                    } else {
                                        pictureView.setImageBitmap(b);
                                    }
                                } else {
                                    captureRootView.setVisibility(View.GONE);
                                }
                            } else {
                                captureRootView.setVisibility(View.GONE);
                            }
                        }
                    });
                } else if (resultCode == RESULT_CANCELED) {
                    showToast("截屏请求被拒绝，请开启权限后再截屏");
                    notifyContinuePlay();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any return from the stopped state closes the screen rather than showing it again.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes through super first, then lets playback resume.
        notifyContinuePlay();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share_wechat:
                shareToPlatform(screenshotPath, 0);
                break;
            case R.id.iv_share_circle:
                shareToPlatform(screenshotPath, 1);
                break;
            // QQ receives screenshotPath directly, without the empty and existence checks
            // shareToPlatform applies to the other two buttons.
            case  R.id.iv_share_qq:
                QqShare qqShare = new QqShare(this,qqAppId);
                qqShare.shareImage(screenshotPath,null);
                break;
            default:
                break;
        }
    }

    /**
     * Posted with the tag CONTINUE_PLAY, so only subscribers registered for that tag receive it.
     */
    private void notifyContinuePlay() {
        //通知可以继续播放
        EventBus.getDefault().post("CONTINUE_PLAY", "CONTINUE_PLAY");
    }
}
