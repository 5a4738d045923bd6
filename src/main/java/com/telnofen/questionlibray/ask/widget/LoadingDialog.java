/*
 * Centered progress dialog with an animated image and a message line. The views are looked up in
 * the constructor, so setMessage and setHorizontal can be chained before showLoading. The
 * animation is started from window focus changes.
 */
package com.telnofen.questionlibray.ask.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnofen.questionlibray.common.helper.AnimationUtil;

import app.player.IdRes;
import app.LayoutIds;
import edu.qa.module.ThemeStyles;

public class LoadingDialog extends Dialog {

    private Context context;
    private ImageView loadingImage;
    private TextView messageText;
    private LinearLayout container;

    public LoadingDialog(Context context) {
        super(context, ThemeStyles.ask_loading);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(LayoutIds.ask_upload_dailog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingImage = (ImageView) findViewById(IdRes.tv_loadingImageView);
        messageText = (TextView) findViewById(IdRes.tv_loadingmsg);
        container = (LinearLayout) findViewById(IdRes.id_ll_loadingLinearLayout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is not checked, so this runs on both gaining and losing focus and asks
        // AnimationUtil to start the animation each time.
        AnimationUtil.startLoadingAnimation(context, loadingImage);
    }

    /**
     * Returns this so calls chain, e.g. new LoadingDialog(ctx).setMessage(text).showLoading().
     */
    public LoadingDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * false leaves the layout's own orientation untouched; true puts the image and text side by
     * side, centers the image vertically and replaces any layout params it had.
     */
    public LoadingDialog setHorizontal(boolean isHorizontal) {
        if (isHorizontal) {
            container.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            loadingImage.setLayoutParams(layoutParams);
        }
        return this;
    }


}
