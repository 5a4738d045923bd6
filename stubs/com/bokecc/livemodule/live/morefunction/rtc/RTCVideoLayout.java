// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the view of the viewer's video call.
package com.bokecc.livemodule.live.morefunction.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows the viewer's video call with the teacher. Calls come only from the live-video service,
 * which is not rebuilt here; the view shows while a call is accepted and hides when it ends.
 */
public class RTCVideoLayout extends RelativeLayout {

    public RTCVideoLayout(Context context) {
        super(context);
    }

    public RTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told whether the request to speak was accepted, with the service's message.
     */
    public void onRtcResult(boolean accepted, String message) {
        setVisibility(accepted ? View.VISIBLE : View.GONE);
    }

    /**
     * Told that the call failed.
     */
    public void onRtcError(Exception error) {
        setVisibility(View.GONE);
    }

    /**
     * Told that the call ended.
     */
    public void onRtcStopped() {
        setVisibility(View.GONE);
    }
}
