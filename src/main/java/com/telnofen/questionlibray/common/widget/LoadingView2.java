/*
 * Loading indicator whose view comes from an inflated layout. initView binds the inherited
 * titleView and a spinner image and starts the image's animation at once. setTitle then writes to
 * that titleView.
 */
package com.telnofen.questionlibray.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.LoadingView;
import com.telnofen.questionlibray.common.helper.AnimationUtil;

import app.player.IdRes;
import app.LayoutIds;

public class LoadingView2 extends LoadingView {
    private ImageView refreshCircle;

    public LoadingView2(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Needs initView to have run, since titleView is bound there.
        titleView.setText(title);
    }

    @Override
    public View initView() {
        View loadingTitlebar = View.inflate(_context, LayoutIds.phone_loading_view, null);
        titleView = (TextView) loadingTitlebar.findViewById(IdRes.phone_loading_textview);
        refreshCircle = (ImageView) loadingTitlebar.findViewById(IdRes.iv_refresh_circle);
        AnimationUtil.startLoadingAnimation(_context, refreshCircle);
        return loadingTitlebar;
    }
}
