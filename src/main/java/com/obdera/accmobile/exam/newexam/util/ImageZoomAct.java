/*
 * Full-screen activity showing one image file, named by the "path" extra, in a PhotoView with
 * close, zoom-in and zoom-out buttons. The base activity's hooks share state through fields:
 * findViews reads the path, init2 sets the layout, setListeners finds the views, initExtras
 * decodes the file into bitmap and updateUI closes the screen on a tap. initExtras and updateUI
 * need photoView from setListeners, which needs the layout from init2; the bitmap is recycled in
 * onDestroy.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.picture.imagewidget.PhotoView;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片缩放
 */
public class ImageZoomAct extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 1 and moves in steps of 2, so it is always odd: zoom-in gives 3 and then 5, the
     * view's max scale, and zoom-out stops at 1.
     */
    float scale = 1.0f;

    private String path;
    private Button closeButton;
    private Button zoomInButton;
    private Button zoomOutButton;
    private PhotoView photoView;// 图片显示容器
    private Bitmap bitmap = null;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default close animation; the close
        // button and a tap on the photo both end here.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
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
            case R.id.close_button:
                finish();
                break;
            case R.id.zoomin_button:
                // Grows only while scale is at most 3, so the last step goes from 3 to 5.
                if (scale <= 3) {
                    scale += 2;
                }
                // Applied on every click, including at the limits where scale stays 5 or 1.
                photoView.setScale(scale);
                break;
            case R.id.zoomout_button:
                // From 5 this steps to 3 and then 1, where it stops.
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
        // The bitmap is null when no path was given or decoding failed, so only a decoded,
        // unrecycled one is released.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void setListeners() {
        photoView = (PhotoView) findViewById(R.id.iv_photo);
        // Matches the highest value the zoom-in button reaches.
        photoView.setMaxScale(5.0f);
        closeButton = (Button) findViewById(R.id.close_button);
        zoomInButton = (Button) findViewById(R.id.zoomin_button);
        zoomOutButton = (Button) findViewById(R.id.zoomout_button);
        closeButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);

    }

    @Override
    protected void initExtras() {
        // An empty path leaves the view without an image; a missing file is printed and leaves
        // bitmap null, which setImageBitmap then receives.
        if (!StringUtils.isEmpty(path)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(path));
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            photoView.setImageBitmap(bitmap);
        }

    }

    @Override
    protected void findViews() {
        // PathClickableSpan sets this extra to a cache file path.
        path = getIntent().getStringExtra("path");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.img_show);
    }

    @Override
    protected void updateUI() {
        photoView.setOnViewTapListener(new TapFinishListener(this));
    }


}
