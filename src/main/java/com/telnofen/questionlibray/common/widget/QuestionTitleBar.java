/*
 * Title bar that inflates its own layout in initView and binds the left button and title inherited
 * from the base bar. It also binds a right text, a refuse image and a share image, reached through
 * getters that return null until initView has run.
 */
package com.telnofen.questionlibray.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

import app.player.IdRes;
import app.LayoutIds;

public class QuestionTitleBar extends TitleBar {
    private TextView rightText;
    private ImageView refuseButton;
    private ImageView shareButton;

    public QuestionTitleBar(Context context) {
        super(context);
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRefuseButton() {
        return refuseButton;
    }

    @Override
    public View initView() {
        View titlebar = View.inflate(_context, LayoutIds.phone_view_titlebar_q_view, null);
        left_button = (Button) titlebar.findViewById(IdRes.bar_left_btn);
        title_text = (TextView) titlebar.findViewById(IdRes.bar_title);
        // The bar_right_btn view is cast to TextView here, which also holds if it is a Button. It
        // is kept only in rightText, not in the inherited right_button.
        rightText = (TextView) titlebar.findViewById(IdRes.bar_right_btn);
        refuseButton = (ImageView) titlebar.findViewById(IdRes.bar_btn_refuse);
        shareButton = (ImageView) titlebar.findViewById(IdRes.bar_btn_share);
        title_text.setSelected(true);
        UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
        UiUtil.expandTouchArea(rightText, 100, 100, 100, 100);
        return titlebar;
    }
}
