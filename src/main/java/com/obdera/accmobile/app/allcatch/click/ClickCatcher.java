package com.obdera.accmobile.app.allcatch.click;

import android.view.View;
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Hook the click listeners call first, so each tap is recorded by the all-catch tracker.
 */
public class ClickCatcher {

    /**
     * Records a click on view (off the main thread, through EventTracker).
     */
    public static void onClick(View view) {
        if (view == null) {
            return;
        }
        EventTracker.onClick(view);
    }

    /**
     * Records the end of a drag on a seek bar.
     */
    public static void onSeekBarStop(Object whichInstance, SeekBar seekBar) {
        EventTracker.logSeekBarChange(whichInstance, seekBar);
    }
}
