/*
 * Shows one image file full screen in a zoomable PhotoView, with buttons that step the zoom up or
 * down and a close button; a tap on the image also closes it. The file path arrives as the "path"
 * intent extra read in init. updateUI decodes that file into a bitmap, which onDestroy recycles.
 * updateUI needs photoView from findViews and imagePath from init to be set already. finish fades
 * the screen out.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.picture.imagewidget.PhotoView;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageZoomAct extends BaseActivity implements View.OnClickListener {
    private PhotoView photoView;
    private String imagePath;
    private Button close;
    private Button up;
    private Button down;
    /**
     * Zoom level driven by the buttons, stepping through 1, 3 and 5 to match the PhotoView maximum
     * of 5.
     */
    float scale = 1;
    private Bitmap bitmap = null;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public LoadingIndicator createLoadingIndicator() {
        // Returning null here and in the next two methods supplies no loading indicator, loading
        // view or title bar to BaseActivity.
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

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_bt:
                finish();
                break;

            case R.id.up_bt:
                // From 1, presses give 3 and then 5; at 5 the value stays, because only values of
                // 3 or less are raised.
                if (scale > 3) {

                } else {
                    scale += 2;
                }
                photoView.setScale(scale);
                break;
            case R.id.down_bt:
                // From 5, presses give 3 and then 1, where it stops.
                if (scale != 1) {
                    scale -= 2;
                }
                photoView.setScale(scale);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void findViews() {
        photoView = (PhotoView) findViewById(R.id.iv_photo);
        photoView.setMaxScale(5);
        close = (Button) findViewById(R.id.cancel_bt);
        up = (Button) findViewById(R.id.up_bt);
        down = (Button) findViewById(R.id.down_bt);
        close.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {
        // An empty or missing path leaves the PhotoView untouched; a missing file has its stack
        // trace printed and null is shown, and the stream is closed whether or not decoding
        // succeeded.
        if (!StringUtils.isEmpty(imagePath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();

            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(imagePath));
                bitmap = BitmapFactory.decodeStream(in, null,
                        opts);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void init() {
        imagePath = getIntent().getStringExtra("path");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentView5() {
        setContentView(R.layout.activity_image_zoom);
    }

    @Override
    protected void setListeners() {
        // A tap on the image closes the screen through TapToFinishListener.
        photoView.setOnViewTapListener(new TapToFinishListener(this));
    }

}
