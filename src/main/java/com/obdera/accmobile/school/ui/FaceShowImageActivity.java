/*
 * Full-screen zoomable viewer for one face photo. The URL arrives in the imageUrl intent extra,
 * Glide loads it into a PhotoView with a default icon placeholder, taps go to ImageTapListener,
 * and no title bar is created.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.picture.imagewidget.PhotoView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 查看人脸照片
 *
 */

public class FaceShowImageActivity extends BaseModelActivity {
    private String imageUrl;//图片url
    private PhotoView photoView;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_show_image);
    }

    @Override
    protected void readIntentExtras() {
        imageUrl = getIntent().getStringExtra("imageUrl");
    }

    @Override
    protected void initViews() {
        photoView = (PhotoView) findViewById(R.id.activity_show_image);
        // Users can zoom to at most five times the fitted size.
        photoView.setMaxScale(5.0f);//设置可放大的最大倍数
    }

    @Override
    protected void bindListeners() {
        photoView.setOnViewTapListener(new ImageTapListener(this));
    }

    @Override
    protected void initData() {
        // trim is called directly on the extra, so the activity needs imageUrl to be present; a
        // missing extra leaves the field null and trim throws NullPointerException.
        DrawableRequestBuilder<String> builder = Glide.with(this).load(imageUrl.trim());
        builder.placeholder(R.drawable.personal_default_icon);
        builder.into(photoView);

    }

    @Override
    public TitleBar createTitleBar() {
        //无title
        return null;
    }
}
