/*
 * Shows a seek preview. Each show call takes an anchor view, an optional SeekBar, a millisecond
 * offset, the current position and the duration. On the first call it centres the popup over the
 * anchor. It then writes the signed offset in seconds, the target time and the duration, and sets
 * the target's share on both bars. Any exception inside show is caught and printed, so a bad call
 * leaves the popup as it was.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.briderix.util.PlayerUtil;

import app.player.IdRes;
import app.player.LayoutRes;
import app.resource3.StringRes;
import com.obdera.framework.log.Logger;

/**
 * <进度调整弹窗><br>
 */
public class ProgressDialog2 extends BasePlayerDialog {

    private TextView deltaText;
    private TextView positionText;
    private TextView durationText;
    private ProgressBar progressBar;

    public ProgressDialog2(Context context) {
        super(context);
    }

    @Override protected void createRootView() {
        rootView = inflater.inflate(LayoutRes.briderix_dialog_progress,null);
        progressBar = (ProgressBar)rootView.findViewById(IdRes.briderix_dialog_progress_progressbar);
        positionText = (TextView)rootView.findViewById(IdRes.briderix_dialog_progress_position);
        durationText = (TextView)rootView.findViewById(IdRes.briderix_dialog_progress_duration);
        deltaText = (TextView)rootView.findViewById(IdRes.briderix_dialog_progress_delta);
    }

    public void show(Object... objs) {
		try {
            if (objs == null) {
                Logger.d("ProgressDialog","show args is null, return!");
                return ;
            }

            // Argument order is objs[0] anchor, objs[1] SeekBar or null, objs[2] offset, objs[3]
            // position, objs[4] duration, the last three as boxed Integers; a wrong type or short
            // array ends in the catch below.
            View parent = (View) objs[0];
            if (parent == null) {
                Logger.d("ProgressDialog","show parent is null, return!");
                return ;
            }

            double deltaDouble = (int) objs[2];
            SeekBar seekBar = (SeekBar) objs[1];//从滑动条中展示
            double positionDouble = (int) objs[3];
            double durationDouble = (int) objs[4];

            int offsetX, offsetY;
            int[] locations = new int[2];
            // These are the popup's measured size, set by the base class, used to centre it on the
            // anchor.
            offsetX = getWidth();
            offsetY = getHeight();

            if (parent != null) {
                parent.getLocationOnScreen(locations);
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();

                if (!isShowing()) {
                    // Example: an anchor at screen x 0 and 1920 wide, with a popup 400 wide, gives
                    // x = 0 + 960 - 200 = 760.
                    showAtLocation(parent, Gravity.NO_GRAVITY, locations[0] + parentWidth / 2
                            - offsetX / 2, locations[1] + parentHeight / 2 - offsetY / 2);
                }
            } else {
                if (!isShowing()) {
                    showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
                }
            }

            // Example: an offset of 5000 shows "+5.0" followed by the seconds string, -2500 shows
            // "-2.5", and zero gets no sign.
            deltaText.setText((deltaDouble > 0 ? "+" : "") + deltaDouble / 1000
                + parent.getContext().getResources()
                .getString(StringRes.briderix_dialog_progress_second));
            positionText.setText(PlayerUtil.formatTime((int)(positionDouble + deltaDouble)) + "/");
            durationText.setText(PlayerUtil.formatTime((int) durationDouble));
            // Position 30000 plus offset 5000 over duration 70000 gives 50 on this 0 to 100 bar
            // and 500 on the SeekBar, which uses a 1000 scale. A zero duration makes the double
            // division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            progressBar.setProgress((int) ((positionDouble + deltaDouble) * 100 / durationDouble));
            if (null != seekBar) {
                seekBar.setProgress((int) ((positionDouble + deltaDouble) * 1000 / durationDouble));
            }

		}catch (Exception e){
            e.printStackTrace();
        }
    }


}
