// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the view shown while the stream loads.
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shown over the video until the stream plays: the class's start time.
 */
public class LiveVideoLoadView extends FrameLayout {
    private TextView startTimeText;

    public LiveVideoLoadView(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        startTimeText = new TextView(context);
        addView(startTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows when the class starts.
     */
    public void setLiveStartTime(String startTime) {
        startTimeText.setText(startTime);
    }
}
