/*
 * A loading spinner view: both constructors inflate its layout and start the loading animation on
 * its image right away, so the animation runs from construction on.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;

/**
 * 课程加载转圈的view
 */
public class CourseLoadingView extends RelativeLayout {

    public CourseLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public CourseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Has no initializer, so declaring it after the constructors does not matter; initView assigns
     * it.
     */
    private ImageView loadingImage;

    private void initView(Context context) {
        inflate(context, R.layout.view_course_loading, this);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        AnimationHelper.startLoadingAnimation(context, loadingImage);
    }
}
