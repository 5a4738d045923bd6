/*
 * Title bar that inflates its own layout and binds the base bar's left button, title and right
 * button, plus a right image and a left text. It shares its simple name with its superclass, so
 * the superclass is written in full. Classes in this package that import the library TitleBar by
 * name get that class, not this one.
 */
package com.telnofen.questionlibray.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;

import app.player.IdRes;
import app.LayoutIds;

public class TitleBar extends com.obdera.baseui.activity.views.TitleBar {

    public ImageView rightImage;
    public TextView leftText;

    public TitleBar(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View titlebar = View.inflate(_context, LayoutIds.phone_view_titlebar, null);
        left_button = (Button) titlebar.findViewById(IdRes.bar_left_btn);
        title_text = (TextView) titlebar.findViewById(IdRes.bar_title);
        right_button = (Button) titlebar.findViewById(IdRes.bar_right_btn);
        rightImage = (ImageView) titlebar.findViewById(IdRes.iv_right_btn);
        leftText = (TextView) titlebar.findViewById(IdRes.tv_left_text);
        // The selected state lets a marquee-ellipsized title scroll.
        title_text.setSelected(true);
        UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
        UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
        return titlebar;
    }

    /** The picture button on the right, hidden until a screen shows it. */
    public ImageView getRightIcon() {
        return rightImage;
    }
}
