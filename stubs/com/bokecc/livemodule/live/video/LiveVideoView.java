// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's video view.
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The room's video. The stream comes only from the live-video service, which is not rebuilt here,
 * so it shows nothing; the calls keep only whether it would play.
 */
public class LiveVideoView extends RelativeLayout {
    private boolean playing;
    private boolean speaking;

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the view out of its parent, to be put elsewhere.
     */
    public void a() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Ends the video for good.
     */
    public void b() {
        playing = false;
    }

    /**
     * Plays again after {@link #f()}.
     */
    public void e() {
        playing = true;
    }

    /**
     * Stops playing while the screen is away.
     */
    public void f() {
        playing = false;
    }

    /**
     * Told whether the viewer's request to speak (a video call with the teacher) was accepted.
     */
    public void onRtcResult(boolean accepted) {
        speaking = accepted;
    }

    /**
     * Told that the viewer's video call ended.
     */
    public void onRtcFinished() {
        speaking = false;
    }
}
