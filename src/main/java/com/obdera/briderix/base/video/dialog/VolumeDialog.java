/*
 * Shows volume as a percentage in a popup near the top of the screen. It opens before reading its
 * arguments, then converts the raw level to 0 to 100 for both the label and the progress bar.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.briderix.util.PlayerUtil;

import app.player.IdRes;
import app.player.LayoutRes;
import com.obdera.framework.log.Logger;

/**
 * <音量调节><br>
 */
public class VolumeDialog extends BasePlayerDialog {

    private TextView valueText;
    private ProgressBar progressBar;

    public VolumeDialog(Context context) {
        super(context);
    }

    @Override protected void createRootView() {
        rootView = inflater.inflate(LayoutRes.briderix_dialog_volume, null);
        ImageView volumeIcon = (ImageView) rootView.findViewById(IdRes.briderix_dialog_volume);
        valueText = (TextView) rootView.findViewById(IdRes.briderix_dialog_volume_value);
        progressBar = (ProgressBar) rootView.findViewById(IdRes.briderix_dialog_volume_progressbar);
    }

    public void show(Object... objs) {
        if (objs == null) {
            Logger.d("VolumeDialog","show args is null, return!");
            return;
        }

        if (!isShowing()) {
            showAtLocation(getParentView(), Gravity.TOP, 0,PlayerUtil.dpToPx(getContentView().getContext(),25));
        }

        // objs[0] is the level and objs[1] its maximum, as boxed Integers; if these casts fail the
        // popup is already open.
        int value = (int) objs[0];
        int max = (int) objs[1];

        int percent = 0;
        if (max != 0) {
            // Integer division truncates, so level 7 of 15 gives 46. A zero maximum leaves 0, and
            // a level above the maximum is capped at 100 below.
            percent = value * 100 / max;
        }

        percent = percent > 100 ? 100 : percent;

        valueText.setText(percent + "");
        progressBar.setProgress(percent);
    }
}
