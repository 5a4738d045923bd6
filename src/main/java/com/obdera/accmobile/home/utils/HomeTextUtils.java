/*
 * Sizes grid cells from the screen width: image cells for a three-column grid and text cells for a
 * four-column grid, both with 15dp gaps around and between the columns. Each method overwrites the
 * existing layout params of the view, so the view must already have params, and it returns the
 * same view.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;

import app.question.view.ScreenUtil;

public class HomeTextUtils {


    public static final ImageView sizeImageView(Context context, ImageView img) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int itemMargin = UiUtil.dpToPx(15);
        int columns = 3;
        // Example: on a 1080px screen where 15dp is 45px, width = (1080 - 45*4) / 3 = 300 and
        // height = 300*2/3 = 200.
        int width = (screenWidth - itemMargin * (columns + 1)) / columns;
        int height = width * 2 / 3;//高度为宽度的2/3
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        img.setLayoutParams(layoutParams);
        return img;

    }


    public static final TextView sizeTextView(Context context, TextView textView) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int itemMargin = UiUtil.dpToPx(15);
        // An extra 30dp is subtracted for list padding. Example at 3x density: (1080 - 90 - 45*5)
        // / 4 = 765/4, which integer division makes 191px, with a height of 90px.
        int listPadding = UiUtil.dpToPx(10 * 3);

        int columns = 4;
        int width = (screenWidth - listPadding - itemMargin * (columns + 1)) / columns;
        int height = UiUtil.dpToPx(30);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
        return textView;

    }
}
