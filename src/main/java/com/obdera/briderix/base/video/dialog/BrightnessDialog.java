/*
 * Shows a brightness level in a popup near the top of the screen. The base constructor calls
 * createRootView, which binds a number label and a progress bar. Each show call then writes a new
 * level and maximum into them, opening the popup only if it is closed.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.briderix.util.PlayerUtil;

import app.player.IdRes;
import app.player.LayoutRes;
import com.obdera.framework.log.Logger;

/**
 * <亮度控制弹窗><br>
 */
public class BrightnessDialog extends BasePlayerDialog {
    private TextView valueText;
    private ProgressBar progressBar;

    public BrightnessDialog(Context context) {
        super(context);
    }

    @Override protected void createRootView() {
        rootView = inflater.inflate(LayoutRes.briderix_dialog_brightness,null);
        valueText = (TextView)rootView.findViewById(IdRes.briderix_dialog_brightness_value);
        progressBar = (ProgressBar)rootView.findViewById(IdRes.briderix_dialog_brightness_progress);
    }

    public void show(Object... objs) {
        if (objs == null) {
            Logger.d("BrightnessDialog","show args is null, return!");
            return ;
        }
        // objs[0] is the level and objs[1] its maximum, both boxed Integers, otherwise the cast
        // throws.
        int value = (int) objs[0];
        int max = (int) objs[1];
        // The maximum is set before the progress so that a level above the old maximum is not
        // clamped; the label shows the raw level, e.g. 120 of 255 reads "120".
        progressBar.setMax(max);
        if (!isShowing()) {
            showAtLocation(getParentView(), Gravity.TOP, 0, PlayerUtil.dpToPx(getContentView().getContext(), 25));
        }
        valueText.setText(value + "");
        progressBar.setProgress(value);
    }
}
