/*
 * Shows a screen capture and lets the user share it. When started with a "pic_path" extra, init
 * decodes and displays that file at once. When started without one, setupListeners asks the system
 * for screen-capture permission and onActivityResult hands the grant to the presenter; the
 * presenter's capture callback later calls showPicture or hideView. The presenter's picturePath is
 * the shared state the share buttons rely on. Closing, backing out or cancelling resumes the
 * paused video player.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.image.bitmap.BitmapUtil;
import com.obdera.accmobile.newplayer.base.AbstractBasePlayerActivity;
import com.obdera.accmobile.util.capture.ActivityLauncher;

public class ScreenCaptureActivity extends AbstractBasePlayerActivity<ScreenCapturePresenter> implements View.OnClickListener,
        ScreenCaptureView {

    @Bind(R.id.iv_show_picture)
    protected ImageView ivShowPicture;
    @Bind(R.id.iv_share_picture)
    protected ImageView ivSharePicture;
    @Bind(R.id.iv_close)
    protected ImageView ivClose;
    @Bind(R.id.v_root)
    protected View vRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_scree_capture_show;
    }

    @Override
    protected ScreenCapturePresenter createPresenter() {
        return new ScreenCapturePresenter();
    }

    /**
     * Builds the system permission intent through MediaProjectionManager; requestCapture only
     * calls this on Lollipop and later.
     */
    private Intent createCaptureIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager projectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            return projectionManager.createScreenCaptureIntent();
        } else {
            // version under LOLLIPOP should not be here
            return null;
        }
    }

    @Override
    protected void init() {
        findViewById(R.id.tv_share_wx_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_wx_frind_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Storing the path on the presenter before showing the bitmap is what lets the share
        // buttons find a picture; an empty or missing extra leaves the path unset.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("pic_path"))) {
            presenter.picturePath = getIntent().getStringExtra("pic_path");
            showPicture(BitmapUtil.getPictureBitmap(getIntent().getStringExtra
                    ("pic_path")));
        }
    }

    /**
     * Opening with a path skips the capture request, because setupListeners returns early when
     * "pic_path" is non-empty.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ScreenCaptureActivity.class);
        intent.putExtra("pic_path", path);
        ActivityLauncher.launchActivity(context, intent, false);
    }

    public void requestCapture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 10387 is the request code that onActivityResult filters on, so the two must stay
            // equal.
            startActivityForResult(createCaptureIntent(), 10387);
        } else {
            showLongToast(getString(R.string.video_screen_capture_error_not_support));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.resumePlayer();
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        ivSharePicture.setImageBitmap(bitmap);
        vRoot.setVisibility(View.VISIBLE);
        // ivShowPicture is only made visible from API 17 on, while its background colour is set on
        // every version; the bitmap itself goes to ivSharePicture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivShowPicture.setVisibility(View.VISIBLE);
        }
        ivShowPicture.setBackgroundColor(getResources().getColor(R.color.color_666668));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10387) {
            return;
        }

        // Only an OK result with data starts the capture. RESULT_CANCELED shows a toast, resumes
        // the player and closes; any other outcome, such as OK with null data, does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            presenter.handleActivityResult(resultCode, data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            showLongToast(getString(R.string.video_screen_capture_cancel));
            presenter.resumePlayer();
            finish();
        }
    }

    private void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setupListeners() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("pic_path"))) {
            return;
        }
        // Capture is requested only when the "is_mine" extra holds a time less than 500 ms ago. An
        // extra set 200 ms earlier gives 200 < 500 and requests capture. A missing extra reads 0,
        // so the difference is the whole clock value and the activity finishes.
        long now = System.currentTimeMillis();
        long createTime = intent.getLongExtra("is_mine", 0);
        if (now - createTime < 500) {
            requestCapture();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.tv_share_wx_friend:
                presenter.shareCapture(0);
                break;
            case R.id.tv_share_wx_frind_circle:
                presenter.shareCapture(1);
                break;
            case R.id.tv_share_qq:
                presenter.shareFile();
                break;
            // Finishes and then resumes the player, the same pair of steps as the back-press path.
            case R.id.iv_close:
                finish();
                presenter.resumePlayer();
                break;
        }
    }

    /**
     * Any return from the stopped state closes this screen, so coming back after another screen
     * covered it ends the capture view.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void hideView() {
        vRoot.setVisibility(View.GONE);
    }
}
