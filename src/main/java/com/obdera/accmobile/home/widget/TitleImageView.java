/*
 * Title bar on TextTitleBar that inflates a layout with a title and an image button. It fills the
 * inherited titleView and fades the image in as soon as the view is created.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.baseui.activity.views.TextTitleBar;

/**
 * 标题栏布局：带有标题和图标
 */
public class TitleImageView extends TextTitleBar {
    private ImageView imageView;


    public TitleImageView(Context context) {
        super(context);
    }


    @Override
    public void setTitle(CharSequence title) {
        // titleView is assigned in initView, so this must not be called before then.
        titleView.setText(title);
    }

    @Override
    public View initView() {
        View view = View.inflate(_context, R.layout.title_bar_with_image_imgbtn, null);
        titleView = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.imgbtn);
        // The fade-in starts during inflation, before the view is attached.
        AnimationHelper.showWithFadeIn(_context, imageView);
        return view;
    }

}
